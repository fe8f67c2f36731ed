/*
 * Gives a missing Int the value zero; non-null values pass through unchanged.
 */
package com.valralia.core.kt

fun Int?.orEmpty(): Int = this ?: 0
