/*
 * Composes the toolbar, header, label, blank, check box and icon button one at a time and checks
 * what they show and report. Controls are found by their text or by the vector name used as
 * content description. Each callback's reports are collected into a list or counter and compared.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.v2.runComposeUiTest
import androidx.compose.ui.test.isToggleable
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.valralia.dynamic.models.domain.screen.ControlUI
import com.valralia.dynamic.models.enums.HeaderStyle
import org.junit.Assert.assertEquals
import org.junit.Test

class ControlsTest {
    /**
     * Its parameters icon pushes next when one is given, so the back icon has a screen to pop.
     */
    private class TextScreen(val text: String, val next: Screen? = null) : Screen {
        @Composable
        override fun Content() {
            // Needs the screen to be inside a Navigator, which the test supplies.
            val navigator = LocalNavigator.currentOrThrow
            AppToolbar(
                title = text,
                leftIcon = { BackIcon() },
                rightIcon = { ParametersIcon(onClick = { next?.let(navigator::push) }) },
            )
        }
    }

    @Test
    fun toolbarShowsTitleAndBackIconPopsThePushedScreen() = runComposeUiTest {
        setContent { Navigator(TextScreen("First", next = TextScreen("Second"))) }
        onNodeWithText("First").assertExists()
        // Filled.Tune is the parameters icon; tapping it pushes the second screen.
        onNodeWithContentDescription("Filled.Tune").performClick()
        onNodeWithText("Second").assertExists()
        // BackIcon has no onClick here yet pops the stack, as the checks below show.
        onNodeWithContentDescription("Filled.ArrowBackIosNew").performClick()
        onNodeWithText("First").assertExists()
        onNodeWithText("Second").assertDoesNotExist()
    }

    @Test
    fun headerShowsTitleUnlessOff() = runComposeUiTest {
        setContent {
            ToolbarUIComponent(title = "Shown", headerStyle = HeaderStyle.DEFAULT)
            ToolbarUIComponent(title = "Hidden", headerStyle = HeaderStyle.OFF)
        }
        onNodeWithText("Shown").assertExists()
        onNodeWithText("Hidden").assertDoesNotExist()
    }

    @Test
    fun labelShowsTheControlsLabelOrNothing() = runComposeUiTest {
        setContent {
            LabelUIComponent(control = ControlUI("Name"), value = "ignored")
            // A null control shows no label at all.
            LabelUIComponent(control = null, value = "also ignored")
        }
        onNodeWithText("Name").assertExists()
        // With substring matching this rules out both "ignored" and "also ignored".
        onNodeWithText("ignored", substring = true).assertDoesNotExist()
    }

    @Test
    fun blankShowsBlank() = runComposeUiTest {
        setContent { BlankUIComponent() }
        onNodeWithText("Blank").assertExists()
    }

    @Test
    fun checkBoxCyclesThroughThreeStates() = runComposeUiTest {
        val reported = mutableListOf<Boolean?>()
        setContent {
            CheckBoxUIComponent(value = "TRUE", label = "Accept", isRequired = true, isError = false) {
                reported += it
            }
        }
        onNodeWithText("Accept *").assertExists()
        val box = onNode(isToggleable())
        // The value "TRUE" starts the box on.
        box.assertIsOn()
        // From on, taps go to off, then indeterminate, then on again, reported as false, null,
        // true.
        repeat(3) { box.performClick() }
        assertEquals(listOf(false, null, true), reported)
    }

    @Test
    fun disabledCheckBoxStartsOffAndIgnoresClicks() = runComposeUiTest {
        val reported = mutableListOf<Boolean?>()
        setContent {
            // Disabled with the value "yes", the box is off and a click reports nothing.
            CheckBoxUIComponent("yes", "Accept", isRequired = false, isError = false, enabled = false) {
                reported += it
            }
        }
        onNode(isToggleable()).assertIsOff().performClick()
        assertEquals(emptyList<Boolean?>(), reported)
    }

    @Test
    fun iconButtonCallsOnClick() = runComposeUiTest {
        var clicks = 0
        setContent { IconButtonUIComponentUI(onClick = { clicks++ }) }
        // The button carries the vector name Filled.Info as its content description.
        onNodeWithContentDescription("Filled.Info").performClick()
        assertEquals(1, clicks)
    }
}
