package com.valralia.core.architecture

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/** A page: its toolbar above its content. */
@Composable
fun PageContainer(
    toolbar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) = Column {
    toolbar()
    content()
}
