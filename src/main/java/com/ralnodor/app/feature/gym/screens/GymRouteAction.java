/*
 * Binds one gym membership to one action on GymScreenCallbacks so it can be passed around as a
 * no-argument click handler. Kinds 0, 1, 2 and 4 pass the membership itself to onLeaveGym,
 * onShareGym, onEditGym and onOpenGym; kinds 3 and 5 to 8 build a route from the gym's id and send
 * it to onNavigate; any other kind also opens the gym.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.gym.GymCheckInRoute;
import com.ralnodor.app.feature.gym.GymMeasurementsRoute;
import com.ralnodor.app.feature.gym.GymRemoveMembersRoute;
import com.ralnodor.app.feature.gym.GymScheduleRoute;
import com.ralnodor.app.feature.gym.GymShiftsRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.gym.model.GymMembership;

public final class GymRouteAction implements Function0 {
    public final int kind;
    public final GymScreenCallbacks callbacks;
    public final GymMembership item;

    public GymRouteAction(GymScreenCallbacks gymScreenCallbacks, GymMembership gymMembership, int i) {
        this.kind = i;
        this.callbacks = gymScreenCallbacks;
        this.item = gymMembership;
    }

    @Override
    public final Object invoke() {
        // The gym id is read from item only when this runs, not when the action is built, so each
        // route carries the id the membership's gym has at that moment.
        switch (this.kind) {
            case 0:
                this.callbacks.onLeaveGym.invoke(this.item);
                return Unit.INSTANCE;
            case 1:
                this.callbacks.onShareGym.invoke(this.item);
                return Unit.INSTANCE;
            case 2:
                this.callbacks.onEditGym.invoke(this.item);
                return Unit.INSTANCE;
            case 3:
                this.callbacks.onNavigate.invoke(new GymRemoveMembersRoute(this.item.getGym().getId()));
                return Unit.INSTANCE;
            case 4:
                this.callbacks.onOpenGym.invoke(this.item);
                return Unit.INSTANCE;
            case 5:
                this.callbacks.onNavigate.invoke(new GymCheckInRoute(this.item.getGym().getId()));
                return Unit.INSTANCE;
            case 6:
                this.callbacks.onNavigate.invoke(new GymScheduleRoute(this.item.getGym().getId()));
                return Unit.INSTANCE;
            case 7:
                this.callbacks.onNavigate.invoke(new GymShiftsRoute(this.item.getGym().getId()));
                return Unit.INSTANCE;
            case 8:
                // Unlike the other routes, the measurements route takes a second argument besides
                // the gym id, which is left null.
                this.callbacks.onNavigate.invoke(new GymMeasurementsRoute(this.item.getGym().getId(), null));
                return Unit.INSTANCE;
            default:
                this.callbacks.onOpenGym.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
