// Stands for androidx.navigation.compose.ComposeNavigatorDestinationBuilder (minified name h) as the
// inlined composable<Route>() builds it: h(navigator, route, typeMap, content) makes the destination
// builder; NavGraphBuilder.h is the builder's navigator provider (getProvider).
@file:JvmName("MinifiedComposeDestinationKt")
package androidx.navigation.compose

import androidx.compose.runtime.composableAs
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.T_2
import androidx.navigation.x
import kotlin.reflect.KClass
import kotlin.reflect.KType

@Suppress("UNCHECKED_CAST")
fun h(navigator: ComposeNavigator, route: KClass<*>, typeMap: Map<KType, NavType<*>>, content: Any): x =
    x(
        ComposeNavigatorDestinationBuilder(
            navigator, route, typeMap,
            composableAs(content),
        ),
    )

/** getProvider */
val NavGraphBuilder.h: T_2 get() = T_2(provider)
