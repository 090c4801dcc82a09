// Stands for androidx.navigation.NavDeepLink (minified name t_2).
package androidx.navigation

typealias t_2 = NavDeepLink
