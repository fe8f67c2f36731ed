package com.valralia.platform.date

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

// A form stores a request string such as 2024-05-17T09:05:00 and shows the date as 17/05/2024. The
// date picker hands and takes UTC-midnight millis.
private val requestFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
private val uiFormat = DateTimeFormatter.ofPattern("dd/MM/yyyy")
private val timeFormats = listOf(DateTimeFormatter.ISO_LOCAL_TIME, DateTimeFormatter.ofPattern("H:m"))

private fun String.toLocalDateOrNull(): LocalDate? =
    runCatching { LocalDate.parse(trim().take(10)) }.getOrNull()

/** The time after the 'T' of a request string, or a bare H:m. */
private fun String.toLocalTimeOrNull(): LocalTime? = substringAfter('T').trim().let { time ->
    timeFormats.firstNotNullOfOrNull { runCatching { LocalTime.parse(time, it) }.getOrNull() }
}

private fun Long.toUtcDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate()

fun String.toDateUI(): String? = toLocalDateOrNull()?.format(uiFormat)

fun Long?.toDateUI(): String? = this?.toUtcDate()?.format(uiFormat)

fun String.toDateUIMills(): Long? =
    toLocalDateOrNull()?.atStartOfDay(ZoneOffset.UTC)?.toInstant()?.toEpochMilli()

fun Long?.toRequestDate(): String = this?.toUtcDate()?.atStartOfDay()?.format(requestFormat) ?: ""

fun String.toRequestDate(hour: Int, minute: Int): String? =
    toLocalDateOrNull()?.atTime(hour, minute)?.format(requestFormat)

fun String.toHourUI(): String? = toLocalTimeOrNull()?.hour?.addTimeZero()

fun String.toMinuteUI(): String? = toLocalTimeOrNull()?.minute?.addTimeZero()

fun Int.addTimeZero(): String = toString().padStart(2, '0')

fun String.addTimeZero(): String? =
    toLocalTimeOrNull()?.let { "${it.hour.addTimeZero()}:${it.minute.addTimeZero()}" }
