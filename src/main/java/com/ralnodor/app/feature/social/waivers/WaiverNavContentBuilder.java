/*
 * Supplies composable content for two navigation destinations: variant 0 decodes a SignedWaiver
 * route, and any other variant decodes a WaiverUploadRoute. Each branch gets the entry's argument
 * Bundle, builds a map from argument name to NavType from the destination's declared arguments,
 * and decodes its route with that route's serializer. It then remembers a SocialNavigationAction
 * for the NavHostController and passes it, with the screen content, to
 * GymHostingLockViewsKt.GymHostingGate. The remembered action is rebuilt only when the controller
 * instance changes or nothing has been stored yet.
 */
package com.ralnodor.app.feature.social.waivers;

import android.os.Bundle;

import com.ralnodor.app.ComposeLambda;
import com.ralnodor.app.feature.gym.GymScreenContent;
import com.ralnodor.app.feature.social.SocialNavigationAction;
import com.ralnodor.app.nav.SignedWaiver;
import com.ralnodor.app.ui.components.GymHostingLockViewsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class WaiverNavContentBuilder implements Function4 {

    public final int variant;
    public final androidx.navigation.NavHostController navController;

    public WaiverNavContentBuilder(androidx.navigation.NavHostController navController, int i) {
        this.variant = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0: {
                // The four arguments are the AnimatedContentScope, the NavBackStackEntry, the
                // Composer and a Number, cast in that order.
                androidx.compose.animation.AnimatedContentScope composable = (androidx.compose.animation.AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                // The Bundle comes from v.f given the Number, scope and entry; a null result
                // becomes an empty Bundle so decoding still gets a Bundle to read.
                Bundle arguments = com.stripe.bbpos.bbdevice.v.f((Number) obj4, composable, "$this$composable", entry, "entry");
                if (arguments == null) {
                    arguments = new Bundle();
                }
                // Only each declared argument's NavType is kept, under its name, because
                // decodeArguments takes these types alongside the Bundle to read its values.
                Map args = MapsKt.toMap(entry.getDestination().getArguments());
                // mapCapacity sizes the map for every declared argument, and LinkedHashMap keeps
                // the declaration order.
                LinkedHashMap typeMap = new LinkedHashMap(MapsKt.mapCapacity(args.size()));
                Iterator it = args.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it.next();
                    typeMap.put(entry2.getKey(), ((androidx.navigation.NavArgument) entry2.getValue()).getType());
                }
                SignedWaiver signedWaiver = (SignedWaiver) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(SignedWaiver.Companion.serializer(), arguments, typeMap);
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                // The replace group with its own key wraps the remember step; the upload branch
                // uses a different key so the two do not share remembered slots.
                composerImpl.startReplaceGroup(219748737);
                androidx.navigation.NavHostController navController = this.navController;
                // changedInstance checks whether the controller is a different instance from the
                // previous composition; if so, or on the first pass when the slot is Empty, a new
                // SocialNavigationAction is stored, otherwise the stored one is reused and
                // GymHostingGate gets the same lambda.
                boolean changed = composerImpl.changedInstance(navController);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    // 11 is the SocialNavigationAction variant for this destination; the upload
                    // branch passes 12.
                    rememberedValue = new SocialNavigationAction(navController, 11);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 onNavigate = (Function0) rememberedValue;
                composerImpl.endReplaceGroup();
                // The gated content is ComposeLambda(22, controller, signedWaiver), passed through
                // f_2.c with key -761152150 and the current composer.
                GymHostingLockViewsKt.GymHostingGate(onNavigate, androidx.compose.runtime.internal.f_2.c(-761152150, new ComposeLambda(22, navController, signedWaiver), composerImpl), composerImpl, 48);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.animation.AnimatedContentScope composable = (androidx.compose.animation.AnimatedContentScope) obj;
                androidx.navigation.NavBackStackEntry entry = (androidx.navigation.NavBackStackEntry) obj2;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj3;
                Bundle arguments = com.stripe.bbpos.bbdevice.v.f((Number) obj4, composable, "$this$composable", entry, "entry");
                if (arguments == null) {
                    arguments = new Bundle();
                }
                Map args = MapsKt.toMap(entry.getDestination().getArguments());
                LinkedHashMap typeMap = new LinkedHashMap(MapsKt.mapCapacity(args.size()));
                Iterator it = args.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it.next();
                    typeMap.put(entry2.getKey(), ((androidx.navigation.NavArgument) entry2.getValue()).getType());
                }
                // Only gymId is kept from the decoded WaiverUploadRoute; it is the one value
                // passed on to the content.
                String gymId = ((WaiverUploadRoute) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(WaiverUploadRoute.Companion.serializer(), arguments, typeMap)).getGymId();
                androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
                composerImpl.startReplaceGroup(219758273);
                androidx.navigation.NavHostController navController = this.navController;
                boolean changed = composerImpl.changedInstance(navController);
                Object rememberedValue = composerImpl.rememberedValue();
                if (changed || rememberedValue == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    rememberedValue = new SocialNavigationAction(navController, 12);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                Function0 onNavigate = (Function0) rememberedValue;
                composerImpl.endReplaceGroup();
                // The gated content here is GymScreenContent(15, controller, gymId), with its own
                // key -896637293.
                GymHostingLockViewsKt.GymHostingGate(onNavigate, androidx.compose.runtime.internal.f_2.c(-896637293, new GymScreenContent(15, navController, gymId), composerImpl), composerImpl, 48);
                return Unit.INSTANCE;
            }
        }
    }
}
