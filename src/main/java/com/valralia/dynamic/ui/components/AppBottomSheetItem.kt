/*
 * Draws one choice of a bottom sheet as a full-width selectable row; a selected row takes the
 * secondary container colour and shows a check. Padding comes last in the modifier chain, so both
 * the tint and the touch area cover it. The selectable modifier exposes the selected state that
 * tests match with isSelected.
 */
package com.valralia.dynamic.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valralia.designsystem.text.AppText

/** A full-width row of a bottom sheet; the selected one is tinted and checked. */
@Composable
internal fun AppBottomSheetItem(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .background(if (isSelected) MaterialTheme.colorScheme.secondaryContainer else Color.Transparent)
        .selectable(selected = isSelected, onClick = onClick)
        .padding(16.dp),
    verticalAlignment = Alignment.CenterVertically,
) {
    // Weight gives the text all the width the check leaves, holding the check at the row's end.
    AppText(text = text, modifier = Modifier.weight(1f))
    if (isSelected) Icon(imageVector = Icons.Default.Check, contentDescription = "Selected")
}
