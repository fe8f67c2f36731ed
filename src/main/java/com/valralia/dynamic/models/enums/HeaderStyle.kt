/*
 * Header styles; OFF stops ToolbarUIComponent from showing its title.
 */
package com.valralia.dynamic.models.enums

enum class HeaderStyle { DEFAULT, OFF, BASIC }
