// Stands for androidx.compose.ui.semantics.Role's boxing constructor (minified h(value)): the Role whose
// value it is (0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList).
@file:JvmName("MinifiedRoleKt")
package androidx.compose.ui.semantics

fun h(value: Int): Role = when (value) {
    0 -> Role.Button
    1 -> Role.Checkbox
    2 -> Role.Switch
    3 -> Role.RadioButton
    4 -> Role.Tab
    5 -> Role.Image
    else -> Role.DropdownList
}
