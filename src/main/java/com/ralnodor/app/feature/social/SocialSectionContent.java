/*
 * Calls GroupWorkoutScreen again with the navigation controller, group id, title and space id it
 * captured, whenever it is invoked with a Composer. The second invoke argument is ignored; the
 * flags passed on come from the stored changedFlags instead.
 */
package com.ralnodor.app.feature.social;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * All three variants make an identical GroupWorkoutScreen call, so variant has no effect on what is
 * shown.
 */
public final class SocialSectionContent implements Function2 {
    public final int variant;
    public final androidx.navigation.NavHostController navController;
    /**
     * $groupId, $title and $spaceId are passed unchanged to GroupWorkoutScreen, in the order they
     * are declared.
     */
    public final String $groupId;
    public final String $title;
    public final long $spaceId;
    /**
     * changedFlags holds the change mask from the original call; it is final, so each invoke
     * derives the same flags from it.
     */
    public final int changedFlags;

    public SocialSectionContent(androidx.navigation.NavHostController navController, String groupId, String title, long spaceId, int changedFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.$groupId = groupId;
        this.$title = title;
        this.$spaceId = spaceId;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    // ORing 1 into the stored mask sets its lowest bit before c_2.U derives the
                    // flags; a stored 4 becomes 5, and a stored 5 stays 5.
                    int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                    GroupScreensKt.GroupWorkoutScreen(this.navController, this.$groupId, this.$title, this.$spaceId, composer, flags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                    GroupScreensKt.GroupWorkoutScreen(this.navController, this.$groupId, this.$title, this.$spaceId, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                    GroupScreensKt.GroupWorkoutScreen(this.navController, this.$groupId, this.$title, this.$spaceId, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
