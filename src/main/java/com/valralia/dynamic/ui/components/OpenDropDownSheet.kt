/*
 * Opens a picker for items, either as a bottom sheet or as the inline dropdown. Full-screen
 * requests and long lists get a DropDownBottomSheet that carries the result key, label, item
 * values and current selection. Shorter lists only toggle isDropDownExpanded.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator

import com.valralia.dynamic.models.domain.base.KeyValueUI

internal fun openDropDownSheet(
    fullScreen: Boolean,
    items: List<KeyValueUI>,
    bottomSheetNavigator: BottomSheetNavigator,
    resultKey: String,
    label: String,
    selectedIndex: MutableState<Int>,
    isClearing: MutableState<Boolean>,
    isDropDownExpanded: MutableState<Boolean>,
) {
    // For example, 21 items always take the sheet path, while 20 or fewer do so only when
    // fullScreen is set.
    if (fullScreen || items.size > 20) {
        val firstItem = bottomSheetNavigator.items.firstOrNull()
        // A hidden placeholder sheet on top means the sheet has to be shown rather than pushed
        val shouldShow = firstItem?.key?.contains("HiddenBottomSheetScreen") ?: false
        val bottomSheet =
            DropDownBottomSheet(resultKey, label, items.map { it.value }, selectedIndex.value, shouldShow)
        if (shouldShow) {
            bottomSheetNavigator.show(bottomSheet)
        } else {
            bottomSheetNavigator.push(bottomSheet)
        }
    } else {
        // The dropdown stays closed while isClearing is true, and clearAfterDelay resets that flag
        // after 100 ms.
        isDropDownExpanded.value = !isClearing.value
    }
}
