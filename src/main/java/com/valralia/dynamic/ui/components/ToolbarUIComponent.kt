/*
 * Renders a screen header from a title and a HeaderStyle: DEFAULT and BASIC both draw the title as
 * headlineSmall text, while OFF draws nothing visible.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valralia.designsystem.text.AppText
import com.valralia.dynamic.models.enums.HeaderStyle

/**
 * The style defaults to OFF, so a caller that passes only a title gets no visible header.
 */
@Composable
internal fun ToolbarUIComponent(
    modifier: Modifier = Modifier,
    title: String,
    headerStyle: HeaderStyle = HeaderStyle.OFF
) {
    when (headerStyle) {
        HeaderStyle.DEFAULT -> {
            AppText(
                text = title,
                modifier = modifier,
                style = MaterialTheme.typography.headlineSmall
            )
        }

        HeaderStyle.OFF -> {
            // An empty Box still applies any size or padding set on the modifier, so the header's
            // space in the layout stays even when no title is drawn.
            Box(modifier = modifier)
        }

        HeaderStyle.BASIC -> {
            AppText(
                text = title,
                modifier = modifier,
                style = MaterialTheme.typography.headlineSmall
            )
        }
    }
}
