// Stands for the minified members of androidx.navigation.NavController (minified name p_2) that
// Kotlin callers use on it: f() = getGraph, l(route, builder) = navigate(route) { builder },
// n() = navigateUp, o(id, inclusive) = popBackStack(id, inclusive); and NavGraph's k =
// startDestinationId.
@file:JvmName("MinifiedNavControllerMembersKt")
package androidx.navigation

/** getGraph */
fun NavController.f(): NavGraph = graph

/** navigate(route, builder) */
@Suppress("UNCHECKED_CAST")
fun NavController.l(route: Any, builder: Function1<*, *>) {
    val options = builder as (NavOptionsBuilder) -> Any?
    if (route is String) navigate(route) { options(this) } else navigate(route) { options(this) }
}

/** navigateUp */
fun NavController.n(): Boolean = navigateUp()

/** popBackStack(destinationId, inclusive) */
fun NavController.o(destinationId: Int, inclusive: Boolean): Boolean = popBackStack(destinationId, inclusive)

/** NavGraph.startDestinationId */
val NavGraph.k: Int get() = startDestinationId
