/*
 * Shows a read-only field for a combined date and time, which the user fills through a date dialog
 * followed by a time dialog, and reports the result through `updateForm`. Local state holds the
 * shown date and time text, the string being built for the form, and which dialog is open.
 * Confirming a date stores it and opens the time dialog, which adds the hour and minute. The close
 * icon clears everything and reports an empty string. Local state is seeded from `value` only on
 * first composition, because `remember` has no keys, so later changes to `value` do not reset it.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valralia.core.kt.orEmpty
import com.valralia.designsystem.buttons.AppIconButton
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.platform.date.addTimeZero
import com.valralia.platform.date.toDateUI
import com.valralia.platform.date.toDateUIMills
import com.valralia.platform.date.toHourUI
import com.valralia.platform.date.toMinuteUI
import com.valralia.platform.date.toRequestDate

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DateTimeUIComponent(
    value: String,
    label: String,
    isRequired: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    updateForm: (value: String) -> Unit
) {
    // Both texts are nullable so the close icon can clear them. The field shows them through
    // `orEmpty`.
    var dateText by remember { mutableStateOf(value.toDateUI()) }
    var timeText by remember { mutableStateOf(value.addTimeZero()) }
    var showDatePicker by remember { mutableStateOf(false) }
    var showTimePicker by remember { mutableStateOf(false) }
    // This holds the form string that the two dialogs build up in turn. It is empty after a clear.
    var selectedDateTime by remember { mutableStateOf(value) }

    // The lambda reads the current state on each recomposition, so the close icon appears or
    // disappears as the text changes.
    val trailingIconContainer = @Composable {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The close icon shows when either part has non-blank text. For example, it shows when
            // a date is picked but the time dialog was cancelled.
            val isNotEmpty = dateText.isNullOrBlank().not() || timeText.isNullOrBlank().not()
            if (isNotEmpty) {

                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close Icon",
                    modifier = Modifier.clickable {
                        // Clearing resets both the shown text and the form value, so the field and
                        // the form stay in step.
                        timeText = null
                        dateText = null
                        selectedDateTime = ""
                        updateForm("")
                    },
                )
            }

            // The field is read-only, so this button is the only way to open the pickers. When
            // `enabled` is false the tap sets the flag to false and nothing opens.
            AppIconButton(
                imageVector = Icons.Default.DateRange,
                onClick = {
                    showDatePicker = enabled
                }
            )
        }
    }

    // The date and time are joined with a space, so the field shows just a space when both are
    // null.
    AppTextField(
        value = "${dateText.orEmpty()} ${timeText.orEmpty()}",
        label = label,
        isRequired = isRequired,
        isError = isError,
        readOnly = true,
        modifier = modifier.fillMaxWidth(),
        trailingIcon = trailingIconContainer
    )

    if (showDatePicker) {
        // The picker state lives only while the dialog is shown. Each opening reads its initial
        // date from the current `value` parameter, not from local state.
        val dateState = rememberDatePickerState(initialSelectedDateMillis = value.toDateUIMills())

        // OK stores the date and opens the time dialog but does not call `updateForm`. Cancel or
        // dismiss closes without reporting anything.
        DatePickerDialog(
            onDismissRequest = {
                showDatePicker = false
            },
            confirmButton = {
                TextButton(onClick = {
                    showDatePicker = false
                    val selectedDate = dateState.selectedDateMillis
                    dateText = selectedDate.toDateUI()
                    selectedDateTime = selectedDate.toRequestDate().toString()
                    showTimePicker = true
                }) {
                    Text("OK")
                }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDatePicker = false
                }) {
                    Text("Cancelar")
                }
            }
        ) {
            DatePicker(state = dateState)
        }
    }

    if (showTimePicker) {
        // Like the date picker, the initial hour and minute come from `value` each time the dialog
        // opens. With `is24Hour` set, the hour runs from 0 to 23. OK rebuilds `selectedDateTime`
        // from the stored date plus this hour and minute.
        val timeState = rememberTimePickerState(
            initialHour = value.toHourUI()?.toIntOrNull().orEmpty(),
            initialMinute = value.toMinuteUI()?.toIntOrNull().orEmpty(),
            is24Hour = true
        )
        // `updateForm` runs however this dialog closes: OK reports the date and time, while Cancel
        // or a tap outside reports the date-only string.
        AlertDialog(
            onDismissRequest = {
                showTimePicker = false
                updateForm(selectedDateTime)
            },
            confirmButton = {
                TextButton(onClick = {
                    showTimePicker = false
                    timeText =
                        "${timeState.hour.addTimeZero()}:${timeState.minute.addTimeZero()}"
                    selectedDateTime =
                        selectedDateTime.toRequestDate(timeState.hour, timeState.minute).orEmpty()
                    updateForm(selectedDateTime)
                }) { Text("OK") }
            },
            dismissButton = {
                TextButton(onClick = {
                    showTimePicker = false
                    updateForm(selectedDateTime)
                }) { Text("Cancelar") }
            },
            text = { TimePicker(state = timeState, modifier = Modifier) }
        )
    }
}
