/*
 * Drives the date, date-time and time fields through their pickers and checks the text shown and
 * the strings reported. A day shows as dd/MM/yyyy and is reported as a request string at midnight,
 * and the clear icon reports an empty string. The date-time field opens a time picker after the
 * date picker.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.v2.runComposeUiTest
import com.valralia.dynamic.models.domain.screen.form.FormDefinitionUI
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeFieldsTest {
    @Test
    fun dateFieldReportsThePickedDayAndClears() = runComposeUiTest {
        val reported = mutableListOf<String>()
        setContent {
            DateUIComponent("2024-05-17T08:00:00", "Day", isRequired = false, isError = false) { reported += it }
        }
        // The stored 08:00 is not shown; only the day is.
        onNodeWithText("17/05/2024").assertExists()
        onNodeWithContentDescription("Filled.DateRange").performClick()
        onNodeWithText("May 22, 2024", substring = true).performClick()
        onNodeWithText("OK").performClick()
        onNodeWithText("22/05/2024").assertExists()
        onNodeWithContentDescription("Close Icon").performClick()
        onNodeWithText("22/05/2024").assertDoesNotExist()
        // The pick reports midnight although the field held 08:00.
        assertEquals(listOf("2024-05-22T00:00:00", ""), reported)
    }

    @Test
    fun disabledDateFieldOpensNoPicker() = runComposeUiTest {
        setContent { DateUIComponent("", "Day", isRequired = false, isError = false, enabled = false) { } }
        // A disabled field has no clear icon, and tapping its calendar icon opens no picker.
        onNodeWithContentDescription("Close Icon").assertDoesNotExist()
        onNodeWithContentDescription("Filled.DateRange").performClick()
        onNodeWithText("OK").assertDoesNotExist()
    }

    @Test
    fun dateTimeFieldChainsTheDateAndTimePickers() = runComposeUiTest {
        val reported = mutableListOf<String>()
        setContent {
            DateTimeUIComponent("2024-05-17T09:30:00", "When", isRequired = false, isError = false) { reported += it }
        }
        // Date and time show together as dd/MM/yyyy HH:mm.
        onNodeWithText("17/05/2024 09:30").assertExists()
        onNodeWithContentDescription("Filled.DateRange").performClick()
        onNodeWithText("May 22, 2024", substring = true).performClick()
        onNodeWithText("OK").performClick()
        // Picking the hour 14 keeps the minute 30 from the field's value, giving 14:30.
        onNodeWithContentDescription("14 hours").performClick()
        onNodeWithText("OK").performClick()
        onNodeWithText("22/05/2024 14:30").assertExists()
        // Cancel in the time picker reports the date alone.
        onNodeWithContentDescription("Filled.DateRange").performClick()
        // Accepted with no new pick, so the day is the field's 17 May.
        onNodeWithText("OK").performClick()
        onNodeWithText("Cancelar").performClick()
        // So does a tap outside the time picker.
        onNodeWithContentDescription("Filled.DateRange").performClick()
        onNodeWithText("May 23, 2024", substring = true).performClick()
        onNodeWithText("OK").performClick()
        // The top-left corner of the first root lies outside the dialog.
        onAllNodes(isRoot())[0].performTouchInput { click(Offset(1f, 1f)) }
        onNodeWithText("OK").assertDoesNotExist()
        onNodeWithContentDescription("Close Icon").performClick()
        // One full pick, two date-only fallbacks at midnight, then the clear.
        assertEquals(listOf("2024-05-22T14:30:00", "2024-05-17T00:00:00", "2024-05-23T00:00:00", ""), reported)
    }

    @Test
    fun timeFieldShowsAndReportsThePickedTimeUnlessCancelled() = runComposeUiTest {
        val reported = mutableListOf<String>()
        // The positional arguments are the value, isRequired, isError, then the form definition
        // that supplies the label Start.
        setContent { TimeUIComponent("2024-05-17T09:05:00", false, false, FormDefinitionUI("Start")) { reported += it } }
        onNodeWithText("Start").assertExists()
        // Only the hour and minute of the request string show, each padded to two digits.
        onNodeWithText("09:05").assertExists()
        onNodeWithContentDescription("Filled.Timer").performClick()
        onNodeWithContentDescription("14 hours").performClick()
        // Cancel keeps 09:05 and reports nothing.
        onNodeWithText("Cancel").performClick()
        onNodeWithText("09:05").assertExists()
        onNodeWithContentDescription("Filled.Timer").performClick()
        onNodeWithContentDescription("14 hours").performClick()
        onNodeWithText("OK").performClick()
        // Here the minute becomes 00 once the hour is picked, unlike the date-time field's 30.
        onNodeWithText("14:00").assertExists()
        assertEquals(listOf("14:00"), reported)
    }
}
