/*
 * Shows the screen for one destination in the social navigation graph; variant chooses which of
 * eight typed routes to decode and which screen to show. Each non-skipped call follows the same
 * order. It first builds a map from argument name to NavType using the back stack entry's
 * destination. It then decodes the route class from the entry's arguments with that map, and
 * finally calls the screen. GroupMembers, GroupWhiteboard and GroupAnnouncementRoute hand their
 * decoded id straight to a GroupScreensKt composable. The other five routes pass the whole entry,
 * the controller and a navigate-up lambda instead.
 */
package com.ralnodor.app.feature.social;

import android.os.Bundle;

import com.ralnodor.app.feature.social.ui.SocialComposables;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.nav.GroupMembers;
import com.ralnodor.app.nav.GroupWhiteboard;
import com.ralnodor.app.nav.GymPrivacy;
import com.ralnodor.app.nav.Leaderboard;
import com.ralnodor.app.nav.UnsignedWaivers;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;

public final class SocialRouteContent implements Function2 {
    /**
     * variant selects the route: 0 GroupMembers, 1 Leaderboard, 2 GymPrivacy, 3 UnsignedWaivers, 4
     * GroupWhiteboard, 5 GroupChatRoute, 6 GroupTVRoute, and any other value
     * GroupAnnouncementRoute.
     */
    public final int variant;
    /**
     * navController is passed into every screen, and in five branches it is also the controller
     * the navigateUp lambda acts on.
     */
    public final androidx.navigation.NavHostController navController;
    /**
     * backStackEntry is read on every call that is not skipped, both for its argument Bundle and
     * for its destination's argument declarations.
     */
    public final androidx.navigation.NavBackStackEntry backStackEntry;

    public SocialRouteContent(androidx.navigation.NavHostController navController, androidx.navigation.NavBackStackEntry backStackEntry, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.backStackEntry = backStackEntry;
    }

    // Each case skips when nothing changed, otherwise decodes its typed route from the
    // back stack entry's arguments and shows the matching screen.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A value outside 0 to 6, negatives included, falls into the default branch and is handled
        // as an announcement route.
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        // skipToGroupEnd keeps what this group composed before, and none of the
                        // decoding below runs on this path.
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        // getArguments may return null; a new empty Bundle takes its place, so
                        // decodeArguments is never handed null.
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        // MapsKt.toMap yields a read-only map of the destination's declared
                        // arguments, keyed by argument name, with NavArgument values.
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        // typeMap is pre-sized from the argument count through mapCapacity, so
                        // adding one entry per argument should not force it to grow; with no
                        // declared arguments it stays empty.
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        // Each NavArgument is reduced to its NavType, which gives decodeArguments
                        // the type it needs to read each named value from the Bundle; a
                        // destination with two declared arguments ends with two entries here.
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // decodeArguments rebuilds the GroupMembers route object from the Bundle
                        // using those types, and only its groupId is kept.
                        String groupId = ((GroupMembers) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(GroupMembers.Companion.serializer(),
                                arguments, typeMap)).getGroupId();
                        // The members screen receives the controller and the plain groupId string
                        // rather than the back stack entry, with changed flags of 0.
                        GroupScreensKt.GroupMembersScreen(navController, groupId, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            // Each branch repeats this null check and map building on its own, so
                            // a change to argument handling has to be copied into all eight
                            // branches to keep the routes consistent.
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // The decoding is the same as in case 0, but with the Leaderboard
                        // serializer, which yields a route carrying a gymId.
                        String gymId = ((Leaderboard) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(Leaderboard.Companion.serializer(),
                                arguments, typeMap)).getGymId();
                        // LeaderboardScreen receives the whole entry, the controller, and a lambda
                        // that calls navigateUp on that same controller and returns Unit.
                        com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.LeaderboardScreen(entry, navController, () -> { navController.navigateUp(); return Unit.INSTANCE; }, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // The GymPrivacy serializer drives the decode here, fed by the
                        // name-to-type map built just above.
                        String gymId = ((GymPrivacy) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(GymPrivacy.Companion.serializer(),
                                arguments, typeMap)).getGymId();
                        // As in case 1, the privacy screen gets the entry, the controller and a
                        // lambda that calls navigateUp on that controller.
                        com.ralnodor.app.feature.social.ui.SocialRouteScreensKt.GymPrivacyScreen(entry, navController, () -> { navController.navigateUp(); return Unit.INSTANCE; }, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // UnsignedWaivers also decodes to a route carrying a gymId; the screen for
                        // this branch lives in the waivers package.
                        String gymId = ((UnsignedWaivers) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(UnsignedWaivers.Companion.serializer(),
                                arguments, typeMap)).getGymId();
                        // The waivers screen takes the same entry, controller and navigate-up
                        // lambda arguments as the leaderboard and privacy branches.
                        com.ralnodor.app.feature.social.waivers.WaiverRouteScreensKt.UnsignedWaiversScreen(entry, navController, () -> { navController.navigateUp(); return Unit.INSTANCE; }, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // GroupWhiteboard is the only route read for a workoutId rather than a
                        // group or gym id.
                        String workoutId = ((GroupWhiteboard) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(GroupWhiteboard.Companion.serializer(),
                                arguments, typeMap)).getWorkoutId();
                        // As in case 0, the whiteboard screen gets the controller and the decoded
                        // id string directly, with changed flags of 0.
                        GroupScreensKt.GroupWhiteboardScreen(navController, workoutId, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // GroupChatRoute and GroupTVRoute are used here without an import, so they
                        // belong to this same package.
                        String groupId = ((GroupChatRoute) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(GroupChatRoute.Companion.serializer(),
                                arguments, typeMap)).getGroupId();
                        // The chat screen, from the ui subpackage, takes the entry, the controller
                        // and the navigate-up lambda.
                        com.ralnodor.app.feature.social.ui.GroupChatScreenKt.GroupChatScreen(entry, navController, () -> { navController.navigateUp(); return Unit.INSTANCE; }, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // GroupTVRoute is decoded the same way as the chat route, and its groupId
                        // is read from the result.
                        String groupId = ((GroupTVRoute) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(GroupTVRoute.Companion.serializer(),
                                arguments, typeMap)).getGroupId();
                        // GroupTVScreen follows the same pattern of entry, controller and
                        // navigate-up lambda.
                        com.ralnodor.app.feature.social.ui.GroupTVScreenKt.GroupTVScreen(entry, navController, () -> { navController.navigateUp(); return Unit.INSTANCE; }, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    androidx.compose.runtime.Composer composerImpl;
                    if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        // As in the other branches, the skip path here does no decoding, so the
                        // cost of reading the arguments is paid only when this branch actually
                        // recomposes.
                        composerImpl.skipToGroupEnd();
                    } else {
                        androidx.navigation.NavBackStackEntry entry = this.backStackEntry;
                        Bundle arguments = entry.getArguments();
                        if (arguments == null) {
                            arguments = new Bundle();
                        }
                        Map destinationArguments = MapsKt.toMap(entry.getDestination().getArguments());
                        LinkedHashMap typeMap = new LinkedHashMap<>(MapsKt.mapCapacity(destinationArguments.size()));
                        // typeMap is a LinkedHashMap, so it keeps the iteration order of the
                        // converted argument map.
                        for (Map.Entry argument : (Set<Map.Entry>) destinationArguments.entrySet()) {
                            typeMap.put(argument.getKey(), ((androidx.navigation.NavArgument) argument.getValue()).getType());
                        }
                        // Every variant not matched above is decoded as a GroupAnnouncementRoute,
                        // and its announcementId is read.
                        String announcementId = ((GroupAnnouncementRoute) androidx.navigation.serialization.RouteDeserializerKt.decodeArguments(GroupAnnouncementRoute.Companion.serializer(),
                                arguments, typeMap)).getAnnouncementId();
                        // Like the members and whiteboard branches, the announcement screen takes
                        // the controller and the id string directly.
                        GroupScreensKt.GroupAnnouncementScreen(navController, announcementId, composer, 0);
                    }
                    // Every branch returns Unit whether it skipped or drew, so the caller always
                    // gets the same value back.
                    return Unit.INSTANCE;
                }
        }
    }
}
