/*
 * Runs one navigation step on a NavHostController, chosen by kind. Most kinds pop the back stack.
 * Kinds 8, 11, 12 and 14 pass a destination object to p_2.m. Kinds 9 and 10 call back through
 * callbacks held in SettingsHooks, which are read at the moment the action runs, so whatever is
 * installed then is what runs.
 */
package com.ralnodor.app.feature.prs;

import androidx.navigation.NavHostController;
import androidx.navigation.p_2;

import com.ralnodor.app.CaseDispatchFunction;
import com.ralnodor.app.IndexedAction;
import com.ralnodor.app.feature.settings.AppIconSettings;
import com.ralnodor.app.feature.settings.SettingsHooks;
import com.ralnodor.app.nav.AccountSignIn;
import com.ralnodor.app.nav.ChatReports;
import com.ralnodor.app.nav.RecentlyDeleted;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class NavigationAction implements Function0 {
    /**
     * Selects the branch in invoke. Kinds 0 to 7, 13, 15 to 28 and any value outside 0 to 28 all
     * end in a plain popBackStack.
     */
    public final int kind;
    public final NavHostController navController;

    public NavigationAction(NavHostController navController, int i) {
        this.kind = i;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 1:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 2:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 3:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 4:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 5:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 6:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 7:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 8:
                // Cases 11, 12 and 14 share this call shape; only the destination object differs,
                // and null and 6 are passed unchanged each time.
                p_2.m(this.navController, AccountSignIn.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 9:
                NavHostController navController = this.navController;
                MutableStateFlow mutableStateFlow = SettingsHooks.INSTANCE.getSelectedBatchId();
                CaseDispatchFunction navCallback = SettingsHooks.INSTANCE.getPreviousRef();
                // When no previous callback is installed, this case does nothing at all, not even
                // a pop; when one is installed, it gets the controller and decides the navigation
                // itself.
                if (navCallback != null) {
                    navCallback.invoke(navController);
                }
                return Unit.INSTANCE;
            case 10:
                // The pop happens before the active callback runs, so the callback sees the back
                // stack with the top entry already removed. With no callback set, this case acts
                // as a plain pop.
                this.navController.popBackStack();
                MutableStateFlow mutableStateFlow2 = SettingsHooks.INSTANCE.getSelectedBatchId();
                IndexedAction actionCallback = SettingsHooks.INSTANCE.getActiveRef();
                if (actionCallback != null) {
                    actionCallback.invoke();
                }
                return Unit.INSTANCE;
            case 11:
                p_2.m(this.navController, RecentlyDeleted.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 12:
                p_2.m(this.navController, AppIconSettings.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 13:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 14:
                p_2.m(this.navController, ChatReports.INSTANCE, null, 6);
                return Unit.INSTANCE;
            case 15:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 16:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 17:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 18:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 19:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 20:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 21:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 22:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 23:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 24:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 25:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 26:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 27:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            case 28:
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                // Every kind outside 0 to 28 lands here, so an unexpected kind still pops instead
                // of doing nothing.
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
