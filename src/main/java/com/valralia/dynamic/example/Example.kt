/*
 * Opens a desktop window that lays out each dynamic form control once, most followed by a line
 * with the last value it reported. Every callback writes one snapshot map keyed by a display name,
 * and Reported reads the entry back, so a report redraws its line. The screen's navigator sits
 * inside a bottom-sheet navigator, so the drop-downs can find LocalBottomSheetNavigator.
 */
package com.valralia.dynamic.example

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator
import com.valralia.dynamic.models.domain.base.KeyValueUI
import com.valralia.dynamic.models.domain.screen.ControlUI
import com.valralia.dynamic.models.domain.screen.form.FormDefinitionUI
import com.valralia.dynamic.models.enums.HeaderStyle
import com.valralia.dynamic.ui.components.AppToolbar
import com.valralia.dynamic.ui.components.BackIcon
import com.valralia.dynamic.ui.components.BlankUIComponent
import com.valralia.dynamic.ui.components.CardImageUIComponent
import com.valralia.dynamic.ui.components.CheckBoxUIComponent
import com.valralia.dynamic.ui.components.CloseIcon
import com.valralia.dynamic.ui.components.DateTimeUIComponent
import com.valralia.dynamic.ui.components.DateUIComponent
import com.valralia.dynamic.ui.components.DropDownUIComponent
import com.valralia.dynamic.ui.components.IconButtonUIComponentUI
import com.valralia.dynamic.ui.components.LabelUIComponent
import com.valralia.dynamic.ui.components.ParametersIcon
import com.valralia.dynamic.ui.components.TimeUIComponent
import com.valralia.dynamic.ui.components.ToolbarUIComponent

/** Hosts one of each control as a form screen would; the first argument is the image card's value. */
fun main(args: Array<String>) = application {
    Window(onCloseRequest = ::exitApplication, title = "Dynamic form controls") {
        MaterialTheme {
            Surface {
                // Placed outside the screen navigator so the screen, and anything pushed after it,
                // sits inside its content and can reach LocalBottomSheetNavigator.
                BottomSheetNavigator {
                    Navigator(ExampleScreen(args.firstOrNull()))
                }
            }
        }
    }
}

/**
 * Keys stay lower case and values are capitalised, so the field's "green" matches the choice shown
 * as Green.
 */
private val colours = listOf("red", "green", "blue").map { KeyValueUI(it, it.replaceFirstChar(Char::uppercase)) }
/**
 * Here the names are the values and their lower-case forms the keys, so "madrid" matches Madrid.
 */
private val cities = listOf("Madrid", "Valencia", "Sevilla", "Bilbao").map { KeyValueUI(it.lowercase(), it) }

private class ExampleScreen(private val image: String?) : Screen {
    @Composable
    override fun Content() {
        // Remembered so reports survive recomposition; each new report replaces the control's
        // entry.
        val reported = remember { mutableStateMapOf<String, String>() }

        @Composable
        fun Reported(control: String) = Text("$control reported: ${reported[control] ?: "-"}")

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // All three icons write the same Toolbar entry, so the line shows whichever was
            // pressed last.
            AppToolbar(
                title = "Toolbar",
                leftIcon = { BackIcon(onClick = { reported["Toolbar"] = "back" }) },
                rightIcon = {
                    Row {
                        ParametersIcon(onClick = { reported["Toolbar"] = "parameters" })
                        CloseIcon(onClick = { reported["Toolbar"] = "close" })
                    }
                },
            )
            Reported("Toolbar")
            // With HeaderStyle.OFF the title would not appear, as ControlsTest checks.
            ToolbarUIComponent(title = "Header", headerStyle = HeaderStyle.DEFAULT)
            // Only the control's label shows; the value is not displayed.
            LabelUIComponent(control = ControlUI("Label of a control"), value = null)
            BlankUIComponent()
            // isRequired marks the label as "Accept *"; taps cycle through three states, reported
            // as the text true, false or null.
            CheckBoxUIComponent(value = "true", label = "Accept", isRequired = true, isError = false) {
                reported["Check box"] = "$it"
            }
            Reported("Check box")
            // Shows 17/05/2024; a pick reports that day at midnight as a request string, and
            // clearing reports an empty string.
            DateUIComponent(value = "2024-05-17T00:00:00", label = "Date", isRequired = false, isError = false) {
                reported["Date"] = it
            }
            Reported("Date")
            // Shows date and time together; cancelling the time picker after a date reports that
            // date at midnight.
            DateTimeUIComponent(value = "2024-05-17T09:30:00", label = "Date and time", isRequired = false, isError = false) {
                reported["Date-time"] = it
            }
            Reported("Date-time")
            // Takes its label from the form definition and reports a time such as 14:00.
            TimeUIComponent(value = "09:30", isRequired = false, isError = false, form = FormDefinitionUI("Time")) {
                reported["Time"] = it
            }
            Reported("Time")
            // Three choices open an inline menu; the report is the KeyValueUI's text, such as
            // KeyValueUI(key=red, value=Red), or null when cleared.
            DropDownUIComponent(
                value = "green", label = "Colour", isRequired = false, isError = false,
                resultKey = "colour", items = colours,
            ) { reported["Colour"] = "$it" }
            Reported("Colour")
            DropDownUIComponent(
                value = "madrid", label = "City", isRequired = false, isError = false,
                resultKey = "city", items = cities, fullScreen = true,
            ) { reported["City"] = "$it" }
            Reported("City")
            // The fixed 120 dp box gives the card its size, as CardImageTest does with 20 dp.
            Box(Modifier.size(120.dp)) { CardImageUIComponent(value = image) }
            IconButtonUIComponentUI(onClick = { reported["Icon button"] = "clicked" })
            Reported("Icon button")
        }
    }
}
