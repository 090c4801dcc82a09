/*
 * Defines the two picker tabs, Groups and People, each with its displayed title.
 */
package com.ralnodor.app.feature.gym

enum class PickerTab(val title: String) { Groups("Groups"), People("People") }

/** A tab's title with how many of its kind are picked, for example "Groups (2)"; none gives the title alone. */
fun com.ralnodor.app.nav.SendTarget.tabLabel(tab: PickerTab): String {
    val count = if (tab == PickerTab.Groups) groups.size else members.size
    return if (count == 0) tab.title else "${tab.title} ($count)"
}
