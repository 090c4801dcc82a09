// Stands for androidx.compose.material3.TimePickerColors (minified name R0_2): R0_2(...) is its
// constructor with the 14 colours in the class's order, and a..n read those colours back in the same
// order (a clockDialColor ... n timeSelectorUnselectedContentColor).
@file:JvmName("MinifiedTimePickerColorsKt")
package androidx.compose.material3

import androidx.compose.ui.graphics.Color

typealias R0_2 = TimePickerColors

val TimePickerColors.a: Color get() = clockDialColor
val TimePickerColors.b: Color get() = selectorColor
val TimePickerColors.c: Color get() = containerColor
val TimePickerColors.d: Color get() = periodSelectorBorderColor
val TimePickerColors.e: Color get() = clockDialSelectedContentColor
val TimePickerColors.f: Color get() = clockDialUnselectedContentColor
val TimePickerColors.g: Color get() = periodSelectorSelectedContainerColor
val TimePickerColors.h: Color get() = periodSelectorUnselectedContainerColor
val TimePickerColors.i: Color get() = periodSelectorSelectedContentColor
val TimePickerColors.j: Color get() = periodSelectorUnselectedContentColor
val TimePickerColors.k: Color get() = timeSelectorSelectedContainerColor
val TimePickerColors.l: Color get() = timeSelectorUnselectedContainerColor
val TimePickerColors.m: Color get() = timeSelectorSelectedContentColor
val TimePickerColors.n: Color get() = timeSelectorUnselectedContentColor
