/*
 * Shows a time in a read-only text field whose timer icon opens a 24-hour time picker in an alert
 * dialog. Two remembered states drive it: text holds the shown string and showTimePicker decides
 * whether the dialog is composed. Confirming in the dialog rebuilds text from the picked hour and
 * minute and passes it to updateForm, so the form only hears of the change on OK.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.valralia.designsystem.buttons.AppIconButton
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.dynamic.models.domain.screen.form.FormDefinitionUI
import com.valralia.platform.date.addTimeZero

@Composable
fun TimeUIComponent(
    value: String,
    isRequired: Boolean,
    isError: Boolean,
    form: FormDefinitionUI,
    modifier: Modifier = Modifier,
    updateForm: (value: String) -> Unit
) {
    // remember has no key, so text takes value only on first composition; a later value from the
    // caller does not replace it.
    var text by remember { mutableStateOf(value.addTimeZero()) }
    // The field is read-only, so tapping the icon and confirming the dialog is the only way to
    // change the time.
    var showTimePicker by remember { mutableStateOf(false) }
    AppTextField(
        value = text ?: "",
        label = form.label,
        readOnly = true,
        isRequired = isRequired,
        isError = isError,
        trailingIcon = {
            AppIconButton(
                imageVector = Icons.Default.Timer,
                onClick = { showTimePicker = true }
            )
        },
        modifier = modifier
    )
    if (showTimePicker) {
        // This state is remembered only while the dialog is composed, so each opening starts the
        // picker from its defaults rather than from the current text or the last pick.
        val timeState = rememberTimePickerState(is24Hour = true)
        // Dismissing or cancelling closes the dialog and leaves the text unchanged; only OK writes
        // the picked hour and minute and reports them to the form.
        AlertDialog(
            onDismissRequest = { showTimePicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showTimePicker = false
                        text = timeState.hour.addTimeZero() + ":" + timeState.minute.addTimeZero()
                        updateForm(text ?: "")
                    }
                ) {
                    Text(text = "OK")
                }
            },
            dismissButton = {
                TextButton(onClick = { showTimePicker = false }) {
                    Text(text = "Cancel")
                }
            },
            text = {
                TimePicker(state = timeState)
            }
        )
    }
}
