package com.valralia.designsystem.ext

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Calls onClick when the field is tapped. The tap is watched in the initial pass, before the text
 * field takes it, and is not consumed, so taps on the field's icons are seen here first too.
 */
fun Modifier.clickTextField(onClick: () -> Unit): Modifier = pointerInput(onClick) {
    awaitEachGesture {
        awaitFirstDown(pass = PointerEventPass.Initial)
        if (waitForUpOrCancellation(pass = PointerEventPass.Initial) != null) onClick()
    }
}
