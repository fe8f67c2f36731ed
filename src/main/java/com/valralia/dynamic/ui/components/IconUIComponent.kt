/*
 * Shows the design system's icon button with the filled Info icon, passing the modifier and click
 * handler straight through.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valralia.designsystem.buttons.AppIconButton

@Composable
fun IconButtonUIComponentUI(modifier: Modifier = Modifier, onClick: () -> Unit) {
    AppIconButton(imageVector = Icons.Default.Info, modifier = modifier, onClick = onClick)
}
