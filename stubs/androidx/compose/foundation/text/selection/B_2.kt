// Stands for an R8-merged Comparator class of the app in androidx.compose.foundation.text.selection
// (minified name B_2): B_2(argument, kind) compares two items as its kind says.
// Kind 14: argument is another comparator, which orders the items (equal items keep their order).
// Kind 18: argument is an app icon id; the icon entry with that id comes first, the rest keep
// their order.
package androidx.compose.foundation.text.selection

import app.theme.AppIconEntry

class B_2(private val argument: Any?, private val kind: Int) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        14 -> (argument as Comparator<Any?>).compare(a, b)
        else -> compareValues((a as AppIconEntry).id != argument, (b as AppIconEntry).id != argument)
    }
}
