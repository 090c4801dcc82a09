/*
 * Draws the screen for one gym destination in a navigation graph, chosen by a fixed integer index
 * given at construction. Most branches follow one path: they read the back stack entry's argument
 * Bundle, build a name-to-NavType map from the destination's declared arguments, decode a
 * serializable route object from the two, and pass its gymId to GymScreenScaffold around the
 * screen content. Some branches leave out the scaffold, and index 25 decodes no route at all.
 * Indexes 0 to 28 each have a branch, and every other index falls through to the announcements
 * screen.
 */
package com.ralnodor.app.feature.gym

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.ralnodor.app.feature.gym.branding.BrandingScreen
import com.ralnodor.app.feature.gym.checkin.CheckInScreen
import com.ralnodor.app.feature.gym.checkin.CheckInsScreen
import com.ralnodor.app.feature.gym.collections.CollectionItemScreen
import com.ralnodor.app.feature.gym.collections.CollectionsScreen
import com.ralnodor.app.feature.gym.desk.GuestsScreen
import com.ralnodor.app.feature.gym.desk.MyReceiptsScreen
import com.ralnodor.app.feature.gym.desk.ReceiptScreen
import com.ralnodor.app.feature.gym.desk.SellScreen
import com.ralnodor.app.feature.gym.measurements.GymMeasurementsScreen
import com.ralnodor.app.feature.gym.reports.ExpiringScreen
import com.ralnodor.app.feature.gym.reports.PaymentsScreen
import com.ralnodor.app.feature.gym.schedule.ClassRosterScreen
import com.ralnodor.app.feature.gym.schedule.ScheduleScreen
import com.ralnodor.app.feature.gym.screens.AccountSettingsScreen
import com.ralnodor.app.feature.gym.screens.AnnouncementsScreen
import com.ralnodor.app.feature.gym.screens.MemberDetailScreen
import com.ralnodor.app.feature.gym.screens.MemberGuideScreen
import com.ralnodor.app.feature.gym.screens.PastMembersScreen
import com.ralnodor.app.feature.gym.screens.RemoveMembersScreen
import com.ralnodor.app.feature.gym.screens.RosterScreen
import com.ralnodor.app.feature.gym.screens.SendWorkoutScreen
import com.ralnodor.app.feature.gym.screens.SettingsDetailScreen

/**
 * Content of the gym destinations; [routeIndex] picks the destination, whose route
 * arguments are decoded from the back stack entry.
 */
class GymNavDestination(
    val navController: NavHostController,
    val routeIndex: Int,
) {
    /**
     * Composable entry point, called with the back stack entry being shown. The `when` is an
     * expression returning Unit, so each branch must end in a composable call. Because routeIndex
     * is a constructor value, one instance always draws the same branch, whatever entry it
     * receives.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry): Unit = when (routeIndex) {
        // Index 0 shows the layout that most later branches repeat: decode the route for this
        // index, then put its screen inside the gym scaffold. Changing how arguments are read
        // means changing every such branch.
        0 -> {

    // Falls back to an empty Bundle, so the decoder always gets a Bundle to read, even when the
    // entry carries no arguments.
    val args: Bundle = entry.arguments ?: Bundle()
    // Maps each argument name declared on the destination to its NavType, so the decoder knows how
    // to read each value out of the Bundle. The map comes from the same entry's destination, so it
    // matches the arguments that destination declares.
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    // The serializer must belong to the route type registered for this index. Decoding with
    // another route's serializer reads the Bundle under the wrong field names.
    val route: GymInboxRoute = GymInboxRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    // GymInboxScreen takes no gymId, so the decoded gymId reaches this destination only through
    // the scaffold.
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        GymInboxScreen(navController)
    }
}

        1 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymDuesRoute = GymDuesRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // As at index 0, the dues screen gets the gym only through the scaffold's gymId.
        GymDuesScreen(navController)
    }
}

        2 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymMembershipRoute = GymMembershipRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // Called by its fully qualified name from the billing package. Unlike index 0, the gymId
        // is passed both to the scaffold and to the screen.
        com.ralnodor.app.feature.gym.billing.MembershipScreen(navController, gymId)
    }
}

        3 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymCheckInRoute = GymCheckInRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // Index 25 draws the member guide in the same place.
        CheckInScreen(
            navController,
        )
    }
}

        4 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymCheckInsRoute = GymCheckInsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // The same decoded gymId goes to the scaffold and to the check-ins list, so both always
        // show the same gym.
        CheckInsScreen(navController, gymId)
    }
}

        5 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymExpiringRoute = GymExpiringRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        ExpiringScreen(navController, gymId)
    }
}

        6 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymPaymentsRoute = GymPaymentsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        PaymentsScreen(navController = navController, gymId = gymId)
    }
}

        7 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymCollectionsRoute = GymCollectionsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        CollectionsScreen(navController, gymId)
    }
}

        8 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymCollectionRoute = GymCollectionRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // itemId comes from the same decoded route as gymId, so the collection item is read within
        // the gym the scaffold shows.
        CollectionItemScreen(navController, gymId, route.itemId)
    }
}

        9 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymScheduleRoute = GymScheduleRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        ScheduleScreen(navController, gymId)
    }
}

        10 -> {
    // Index 10 and index 21 show the same gym home, which draws its own back action.
    GymHomeScreen(navController)
        }

        11 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymClassRosterRoute = GymClassRosterRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // sessionId picks the class session whose roster is shown. It is read from the same route
        // object as gymId.
        ClassRosterScreen(navController, gymId, route.sessionId)
    }
}

        12 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymShiftsRoute = GymShiftsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // The shifts screen takes only the controller, so gymId is used only by the scaffold here.
        GymShiftsScreen(navController)
    }
}

        13 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymMeasurementsRoute = GymMeasurementsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // The measurements screen also takes only the controller, and its gym comes through the
        // scaffold.
        GymMeasurementsScreen(navController)
    }
}

        14 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymSellRoute = GymSellRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // The sell screen is the only content here that receives both the whole decoded route and
        // the back stack entry, rather than single fields.
        SellScreen(navController, route, entry)
    }
}

        15 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymGuestsRoute = GymGuestsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        GuestsScreen(navController, gymId)
    }
}

        16 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymAddGuestRoute = GymAddGuestRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // The add-guest screen takes only the controller, so the decoded gymId serves the scaffold
        // alone.
        GymAddGuestScreen(navController)
    }
}

        17 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymReceiptRoute = GymReceiptRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // saleId and staff are passed along as decoded from the route, next to gymId, to pick
        // which receipt is shown and in what mode.
        ReceiptScreen(navController, gymId, route.saleId, route.staff)
    }
}

        18 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymMyReceiptsRoute = GymMyReceiptsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        MyReceiptsScreen(navController, gymId)
    }
}

        19 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymRemoveMembersRoute = GymRemoveMembersRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    // Unlike most branches, the remove-members screen is drawn without GymScreenScaffold, so any
    // surrounding chrome is up to the screen itself.
    RemoveMembersScreen(navController, gymId)
}

        20 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    // This route's field is focusGymId rather than gymId. It goes straight to the screen, with no
    // scaffold.
    val route: GymAccountSettingsRoute = GymAccountSettingsRoute.serializer().decodeArguments(args, typeMap)
    val focusGymId = route.focusGymId
    // The screen is called with the current composer and 0 as extra arguments, unlike the other
    // screens, which take plain arguments.
    AccountSettingsScreen(navController, focusGymId, currentComposer, 0)
}

        21 -> {
    // Shows the same home screen as index 10, again without a scaffold and without decoding any
    // route.
    GymHomeScreen(navController)
        }

        22 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    // The route type here is named GymSettingsDetail, without the Route suffix. Its gymId goes
    // straight to the screen with no scaffold, and the same composer and 0 arguments are passed as
    // at index 20.
    val route: GymSettingsDetail = GymSettingsDetail.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    SettingsDetailScreen(navController, gymId, currentComposer, 0)
}

        23 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymBrandingRoute = GymBrandingRoute.serializer().decodeArguments(args, typeMap)
    // A non-null demo value selects the bare branding screen. In that case gymId is never read, so
    // a demo route needs no real gym to draw.
    if (route.demo != null) {
        GymBrandingScreen(navController)
    } else {
        // Only in the non-demo case is gymId read and handed to the scaffold around the same
        // branding screen.
        val gymId = route.gymId
        GymScreenScaffold(
            navController = navController,
            gymId = gymId,
        ) {
            GymBrandingScreen(navController)
        }
    }
}

        24 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymSendWorkout = GymSendWorkout.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // workoutId and groupId come from the decoded route, and the last argument is always null
        // from this destination.
        SendWorkoutScreen(navController, route.workoutId, route.groupId, null)
    }
}

        25 -> {

    // No arguments are decoded here. The scaffold gets a null gymId, so this destination is drawn
    // without any gym.
    GymScreenScaffold(
        navController = navController,
        gymId = null,
    ) {
        // The member guide; index 3 draws the check-in screen in the same place.
        MemberGuideScreen(
            navController,
        )
    }
}

        26 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymRosterRoute = GymRosterRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        RosterScreen(navController, gymId)
    }
}

        27 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymPastMembersRoute = GymPastMembersRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        PastMembersScreen(navController, gymId)
    }
}

        28 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymMemberDetailRoute = GymMemberDetailRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // userId picks the member whose details are shown inside the gym given by gymId. Both come
        // from one decoded route.
        MemberDetailScreen(navController, gymId, route.userId)
    }
}

        else -> {

    // Any routeIndex outside 0 to 28, negative or too large, lands here and decodes the entry as
    // an announcements route. A wrong index therefore shows announcements instead of failing at
    // the `when`.
    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymAnnouncementsRoute = GymAnnouncementsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // The announcements screen receives the same gymId as the scaffold around it.
        AnnouncementsScreen(navController, gymId)
    }
}
        }
}
