/*
 * Builds a 56 dp toolbar for Compose screens with slots pinned to the start, center and end, plus
 * three icon buttons meant to fill those slots. When no click handler is given, the back button
 * pops the current Voyager navigator and the close button hides the bottom sheet.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Tune
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.bottomSheet.LocalBottomSheetNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.valralia.designsystem.buttons.AppIconButton
import com.valralia.designsystem.text.AppText

@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    title: String? = null,
    centerContent: @Composable () -> Unit = {},
    leftIcon: @Composable () -> Unit = {},
    rightIcon: @Composable () -> Unit = {},
) = Box(
    modifier =
        modifier
            .fillMaxWidth()
            .height(56.dp),
) {
    Box(modifier = Modifier.align(Alignment.CenterStart)) {
        leftIcon()
    }

    Box(modifier = Modifier.align(Alignment.Center)) {
        centerContent()
    }

    // The title is drawn centered after centerContent, so passing both stacks them at the same
    // spot.
    title?.let {
        AppText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
        )
    }

    Box(modifier = Modifier.align(Alignment.CenterEnd)) {
        rightIcon()
    }
}

@Composable
fun BackIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // currentOrThrow throws when no Navigator is provided, so BackIcon needs an enclosing Voyager
    // Navigator even when onClick is supplied.
    val navigator = LocalNavigator.currentOrThrow
    // The trailing Unit drops pop's Boolean result so the fallback fits the () -> Unit type, and
    // remember keeps one lambda until onClick or navigator changes.
    AppIconButton(
        imageVector = Icons.Filled.ArrowBackIosNew,
        modifier = modifier,
        onClick = remember(onClick, navigator) { onClick ?: { navigator.pop(); Unit } },
    )
}

@Composable
fun ParametersIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    AppIconButton(
        imageVector = Icons.Filled.Tune,
        modifier = modifier,
        onClick = remember(onClick) { onClick },
    )
}

@Composable
fun CloseIcon(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The bottom sheet navigator is read on every call, but hide() runs only when onClick is null.
    val bottomSheetNavigator = LocalBottomSheetNavigator.current

    AppIconButton(
        imageVector = Icons.Filled.Close,
        modifier = modifier,
        onClick = remember(onClick, bottomSheetNavigator) { onClick ?: { bottomSheetNavigator.hide() } },
    )
}
