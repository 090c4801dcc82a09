// Stands for androidx.navigation.NavDestinationBuilder (minified name x) as the inlined composable<Route>()
// uses it: b(deepLink) adds a deep link; NavGraphBuilder.e(builder) adds the built destination to the graph.
@file:JvmName("MinifiedNavDestinationBuilderKt")
package androidx.navigation

class x(@JvmField val builder: NavDestinationBuilder<*>) {
    fun b(deepLink: NavDeepLink) {
        builder.deepLink(deepLink)
    }
}

/** NavGraphBuilder.destination(builder) */
fun NavGraphBuilder.e(destination: x) {
    destination(destination.builder)
}
