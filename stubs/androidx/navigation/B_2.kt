// Stands for androidx.navigation.NavGraphBuilder (minified name B_2).
package androidx.navigation

typealias B_2 = NavGraphBuilder
