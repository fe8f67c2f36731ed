/*
 * Waits 100 ms, then sets isClearing back to false, ending the clearing window.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.delay

internal suspend fun clearAfterDelay(isClearing: MutableState<Boolean>) {
    delay(100)
    isClearing.value = false
}
