/*
 * Checks the date helpers between request strings, dd/MM/yyyy text and UTC-midnight millis. Blank,
 * misformatted, impossible or null input gives null, except toRequestDate on null, which gives an
 * empty string.
 */
package com.valralia.platform.date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateExtTest {
    private val may17 = 1715904000000L // 2024-05-17T00:00:00Z

    @Test
    fun convertsBetweenRequestStringsUiTextAndUtcMillis() {
        assertEquals("17/05/2024", "2024-05-17T23:59:00".toDateUI())
        assertEquals("17/05/2024", may17.toDateUI())
        // The time is dropped: 23:59 still maps to the day's UTC midnight.
        assertEquals(may17, "2024-05-17T23:59:00".toDateUIMills())
        // 86 399 999 ms past midnight is the day's last millisecond, so the result is still that
        // day at 00:00.
        assertEquals("2024-05-17T00:00:00", (may17 + 86_399_999).toRequestDate())
        assertEquals("2024-05-17T07:08:00", "2024-05-17T23:59:00".toRequestDate(7, 8))
        assertEquals("09", "2024-05-17T09:05:00".toHourUI())
        assertEquals("05", "2024-05-17T09:05:00".toMinuteUI())
        assertEquals("05", 5.addTimeZero())
        assertEquals("09:05", "2024-05-17T09:05:00".addTimeZero())
        assertEquals("09:05", "9:5".addTimeZero())
    }

    @Test
    fun blankUnreadableNullOrMissingPartsGiveNothing() {
        // 17/05/2024 is the display form, which the request parser rejects.
        for (value in listOf("", "  ", "17/05/2024", "2024-13-40T10:00:00")) {
            assertNull(value, value.toDateUI())
            assertNull(value, value.toDateUIMills())
            assertNull(value, value.toRequestDate(1, 2))
        }
        assertNull((null as Long?).toDateUI())
        assertEquals("", (null as Long?).toRequestDate())
        // A date with no time and the hour 25 both fail to parse.
        for (value in listOf("2024-05-17", "", "25:99")) {
            assertNull(value, value.toHourUI())
            assertNull(value, value.toMinuteUI())
            assertNull(value, value.addTimeZero())
        }
    }
}
