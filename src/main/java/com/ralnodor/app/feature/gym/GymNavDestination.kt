package com.ralnodor.app.feature.gym

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.serialization.decodeArguments
import com.ralnodor.app.feature.gym.branding.BrandingScreen
import com.ralnodor.app.feature.gym.screens.AccountSettingsScreen
import com.ralnodor.app.feature.gym.screens.DuesScreen
import com.ralnodor.app.feature.gym.screens.GymHomeScreen
import com.ralnodor.app.feature.gym.screens.GymSettingsScreen
import com.ralnodor.app.feature.gym.screens.RemoveMembersScreen

/**
 * Content of the gym destinations; [routeIndex] picks the destination, whose route
 * arguments are decoded from the back stack entry.
 */
class GymNavDestination(
    val navController: NavController,
    val routeIndex: Int,
) {
    /**
     * Renders the screen for routeIndex from entry's arguments. Indices 0 to 28 each pick one
     * destination, and any other value, including negatives, falls to the announcements screen in
     * the else branch.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry): Unit = when (routeIndex) {
        0 -> {

    // An entry without arguments is decoded from an empty Bundle rather than null, so the decoder
    // sees no stored values.
    val args: Bundle = entry.arguments ?: Bundle()
    // Maps each declared argument name to its NavType, so decodeArguments reads every value from
    // the Bundle with the type it was stored under.
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    // The serializer must belong to the route class this index was registered with. Otherwise the
    // field names and types will not line up with the Bundle.
    val route: GymInboxRoute = GymInboxRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    // GymScreenScaffold gets the same gymId the inner screen is built for.
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        GymInboxScreen(navController = navController, gymId = gymId)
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
        DuesScreen(navController = navController, gymId = gymId)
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
        MembershipScreen(navController = navController, gymId = gymId)
    }
}

        3 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    // The route is decoded here only for gymId, which goes to the scaffold. The check-in content
    // itself receives no gym id.
    val route: GymCheckInRoute = GymCheckInRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        // isEmbedded is false here and true at index 25, which is the only thing that differs
        // between the two check-in contents.
        CheckInScreenContent(
            navController = navController,
            isEmbedded = false,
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
        GymCheckInsScreen(navController = navController, gymId = gymId)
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
        GymExpiringScreen(navController = navController, gymId = gymId)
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
        CollectionsScreen(navController = navController, gymId = gymId)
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
        // The whole decoded route is passed on, so the screen can read fields beyond gymId.
        CollectionDetailScreen(navController = navController, route = route)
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
        ScheduleScreen(navController = navController, gymId = gymId)
    }
}

        10 -> {
    // Index 10 shows the gym home with no up action, while index 21 shows the same screen with an
    // up action that pops the back stack.
    GymHomeScreen(navController = navController, onNavigateUp = null)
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
        ClassRosterScreen(navController = navController, route = route)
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
        ShiftDetailScreen(navController = navController, gymId = gymId)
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
        MeasurementsScreen(navController = navController, route = route)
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
        // The back stack entry is handed to the screen along with the route.
        GymSellScreen(navController = navController, route = route, entry = entry)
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
        GymGuestsScreen(navController = navController, gymId = gymId)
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
        AddGuestScreen(navController = navController, route = route)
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
        GymReceiptScreen(navController = navController, route = route)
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
        MyReceiptsScreen(navController = navController, gymId = gymId)
    }
}

        19 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymRemoveMembersRoute = GymRemoveMembersRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    // Unlike most gym destinations, this screen is drawn without GymScreenScaffold.
    RemoveMembersScreen(navController = navController, gymId = gymId)
}

        20 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymAccountSettingsRoute = GymAccountSettingsRoute.serializer().decodeArguments(args, typeMap)
    // This route carries focusGymId instead of gymId, and it is passed to the screen's gymId
    // parameter.
    val focusGymId = route.focusGymId
    // This screen is also drawn without GymScreenScaffold.
    AccountSettingsScreen(navController = navController, gymId = focusGymId)
}

        21 -> {
    // Up pops one entry from the back stack. Index 10 renders the same screen with onNavigateUp
    // set to null.
    GymHomeScreen(navController = navController, onNavigateUp = { navController.popBackStack() })
        }

        22 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    // The settings detail route is decoded like the others, but its screen is drawn without
    // GymScreenScaffold.
    val route: GymSettingsDetail = GymSettingsDetail.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymSettingsScreen(navController = navController, gymId = gymId)
}

        23 -> {

    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymBrandingRoute = GymBrandingRoute.serializer().decodeArguments(args, typeMap)
    // A non-null demo value selects a BrandingScreen without the scaffold and passes demo along. A
    // null demo uses the scaffolded screen.
    if (route.demo != null) {
        BrandingScreen(navController = navController, gymId = route.gymId, demo = route.demo)
    } else {
        val gymId = route.gymId
        GymScreenScaffold(
            navController = navController,
            gymId = gymId,
        ) {
            // demo is null on this path, so it is not passed to the screen.
            BrandingScreen(navController = navController, gymId = route.gymId)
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
        SendWorkoutScreen(navController = navController, route = route)
    }
}

        25 -> {

    // No route is decoded at this index, and the scaffold gets a null gymId.
    GymScreenScaffold(
        navController = navController,
        gymId = null,
    ) {
        // This is the embedded check-in variant. Index 3 uses the same content with isEmbedded set
        // to false.
        CheckInScreenContent(
            navController = navController,
            isEmbedded = true,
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
        GymRosterScreen(navController = navController, gymId = gymId)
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
        PastMembersScreen(navController = navController, gymId = gymId)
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
        MemberDetailScreen(navController = navController, route = route)
    }
}

        else -> {

    // Every routeIndex not matched above lands here and is decoded as GymAnnouncementsRoute. Any
    // such index must have been registered with that route's arguments.
    val args: Bundle = entry.arguments ?: Bundle()
    val typeMap: Map<String, NavType<*>> = entry.destination.arguments.mapValues { it.value.type }
    val route: GymAnnouncementsRoute = GymAnnouncementsRoute.serializer().decodeArguments(args, typeMap)
    val gymId = route.gymId
    GymScreenScaffold(
        navController = navController,
        gymId = gymId,
    ) {
        AnnouncementsScreen(navController = navController, gymId = gymId)
    }
}
        }
}
