/*
 * Runs one navigation step on a NavHostController when invoked, chosen by the key fixed at
 * construction. Most keys only pop the back stack. Key 20 commits the workout draft and key 21
 * discards it, and both then pop. Keys 24, 26 and 27 navigate to a destination instead of popping.
 * Any key outside 0 to 28 falls to the default and pops.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.prs.PRScores;
import com.ralnodor.app.feature.prs.PRSessions;
import com.ralnodor.app.feature.program.builder.MappingFunction;
import com.ralnodor.app.feature.program.draft.WorkoutDraft;
import com.ralnodor.app.feature.program.ui.Haptics;
import com.ralnodor.app.nav.AccountSignIn;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CalendarNavAction implements Function0 {
    // Selects which navigation action invoke() performs.
    public final int key;
    public final androidx.navigation.NavHostController navController;

    /**
     * No key is checked here; an unknown key simply behaves like a pop when invoked.
     */
    public CalendarNavAction(androidx.navigation.NavHostController navController, int key) {
this.key = key;
this.navController = navController;
}

    @Override
public final Object invoke() {
switch(this.key) {
    case 0:
        {
    // The boolean that popBackStack returns is dropped, so a pop that removes nothing goes
    // unreported.
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 1:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 2:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 3:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 4:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 5:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 6:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 7:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 8:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 9:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 10:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 11:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 12:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 13:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 14:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 15:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 16:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 17:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 18:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 19:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 20:
        {
    // Commits the draft through MappingFunction(9) and gives a haptic tap before popping, so the
    // draft is written before its screen leaves the stack.
    WorkoutDraft.INSTANCE.commit((kotlin.jvm.functions.Function1) new MappingFunction(9));
    Haptics.INSTANCE.tap();
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 21:
        {
    // Discards the draft before popping; this is the counterpart of key 20, with no haptic tap.
    WorkoutDraft.INSTANCE.discard();
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 22:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 23:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 24:
        {
    // Plays a click haptic, then navigates to AccountSignIn without calling popBackStack.
    Haptics.click();
    AccountSignIn destination = AccountSignIn.INSTANCE;
    // p_2.m receives the controller, the destination, null and 6; keys 26 and 27 make the same
    // call with their own destinations.
    androidx.navigation.p_2.m(this.navController, destination, null, 6);
    return Unit.INSTANCE;
}
    case 25:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    case 26:
        {
    PRSessions value = PRSessions.INSTANCE;
    androidx.navigation.p_2.m(this.navController, value, null, 6);
    return Unit.INSTANCE;
}
    case 27:
        {
    PRScores value2 = PRScores.INSTANCE;
    androidx.navigation.p_2.m(this.navController, value2, null, 6);
    return Unit.INSTANCE;
}
    case 28:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
    // Reached by any key other than 0 to 28.
    default:
        {
    this.navController.popBackStack();
    return Unit.INSTANCE;
}
}
}
}
