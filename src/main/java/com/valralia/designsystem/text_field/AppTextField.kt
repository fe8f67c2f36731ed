package com.valralia.designsystem.text_field

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Outlined field whose text is set only by its caller. A required field marks its label with " *";
 * a check box field is read-only, the frame of the check box in its trailing slot.
 */
@Composable
fun AppTextField(
    value: String = "",
    label: String,
    modifier: Modifier = Modifier,
    isRequired: Boolean = false,
    isError: Boolean = false,
    isCheckbox: Boolean = false,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    trailingIcon: @Composable () -> Unit = {},
) = OutlinedTextField(
    value = value,
    onValueChange = {},
    modifier = modifier,
    label = { Text(if (isRequired) "$label *" else label) },
    isError = isError,
    readOnly = readOnly || isCheckbox,
    enabled = enabled,
    singleLine = true,
    trailingIcon = trailingIcon,
)
