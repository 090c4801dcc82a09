// Stands for the minified members of androidx.navigation.NavDestination and NavArgument that Kotlin
// callers use: NavDestination.e = getArguments, NavArgument.a = type.
@file:JvmName("MinifiedNavDestinationMembersKt")
package androidx.navigation

/** NavDestination.getArguments */
val NavDestination.e: Map<String, NavArgument> get() = arguments

/** NavArgument.type */
val NavArgument.a: NavType<Any?> get() = type
