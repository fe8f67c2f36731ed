/*
 * Shows a date form field whose text comes from a locally held millisecond value, and lets the
 * user clear it or pick a new one in a dialog. The incoming string is turned into millis once, and
 * the millis are formatted back for display. Each change goes back to the caller through
 * updateForm: an empty string when cleared, or the toRequestDate form of the picked millis on
 * confirm. The field and the dialog share date and showDatePicker.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valralia.designsystem.buttons.AppIconButton
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.platform.date.toDateUI
import com.valralia.platform.date.toDateUIMills
import com.valralia.platform.date.toRequestDate

@Composable
internal fun DateUIComponent(
    value: String,
    label: String,
    isRequired: Boolean,
    isError: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    updateForm: (String) -> Unit,
) {
    // Because remember has no key, value is read only on the first composition, so a later change
    // to value from the caller does not replace date.
    var date by remember { mutableStateOf(value.toDateUIMills()) }
    var showDatePicker by remember { mutableStateOf(false) }

    AppTextField(
        value = date.toDateUI() ?: "",
        label = label,
        modifier = modifier,
        trailingIcon = {
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null date and 0L both count as no date, so the clear icon is hidden for
                // either.
                if (date != null && date != 0L) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close Icon",
                        modifier = Modifier.clickable {
                            // Clearing resets the local state and sends an empty string to the
                            // form.
                            date = null
                            updateForm("")
                        },
                    )
                }
                // When enabled is false, a tap sets showDatePicker to false, so the dialog stays
                // closed.
                AppIconButton(
                    imageVector = Icons.Default.DateRange,
                    onClick = { showDatePicker = enabled }
                )
            }
        },
        isRequired = isRequired,
        isError = isError,
        enabled = true,
    )

    if (showDatePicker) {
        // This call sits inside the if, so the picker state is created each time the dialog opens,
        // starting from the current date.
        val datePickerState = rememberDatePickerState(initialSelectedDateMillis = date)

        // Dismissing or cancelling only closes the dialog; date and the form keep their values.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(onClick = {
                    showDatePicker = false
                    date = datePickerState.selectedDateMillis
                    updateForm(datePickerState.selectedDateMillis.toRequestDate())
                }) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showDatePicker = false }) {
                    Text(text = "CANCEL")
                }
            },
        ) {
            DatePicker(state = datePickerState, showModeToggle = false)
        }
    }
}
