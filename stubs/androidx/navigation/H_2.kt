// Stands for androidx.navigation.NavOptionsBuilder (minified name H_2): field b is launchSingleTop
// (static a(builder, id) is popUpTo(id) with its defaults; Kotlin callers call popUpTo directly).
package androidx.navigation

typealias H_2 = NavOptionsBuilder

/** launchSingleTop */
var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) {
        launchSingleTop = value
    }
