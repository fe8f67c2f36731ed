/*
 * Checks both forms of the drop-down inside a bottom-sheet navigator. Three items open an inline
 * menu; twenty-one open a sheet in which the current value's row is selected. Either way the
 * callback gets the picked KeyValueUI, or null from the clear icon.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.v2.runComposeUiTest
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import com.valralia.dynamic.models.domain.base.KeyValueUI
import org.junit.Assert.assertEquals
import org.junit.Test

class DropDownTest {
    @Test
    fun inlineMenuPicksAndTheClearIconDoesNotReopenIt() = runComposeUiTest {
        val colours = listOf(KeyValueUI("r", "Red"), KeyValueUI("g", "Green"), KeyValueUI("b", "Blue"))
        val reported = mutableListOf<KeyValueUI?>()
        setContent {
            BottomSheetNavigator {
                DropDownUIComponent("g", "Colour", false, false, "colour", colours) { reported += it }
            }
        }
        // Tapping the shown value opens the menu; picking Blue closes it.
        onNodeWithText("Green").performClick()
        onNodeWithText("Blue").performClick()
        onNodeWithText("Red").assertDoesNotExist()
        onNodeWithText("Blue").assertExists()
        // Though it sits on the field, the clear icon's tap neither opens the menu nor leaves a
        // value.
        onNodeWithContentDescription("Close Icon").performClick()
        onNodeWithText("Red").assertDoesNotExist()
        onNodeWithText("Blue").assertDoesNotExist()
        assertEquals(listOf(colours[2], null), reported)
    }

    @Test
    fun overTwentyItemsOpenTheSheetThatReturnsThePick() = runComposeUiTest {
        // Twenty-one items, one past twenty, so the sheet replaces the menu.
        val items = (1..21).map { KeyValueUI("k$it", "Item $it") }
        val reported = mutableListOf<KeyValueUI?>()
        setContent {
            BottomSheetNavigator {
                DropDownUIComponent("k2", "Pick", false, false, "pick", items) { reported += it }
            }
        }
        onNodeWithText("Item 2").performClick()
        // Item 2, the field's value k2, is the selected row.
        onNode(isSelected()).assert(hasText("Item 2"))
        onNodeWithText("Item 5").performClick()
        // A pick hides the sheet, so no row is selected any more.
        onNode(isSelected()).assertDoesNotExist()
        onNodeWithText("Item 5").assertExists()
        assertEquals(listOf(items[4]), reported)
        // The sheet's close icon hides it and reports nothing.
        onNodeWithText("Item 5").performClick()
        onNodeWithContentDescription("Filled.Close").performClick()
        onNode(isSelected()).assertDoesNotExist()
        assertEquals(listOf(items[4]), reported)
    }
}
