/*
 * Shows a read-only text field with the value of one chosen KeyValueUI item, and lets the user
 * pick or clear it. The choice is kept as an index into items, starting from the item whose key
 * equals value, and the shown text is built from that index. A pick comes either from the inline
 * DropdownMenu or as an Int from ResultListener under resultKey. Both send the chosen item to
 * onValueChange. The clear icon sets the index to -1 and sends null, and isClearing, shared with
 * the field's click, stops that same tap from also opening a picker.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.bottomSheet.LocalBottomSheetNavigator
import com.valralia.core.navigation.ResultListener
import com.valralia.designsystem.ext.clickTextField
import com.valralia.designsystem.text.AppText
import com.valralia.designsystem.text_field.AppTextField
import com.valralia.dynamic.models.domain.base.KeyValueUI
import kotlinx.coroutines.launch

/**
 * value is matched against item keys, not shown values. onValueChange fires only on a user pick or
 * clear, never on the first index lookup or the one redone when items changes.
 */
@Composable
fun DropDownUIComponent(
    value: String,
    label: String,
    isRequired: Boolean,
    isError: Boolean,
    resultKey: String,
    items: List<KeyValueUI>,
    fullScreen: Boolean = false,
    onValueChange: (KeyValueUI?) -> Unit,
) {

    Box(contentAlignment = Alignment.TopStart) {
        val scope = rememberCoroutineScope()
        // Not keyed, so the first index is found once: keys a, b, c with value b give 1, and value
        // x gives -1. A later change to value alone does not move it.
        val selectedIndex = remember {
            mutableStateOf(items.indexOfFirst { it.key == value })
        }
        // Keyed on selectedIndex.value, so any change to the selection rebuilds the shown text; an
        // index of -1 gives an empty string through getOrNull and orEmpty.
        var text by remember(selectedIndex.value) {
            mutableStateOf(items.getOrNull(selectedIndex.value)?.value.orEmpty())
        }

        // Runs again when items changes by equality and finds the index again in the new list. It
        // reads value as it stood in the composition that started it.
        LaunchedEffect(items) {
            selectedIndex.value = items.indexOfFirst { it.key == value }
        }

        // Results that are not an Int are ignored. The Int is used as an index into items as it
        // stands, so it must fall inside the list.
        ResultListener(resultKey) {
            (it as? Int)?.let {
                selectedIndex.value = it
                onValueChange(items[selectedIndex.value])
            }
        }

        // Dropdown Menu
        val isDropDownExpanded = remember { mutableStateOf(false) }

        //BottomSheet
        val navigator = LocalBottomSheetNavigator.current
        // Set by the clear icon after the field's click handler has launched; it is reset by
        // clearAfterDelay 100 ms later, so the field's click, launched on the same scope before it,
        // sees it and returns.
        val isClearing = remember { mutableStateOf(false) } // To debounce the reset logic


        val modifier = Modifier
            .fillMaxWidth().clickTextField {
                scope.launch {
                    // A click coming from the clear icon must not open the selection
                    if (isClearing.value) return@launch
                    // fullScreen or over 20 items picks the bottom sheet, which reports the chosen
                    // index back under resultKey; otherwise the inline menu below is opened.
                    openDropDownSheet(
                        fullScreen, items, navigator, resultKey, label,
                        selectedIndex, isClearing, isDropDownExpanded,
                    )
                }
            }


        AppTextField(
            value = text,
            label = label,
            modifier = modifier,
            isRequired = isRequired,
            isError = isError,
            readOnly = true,
            trailingIcon = {

                Row(
                    modifier = Modifier.padding(if (selectedIndex.value != -1) 12.dp else 0.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // The clear icon and the 12 dp padding appear only while some item is chosen.
                    if (selectedIndex.value != -1) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = "Close Icon",
                            modifier = Modifier.clickable {
                                // The flag is raised before the selection changes, and its reset
                                // runs in a separate coroutine, so this handler returns at once.
                                isClearing.value = true
                                selectedIndex.value = -1
                                // Null tells the caller nothing is chosen now. The text becomes
                                // empty through the remember keyed on the index.
                                onValueChange(null)
                                scope.launch {
                                    clearAfterDelay(isClearing)
                                }
                            },
                        )
                    }
                    // Turns 180 degrees only while the inline menu is open; the bottom sheet does
                    // not change it.
                    Icon(
                        Icons.Default.ArrowDropDown,
                        contentDescription = "DropDown Icon",
                        modifier = Modifier
                            .rotate(if (isDropDownExpanded.value) 180f else 0f)
                    )
                }
            }
        )
        // Opens only through isDropDownExpanded, which the field's click hands to
        // openDropDownSheet. A tap outside closes it again.
        DropdownMenu(
            expanded = isDropDownExpanded.value,
            onDismissRequest = { isDropDownExpanded.value = false },
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // Each row shows item.value. Tapping the row already chosen only closes the menu,
            // without calling onValueChange.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    text = { AppText(item.value) },
                    onClick = {
                        isDropDownExpanded.value = false
                        if (selectedIndex.value != index) {
                            selectedIndex.value = index
                            // The index comes from forEachIndexed over this same list, so it is
                            // always in range here.
                            onValueChange(items[selectedIndex.value])
                        }
                    }
                )
            }
        }
    }
}
