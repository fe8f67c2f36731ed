/*
 * Shows an image described by a string, either a local path or data fetched as Base64 and decoded,
 * through a Coil painter. A LaunchedEffect keyed on value writes the model state, which the
 * painter loads with a loader built around a Factory. That Factory can report SVG data through
 * onSvg, which flips isSvg and makes the component draw with Icon instead of Image.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import coil3.ImageLoader
import coil3.compose.LocalPlatformContext
import coil3.compose.rememberAsyncImagePainter
import com.valralia.dynamic.image.CoilImageLoader
import kotlin.io.encoding.Base64

@Composable
internal fun CardImageUIComponent(
    modifier: Modifier = Modifier,
    value: String?,
) {

    val context = LocalPlatformContext.current
    var model: Any? by remember { mutableStateOf("") }


    // Set by the decoder factory when it meets SVG data, switching rendering to Icon; a new model
    // resets it before it is decoded.
    var isSvg by remember { mutableStateOf(false) }
    val onSvg = remember {
        { isSvg = true }
    }

    val imageLoader = ImageLoader.Builder(context)
        .components {
            add(Factory(scaleToDensity = true, svgResult = onSvg))
        }
        .build()

    val painter = rememberAsyncImagePainter(
        model = model,
        imageLoader = imageLoader,
    )

    // Reruns only when value changes; a null value leaves the previous model and SVG flag in
    // place.
    LaunchedEffect(value) {

        if (value != null) {

            println("text image $value")

            // Local paths are used directly; anything else is fetched as Base64-encoded data.
            model = if (
                value.startsWith("content") ||
                value.startsWith("/storage") ||
                value.startsWith("/var")
            ) {
                value
            } else {
                // The decoded bytes become the model, so the painter loads from a byte array
                // rather than a path.
                Base64.decode(
                    CoilImageLoader.loadImage(value),
                )
            }
            isSvg = false
        }
    }

    if (isSvg) {
        // A Material 3 Icon tints the painter with the current content color, unlike Image, which
        // keeps the original colors.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = modifier.fillMaxSize()
        )
    } else {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.fillMaxSize()
        )
    }
}
