package com.valralia.dynamic.ui.components

import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import com.valralia.core.navigation.hideWithResult
import com.valralia.core.navigation.popWithResult

/** Returns the chosen index under the sheet's result key, hiding or popping the sheet. */
internal class DropDownSelectionAction(
    private val owner: DropDownBottomSheet,
    private val navigator: BottomSheetNavigator,
    private val index: Int,
) : () -> Unit {

    /**
     * Lets the action be passed wherever a plain click lambda is expected.
     */
    override fun invoke() = onSelected()

    fun onSelected() {
        // Must branch on the same flag as the close icon so both exits close the sheet the same
        // way.
        if (owner.hide) {
            navigator.hideWithResult(owner.resultKey, index)
        } else {
            navigator.popWithResult(owner.resultKey, index)
        }
    }
}
