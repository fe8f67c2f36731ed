/*
 * Shows a fixed "Blank" text label as a placeholder component.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.runtime.Composable
import com.valralia.designsystem.text.AppText

@Composable
internal fun BlankUIComponent() {
    AppText(
        "Blank",
    )
}
