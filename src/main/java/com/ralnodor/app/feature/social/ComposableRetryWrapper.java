/*
 * Acts as a two-argument callback that takes a Composer and an Integer. It calls
 * GroupScreensKt.GroupPageScreen again with the navigation controller, group id, tab, date and
 * selected id captured at construction. Before the call it sets the lowest bit of the stored
 * changed flags and passes the result through c_2.U. The stored defaults mask is forwarded as
 * given. All four variant branches make the same casts and the same call, so the variant value
 * does not change what happens.
 */
package com.ralnodor.app.feature.social;

import com.ralnodor.app.feature.social.ui.GroupTab;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Re-invokes the group feed composable when its scope restarts.
public final class ComposableRetryWrapper implements Function2 {
    /**
     * Chooses among four branches with identical bodies; any value outside 0 to 2 takes the
     * default branch.
     */
    public final int variant;
    public final androidx.navigation.NavHostController navController;
    public final String groupId;
    public final GroupTab tab;
    public final LocalDate date;
    public final String selectedId;
    /**
     * Flags captured from the original call; each invoke ORs in bit 0 before use, so for example 6
     * becomes 7.
     */
    public final int changed;
    /**
     * Handed to GroupPageScreen unchanged on every invocation.
     */
    public final int defaults;

    public ComposableRetryWrapper(androidx.navigation.NavHostController navController, String groupId, GroupTab tab, LocalDate date, String selectedId, int changed, int defaults, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.groupId = groupId;
        this.tab = tab;
        this.date = date;
        this.selectedId = selectedId;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                {
                    // The first argument must be a Composer and the second an Integer, or the cast
                    // throws ClassCastException.
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                    // The sixth argument is null in every branch.
                    GroupScreensKt.GroupPageScreen(this.navController, this.groupId, this.tab, this.date, this.selectedId, null, composer, changedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                    GroupScreensKt.GroupPageScreen(this.navController, this.groupId, this.tab, this.date, this.selectedId, null, composer, changedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                    GroupScreensKt.GroupPageScreen(this.navController, this.groupId, this.tab, this.date, this.selectedId, null, composer, changedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                    GroupScreensKt.GroupPageScreen(this.navController, this.groupId, this.tab, this.date, this.selectedId, null, composer, changedFlags, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
