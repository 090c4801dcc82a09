/*
 * Pops the given NavHostController's back stack when invoked; both case ids do the same.
 * popBackStack's boolean result is dropped, so a pop with nothing to remove passes silently.
 */
package com.ralnodor.app.feature.gym.collections;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavBackAction implements Function0 {

    public final NavHostController navEntry;

    public final int caseId;

    public NavBackAction(NavHostController navEntry, int caseId) {
        this.caseId = caseId;
        this.navEntry = navEntry;
    }

    @Override
    public Object invoke() {
        int caseId = this.caseId;
        switch (caseId) {
            case 0 -> { navEntry.popBackStack();
                return  Unit.INSTANCE;
           }
            default -> { navEntry.popBackStack();
                return Unit.INSTANCE;
            }
        }
    }
}
