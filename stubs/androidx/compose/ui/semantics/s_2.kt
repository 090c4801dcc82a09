// Stands for androidx.compose.ui.semantics.SemanticsPropertiesKt (minified name s_2), its property
// setters: g = contentDescription, l = stateDescription, k = selected, j = role, e = heading(),
// h = hideFromAccessibility(), f = onClick(label, action).
package androidx.compose.ui.semantics

object s_2 {
    @JvmStatic
    fun g(receiver: Any?, description: String) {
        (receiver as SemanticsPropertyReceiver).contentDescription = description
    }

    @JvmStatic
    fun l(receiver: Any?, description: String) {
        (receiver as SemanticsPropertyReceiver).stateDescription = description
    }

    @JvmStatic
    fun k(receiver: Any?, selected: Boolean) {
        (receiver as SemanticsPropertyReceiver).selected = selected
    }

    /**
     * Matches on Role's hashCode, which is its Int value; an int outside 0..6 makes first throw
     * NoSuchElementException, where the real setter accepts any Role.
     */
    @JvmStatic
    fun j(receiver: Any?, role: Int) {
        (receiver as SemanticsPropertyReceiver).role = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)
            .first { it.hashCode() == role }
    }

    @JvmStatic
    fun e(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).heading()
    }

    @JvmStatic
    fun h(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).hideFromAccessibility()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun f(receiver: Any?, label: String?, action: Function0<*>?) {
        (receiver as SemanticsPropertyReceiver).onClick(label, action as (() -> Boolean)?)
    }
}
