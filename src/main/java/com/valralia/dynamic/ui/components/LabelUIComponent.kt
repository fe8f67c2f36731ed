/*
 * Shows the control's label as one line of text, cut with an ellipsis when too long, in the given
 * style or else the current ambient text style.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.models.domain.screen.ControlUI

@Composable
fun LabelUIComponent(
    modifier: Modifier = Modifier,
    control: ControlUI?,
    value: String?,
    style: TextStyle? = null
) {
    // A null control or a null label shows an empty string.
    AppText(
        text = control?.label ?: "",
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = style ?: LocalTextStyle.current
    )
}
