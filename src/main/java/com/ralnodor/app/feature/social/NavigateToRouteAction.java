/*
 * Serves as a click callback that builds one of three routes from the same group id. It hands that
 * route to p_2.m with the stored navigation controller. Variant 0 gives GroupTVRoute, 1 gives
 * GroupChatRoute and any other value gives GymPrivacy.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.nav.GymPrivacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToRouteAction implements Function0 {
    public final int variant;
    public final androidx.navigation.NavHostController navController;
    public final String groupId;

    /**
     * Unlike the other actions here, this constructor takes variant as its first parameter rather
     * than its last.
     */
    public NavigateToRouteAction(int variant, androidx.navigation.NavHostController navController, String groupId) {
        this.variant = variant;
        this.navController = navController;
        this.groupId = groupId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // groupId is passed exactly as stored, so a null id reaches the route
                    // constructor as null.
                    GroupTVRoute route = new GroupTVRoute(this.groupId);
                    androidx.navigation.p_2.m(this.navController, route, null, 6);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    GroupChatRoute route = new GroupChatRoute(this.groupId);
                    androidx.navigation.p_2.m(this.navController, route, null, 6);
                    return Unit.INSTANCE;
                }
            default:
                {
                    GymPrivacy privacy = new GymPrivacy(this.groupId);
                    androidx.navigation.p_2.m(this.navController, privacy, null, 6);
                    return Unit.INSTANCE;
                }
        }
    }
}
