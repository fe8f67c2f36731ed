/*
 * Holds a form's label, shown by TimeUIComponent as its field label.
 */
package com.valralia.dynamic.models.domain.screen.form

data class FormDefinitionUI(val label: String)
