/*
 * Maps an integer kind to one navigation target. When run, it builds that route from the stored
 * gym and hands it to the onOpen function of the callbacks holder. Each invoke creates a fresh
 * route object and reads the gym id at that moment, so gym must be non-null whenever the action
 * runs. Several kinds lead to the same route class, so one destination can be opened from
 * different places while each keeps its own kind number.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymAnnouncementRequestsRoute;
import com.ralnodor.app.feature.gym.GymAnnouncementsRoute;
import com.ralnodor.app.feature.gym.GymCheckInsRoute;
import com.ralnodor.app.feature.gym.GymCollectionsRoute;
import com.ralnodor.app.feature.gym.GymDuesRoute;
import com.ralnodor.app.feature.gym.GymExpiringRoute;
import com.ralnodor.app.feature.gym.GymGuestsRoute;
import com.ralnodor.app.feature.gym.GymInboxRoute;
import com.ralnodor.app.feature.gym.GymMembershipRoute;
import com.ralnodor.app.feature.gym.GymPaymentsRoute;
import com.ralnodor.app.feature.gym.GymRosterRoute;
import com.ralnodor.app.feature.gym.GymScheduleRoute;
import com.ralnodor.app.feature.gym.GymSellRoute;
import com.ralnodor.app.feature.gym.GymShiftsRoute;
import com.ralnodor.app.feature.gym.model.GymInfo;
import com.ralnodor.app.nav.GymPrivacy;
import com.ralnodor.app.nav.Leaderboard;
import com.ralnodor.app.nav.UnsignedWaivers;
import com.ralnodor.app.nav.Waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GymNavigationAction implements Function0 {
    public final int kind;

    /**
     * Only its onOpen function is used, exactly once per invoke.
     */
    public final GymScreenCallbacks navigator;

    public final GymInfo gym;

    @Override
    public final Unit invoke() {

        // The roster is reached from kinds 0, 5 and 18, check-ins from 10 and 19, sell from 12 and
        // 20, guests from 13 and 21, collections from 16 and 22, announcements from 7 and 24, and
        // the leaderboard from 8 and 25.
        switch (this.kind) {
            case 0:
                navigator.onOpen.invoke(new GymRosterRoute(gym.getId()));
                return Unit.INSTANCE;
            case 1:
                navigator.onOpen.invoke(new GymMembershipRoute(gym.getId()));
                return Unit.INSTANCE;
            case 2:
                navigator.onOpen.invoke(new GymAnnouncementRequestsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 3:
                navigator.onOpen.invoke(new UnsignedWaivers(gym.getId()));
                return Unit.INSTANCE;
            case 4:
                navigator.onOpen.invoke(new GymShiftsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 5:
                navigator.onOpen.invoke(new GymRosterRoute(gym.getId()));
                return Unit.INSTANCE;
            case 6:
                navigator.onOpen.invoke(new GymDuesRoute(gym.getId()));
                return Unit.INSTANCE;
            case 7:
                navigator.onOpen.invoke(new GymAnnouncementsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 8:
                navigator.onOpen.invoke(new Leaderboard(gym.getId()));
                return Unit.INSTANCE;
            case 9:
                navigator.onOpen.invoke(new GymPrivacy(gym.getId()));
                return Unit.INSTANCE;
            case 10:
                navigator.onOpen.invoke(new GymCheckInsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 11:
                navigator.onOpen.invoke(new GymScheduleRoute(gym.getId()));
                return Unit.INSTANCE;
            case 12:
                // Only the gym id is supplied; every later argument is null except the fourth,
                // which is false.
                navigator.onOpen.invoke(new GymSellRoute(gym.getId(), null, null, false, null, null, null, null, null, null, null));
                return Unit.INSTANCE;
            case 13:
                navigator.onOpen.invoke(new GymGuestsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 14:
                navigator.onOpen.invoke(new GymExpiringRoute(gym.getId()));
                return Unit.INSTANCE;
            case 15:
                navigator.onOpen.invoke(new GymPaymentsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 16:
                navigator.onOpen.invoke(new GymCollectionsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 17:
                // The only route here that also takes the gym name, with true as its third
                // argument.
                navigator.onOpen.invoke(new Waivers(gym.getId(), gym.getName(), true));
                return Unit.INSTANCE;
            case 18:
                navigator.onOpen.invoke(new GymRosterRoute(gym.getId()));
                return Unit.INSTANCE;
            case 19:
                navigator.onOpen.invoke(new GymCheckInsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 20:
                // Builds the same route with the same arguments as kind 12.
                navigator.onOpen.invoke(new GymSellRoute(gym.getId(), null, null, false, null, null, null, null, null, null, null));
                return Unit.INSTANCE;
            case 21:
                navigator.onOpen.invoke(new GymGuestsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 22:
                navigator.onOpen.invoke(new GymCollectionsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 23:
                navigator.onOpen.invoke(new GymInboxRoute(gym.getId()));
                return Unit.INSTANCE;
            case 24:
                navigator.onOpen.invoke(new GymAnnouncementsRoute(gym.getId()));
                return Unit.INSTANCE;
            case 25:
                navigator.onOpen.invoke(new Leaderboard(gym.getId()));
                return Unit.INSTANCE;
            // Kind 9 reaches privacy through its own case; every value above 25 or below 0 also
            // lands here.
            default:
                navigator.onOpen.invoke(new GymPrivacy(gym.getId()));
                return Unit.INSTANCE;
        }

    }

    /**
     * kind is stored without a range check, so an unlisted value silently opens the privacy route.
     */
    public GymNavigationAction(GymScreenCallbacks navigator, GymInfo gym, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.gym = gym;
    }

}
