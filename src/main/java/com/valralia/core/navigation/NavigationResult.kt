/*
 * Carries a value from a bottom sheet back to a composable: the two senders park it under a key in
 * one shared snapshot map, and ResultListener removes it and delivers it. Values that no listener
 * has claimed wait there.
 */
package com.valralia.core.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import cafe.adriel.voyager.navigator.bottomSheet.BottomSheetNavigator

// Results delivered and not yet taken by a ResultListener, by key.
private val pendingResults = mutableStateMapOf<String, Any?>()

fun BottomSheetNavigator.hideWithResult(key: String, result: Any?) {
    pendingResults[key] = result
    hide()
}

fun BottomSheetNavigator.popWithResult(key: String, result: Any?) {
    pendingResults[key] = result
    pop()
}

/** Calls onResult once with each result delivered under key. */
@Composable
fun ResultListener(key: String, onResult: (Any?) -> Unit) {
    val currentOnResult by rememberUpdatedState(onResult)
    LaunchedEffect(key) {
        // Emits only when membership changes; removing the key flips it back to false, so a later
        // result under it fires again.
        snapshotFlow { key in pendingResults }.collect { delivered ->
            if (delivered) currentOnResult(pendingResults.remove(key))
        }
    }
}
