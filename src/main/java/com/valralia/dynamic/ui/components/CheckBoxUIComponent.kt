/*
 * Renders a labelled field whose trailing slot holds a three-state checkbox. The checkbox state
 * starts from a string and is kept locally, so a click updates the box at once and then passes
 * true, false or null to onCheckedChange.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.material3.TriStateCheckbox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.state.ToggleableState

import com.valralia.designsystem.text_field.AppTextField

@Composable
fun CheckBoxUIComponent(
    value: String,
    label: String,
    isRequired: Boolean,
    isError: Boolean,
    enabled: Boolean = true,
    onCheckedChange: (Boolean?) -> Unit,
) {
    // Keyed on value, so a different value from the caller resets the box, while the same value
    // keeps the locally cycled state.
    val checkedState = remember(value) { mutableStateOf(value.toTriStateBoolean()) }

    AppTextField(
        label = label,
        isError = isError,
        isRequired = isRequired,
        isCheckbox = true,
        trailingIcon = {
            TriStateCheckbox(
                state = checkedState.value,
                onClick = {
                    // Cycles On -> Off -> Indeterminate -> On
                    checkedState.value = when (checkedState.value) {
                        ToggleableState.On -> ToggleableState.Off
                        ToggleableState.Off -> ToggleableState.Indeterminate
                        ToggleableState.Indeterminate -> ToggleableState.On
                    }
                    onCheckedChange(checkedState.value.toNullableBoolean())
                },
                enabled = enabled
            )
        }
    )
}

/**
 * Indeterminate maps to null, so the callback can tell the cleared state apart from an explicit
 * false.
 */
private fun ToggleableState.toNullableBoolean(): Boolean? = when (this) {
    ToggleableState.On -> true
    ToggleableState.Off -> false
    ToggleableState.Indeterminate -> null
}

/**
 * Only text equal to "true", ignoring case, becomes On; for example, "TRUE" gives On and "yes"
 * gives Off.
 */
private fun String.toTriStateBoolean(): ToggleableState = try {
    this.toBoolean().let { if (it) ToggleableState.On else ToggleableState.Off }
} catch (e: Exception) {
    ToggleableState.Indeterminate
}
