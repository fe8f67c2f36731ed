/*
 * Shows a bottom sheet listing string options with the current one marked. Tapping an option
 * passes its index to DropDownSelectionAction, which returns it under resultKey. The hide flag
 * decides whether closing or choosing hides the sheet or pops it from the bottom sheet navigator.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.bottomSheet.LocalBottomSheetNavigator
import com.valralia.core.architecture.PageContainer

/**
 * resultKey and hide stay public because DropDownSelectionAction reads them to return the choice.
 */
internal class DropDownBottomSheet(
    val resultKey: String,
    private val label: String,
    private val values: List<String>,
    val selectedIndex: Int?,
    val hide: Boolean = true,
) : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalBottomSheetNavigator.current
        PageContainer(
            toolbar = {
                AppToolbar(
                    title = label,
                    rightIcon = {
                        CloseIcon(onClick = {
                            if (hide) {
                                navigator.hide()
                            } else {
                                // Closing this way returns no result, unlike a selection.
                                navigator.pop()
                            }
                        })
                    },
                )
            },
        ) {
            LazyColumn(
                content = {
                    items(
                        count = values.size,
                    ) {
                        val item = values[it]
                        // A null selectedIndex, or one outside values, matches no row, so no row
                        // is marked.
                        val isSelected = it == selectedIndex
                        AppBottomSheetItem(
                            text = item,
                            isSelected = isSelected,
                            onClick = DropDownSelectionAction(this@DropDownBottomSheet, navigator, it),
                        )
                    }
                },
            )
        }
    }
}
