package com.valralia.dynamic.models.domain.base

/** A choice of a drop-down: key is matched against the field's value, value is shown. */
data class KeyValueUI(val key: String, val value: String)
