/*
 * Serves as a click callback that works only when a group is present. It hides a sheet, then hands
 * a GroupMembers route built from the group's id to p_2.m along with the navigation controller.
 * Both variant branches do the same thing.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.data.GymGroup;
import com.ralnodor.app.nav.GroupMembers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class GroupMembersNavAction implements Function0 {
    public final int variant;
    public final GymGroup group;
    public final androidx.navigation.NavHostController navController;
    /**
     * Set to false before the route is handed on, so the sheet is hidden first.
     */
    public final MutableState sheetVisible;

    public GroupMembersNavAction(GymGroup group, androidx.navigation.NavHostController navController, MutableState sheetVisible, int variant) {
        this.variant = variant;
        this.group = group;
        this.navController = navController;
        this.sheetVisible = sheetVisible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    GymGroup current = this.group;
                    // With a null group nothing is done: the sheet stays as it is and no route is
                    // built.
                    if (current != null) {
                        this.sheetVisible.setValue(Boolean.FALSE);
                        // The route carries only the group id, read at click time from the
                        // captured group.
                        GroupMembers members = new GroupMembers(current.getId());
                        androidx.navigation.p_2.m(this.navController, members, null, 6);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    GymGroup current = this.group;
                    if (current != null) {
                        this.sheetVisible.setValue(Boolean.FALSE);
                        GroupMembers members = new GroupMembers(current.getId());
                        androidx.navigation.p_2.m(this.navController, members, null, 6);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
