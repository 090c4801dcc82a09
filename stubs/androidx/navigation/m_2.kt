// Stands for androidx.navigation.NavBackStackEntry (minified name m_2): a() = getArguments,
// b = destination.
@file:JvmName("MinifiedNavBackStackEntryKt")
package androidx.navigation

import android.os.Bundle

typealias m_2 = NavBackStackEntry

/** getArguments */
fun NavBackStackEntry.a(): Bundle? = arguments

/** destination */
val NavBackStackEntry.b: NavDestination get() = destination
