// Stands for the one minified member of androidx.navigation.NavController (minified name p_2) that
// Kotlin callers still use on it: l(route, builder) = navigate(route) { builder }, the builder taken
// untyped as R8 left it.
@file:JvmName("MinifiedNavControllerMembersKt")
package androidx.navigation

/** navigate(route, builder) */
@Suppress("UNCHECKED_CAST")
fun NavController.l(route: Any, builder: Function1<*, *>) {
    val options = builder as (NavOptionsBuilder) -> Any?
    if (route is String) navigate(route) { options(this) } else navigate(route) { options(this) }
}
