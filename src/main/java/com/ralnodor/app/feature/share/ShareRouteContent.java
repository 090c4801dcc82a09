/*
 * Renders the share-workout navigation destination. On each invocation it decodes the route
 * arguments from the back stack entry's Bundle into a ShareWorkout, using the destination's
 * declared argument types, and reads the workout id. It then shows shareWorkoutScreen with a back
 * callback. That callback wraps the NavHostController and is remembered in the composition, so it
 * is rebuilt only when the controller instance changes.
 */
package com.ralnodor.app.feature.share;

import android.os.Bundle;

import com.ralnodor.app.feature.prs.NavigationAction;
import com.ralnodor.app.nav.ShareWorkout;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ShareRouteContent implements Function4 {
    /**
     * Controller passed into the NavigationAction built below.
     */
    public final androidx.navigation.NavHostController $navController;

    public ShareRouteContent(androidx.navigation.NavHostController navController) {
        this.$navController = navController;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.animation.AnimatedContentScope composable = (androidx.compose.animation.AnimatedContentScope) obj;
        androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) obj2;
        androidx.compose.runtime.Composer iVar = (androidx.compose.runtime.Composer) obj3;
        // The helper receives the flags, scope and entry together with their parameter names. A
        // null Bundle is replaced by an empty one so that decodeArguments still gets a Bundle.
        Bundle bundle = com.stripe.bbpos.bbdevice.v.f((Number) obj4, composable, "$this$composable", entry, "entry");
        if (bundle == null) {
            bundle = new Bundle();
        }
        // Copies the destination's arguments, then maps each argument name to its NavType, which
        // is the form decodeArguments needs to read each value from the Bundle.
        Map arguments = MapsKt.toMap(entry.getDestination().getArguments());
        // mapCapacity sizes the map so that all entries fit without rehashing.
        LinkedHashMap linkedHashMap = new LinkedHashMap(MapsKt.mapCapacity(arguments.size()));
        for (Map.Entry argument : (Set<Map.Entry>) arguments.entrySet()) {
            linkedHashMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
        }
        ShareWorkout shareWorkout = (ShareWorkout) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(ShareWorkout.Companion.serializer(), bundle, linkedHashMap);
        String workoutId = shareWorkout.getWorkoutId();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) iVar;
        composer.startReplaceGroup(1877918445);
        final androidx.navigation.NavHostController navController = this.$navController;
        // The action is rebuilt when the controller instance differs from the last composition, or
        // on first composition when nothing is remembered yet. Otherwise the stored action is
        // reused, which keeps the callback identity stable across recompositions.
        boolean changed = composer.changedInstance(navController);
        Object cached = composer.rememberedValue();
        if (changed || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            cached = new NavigationAction(navController, 13);
            composer.updateRememberedValue(cached);
        }
        Function0 onBack = (Function0) cached;
        composer.endReplaceGroup();
        // Passes 0 as the flags argument.
        ShareWorkoutScreenKt.shareWorkoutScreen(workoutId, onBack, composer, 0);
        return Unit.INSTANCE;
    }
}
