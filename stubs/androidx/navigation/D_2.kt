// Stands for androidx.navigation.NavHostController (minified name D_2).
package androidx.navigation

typealias D_2 = NavHostController
