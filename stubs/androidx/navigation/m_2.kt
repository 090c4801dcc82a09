// Stands for androidx.navigation.NavBackStackEntry (minified name m_2).
package androidx.navigation

typealias m_2 = NavBackStackEntry
