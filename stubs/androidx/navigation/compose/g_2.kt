// Stands for androidx.navigation.compose.ComposeNavigator (minified name g_2).
package androidx.navigation.compose

typealias g_2 = ComposeNavigator
