package com.valralia.dynamic.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun IconButtonUIComponentUI(modifier: Modifier = Modifier, onClick: () -> Unit) {

}
