/*
 * Wraps an icon in a clickable icon button whose content description is the vector's name.
 */
package com.valralia.designsystem.buttons

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

/** An icon button described by its icon's name, e.g. "Filled.Close". */
@Composable
fun AppIconButton(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = IconButton(onClick = onClick, modifier = modifier) {
    // Tests find these buttons by such names, for example Filled.Info or Filled.Tune.
    Icon(imageVector = imageVector, contentDescription = imageVector.name)
}
