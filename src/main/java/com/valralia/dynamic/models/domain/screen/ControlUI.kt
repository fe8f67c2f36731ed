/*
 * Holds a control's label, which may be null.
 */
package com.valralia.dynamic.models.domain.screen

data class ControlUI(val label: String?)
