/*
 * A composable-destination body for two gym announcement routes, called with an
 * AnimatedContentScope, the NavBackStackEntry, a Composer and a flags number. Each branch takes
 * the Bundle returned by the first call, or an empty one when that is null. It then maps each
 * destination argument name to its NavType and decodes the typed route from the bundle with that
 * route's serializer. The decoded gymId is handed to GymNavKtKt.GymScreenScaffold together with a
 * content lambda, so the same scaffold wraps both routes.
 */
package com.ralnodor.app.feature.gym;

import android.os.Bundle;

import com.ralnodor.app.ComposeLambda;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function4;

public final class GymRouteComposable implements Function4 {
    /**
     * 0 selects the announcement detail route. Every other value selects the announcement requests
     * route.
     */
    public final int screenIndex;
    public final androidx.navigation.NavHostController navController;

    public GymRouteComposable(androidx.navigation.NavHostController navController, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.screenIndex) {
            case 0:
                androidx.compose.animation.AnimatedContentScope scope = (androidx.compose.animation.AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                Bundle bundle = com.stripe.bbpos.bbdevice.v.f((Number) obj4, scope, "$this$composable", entry, "it");
                // decodeArguments is always given a non-null Bundle, because a null result from
                // the call above becomes an empty one.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                Map arguments = MapsKt.toMap(entry.getDestination().getArguments());
                // The capacity comes from mapCapacity for the argument count, so the map is
                // presized, and LinkedHashMap keeps the destination's argument order.
                // decodeArguments needs these NavTypes to read each bundle value with its declared
                // type.
                Map argumentTypes = new LinkedHashMap(MapsKt.mapCapacity(arguments.size()));
                Iterator iterator = arguments.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry argument = (Map.Entry) iterator.next();
                    argumentTypes.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                }
                // The whole route object is kept, not just its gym id, because the content lambda
                // below receives it. Only getGymId() goes to the scaffold.
                com.ralnodor.app.feature.gym.GymAnnouncementDetailRoute gymAnnouncementDetailRoute = (com.ralnodor.app.feature.gym.GymAnnouncementDetailRoute) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(com.ralnodor.app.feature.gym.GymAnnouncementDetailRoute.Companion.serializer(), bundle, argumentTypes);
                // The content is a ComposeLambda built with tag 10 that holds the nav controller
                // and the decoded detail route, passed through the call with a fixed integer key.
                GymNavKtKt.GymScreenScaffold(this.navController, gymAnnouncementDetailRoute.getGymId(), (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.f_2.c(1059220317, new ComposeLambda(10, this.navController, gymAnnouncementDetailRoute), composer), composer, 384);
                return Unit.INSTANCE;
            default:
                androidx.compose.animation.AnimatedContentScope scope2 = (androidx.compose.animation.AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry entry2 = (androidx.navigation.NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj3;
                Bundle bundle2 = com.stripe.bbpos.bbdevice.v.f((Number) obj4, scope2, "$this$composable", entry2, "it");
                if (bundle2 == null) {
                    bundle2 = new Bundle();
                }
                Map arguments2 = MapsKt.toMap(entry2.getDestination().getArguments());
                Map argumentTypes2 = new LinkedHashMap(MapsKt.mapCapacity(arguments2.size()));
                Iterator iterator2 = arguments2.entrySet().iterator();
                while (iterator2.hasNext()) {
                    Map.Entry argument2 = (Map.Entry) iterator2.next();
                    argumentTypes2.put(argument2.getKey(), ((androidx.navigation.NavArgument) argument2.getValue()).getType());
                }
                // Only the gym id is read from the requests route. The rest of the decoded object
                // is dropped.
                String gymId = ((com.ralnodor.app.feature.gym.GymAnnouncementRequestsRoute) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(com.ralnodor.app.feature.gym.GymAnnouncementRequestsRoute.Companion.serializer(), bundle2, argumentTypes2)).getGymId();
                androidx.navigation.NavHostController navController = this.navController;
                // The content is GymScreenContent with index 14, which that class's switch turns
                // into AnnouncementRequestsScreen for this gymId. Changing either index breaks the
                // pairing.
                GymNavKtKt.GymScreenScaffold(navController, gymId, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.f_2.c(2135773726, new GymScreenContent(14, navController, gymId), composer2), composer2, 384);
                return Unit.INSTANCE;
        }
    }
}
