/*
 * Packs nine numbered click actions and a default into one Function0. Each constructor stores up
 * to three captured objects and a boolean in the generic callback, state and extra fields and the
 * flag field. invoke switches on index, casts those fields back and runs the matching action, then
 * returns Unit. What each slot holds differs per index, so a constructor and the case it feeds
 * must agree on the layout. The actions toggle set membership, navigate, forward to builder
 * actions or callbacks, and play haptics.
 */
package com.ralnodor.app.feature.gym;

import com.ralnodor.app.feature.program.builder.BuilderActions;
import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKt;
import com.ralnodor.app.feature.program.ui.ProgramHaptics;
import com.ralnodor.app.feature.prs.model.PerformanceCategory;
import com.ralnodor.app.feature.prs.ui.HapticHelper;
import com.ralnodor.app.feature.social.data.BoardTab;
import com.ralnodor.app.feature.social.data.RosterEntry;
import com.ralnodor.app.feature.social.data.TVLayout;
import com.ralnodor.app.feature.social.data.TVWorkoutStyle;
import com.ralnodor.app.feature.social.ui.Haptics;
import com.ralnodor.app.nav.SendTarget;

import haptics.HapticFeedback;
import app.gym.model.GymRosterEntry;

import java.util.ArrayList;
import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class GymActionLambda implements Function0 {
    /**
     * Selects the branch in invoke. Values 0 through 8 have their own cases, and any other value
     * runs the default branch.
     */
    public final int index;
    public final Object callback;
    public final Object state;
    public final Object extra;
    public final boolean flag;

    /**
     * Always builds index 0. callback receives the updated send target, state is the current
     * target, extra is the roster entry, and flag tells whether that entry's user is to be
     * removed.
     */
    public GymActionLambda(Function1 onCommitBook, SendTarget gym, boolean desk, GymRosterEntry onBookClick) {
        this.index = 0;
        this.callback = onCommitBook;
        this.state = gym;
        this.flag = desk;
        this.extra = onBookClick;
    }

    /**
     * Puts Haptics in state, which is the layout read by cases 5 and 7. In those cases flag true
     * suppresses both the haptic and the action.
     */
    public GymActionLambda(boolean enableSwitch, Haptics haptics, Function1 action, Object prVm, int runIndex) {
        this.index = runIndex;
        this.flag = enableSwitch;
        this.state = haptics;
        this.callback = action;
        this.extra = prVm;
    }

    /**
     * Always builds index 6. Here callback holds the Haptics and state holds the two-argument
     * toggle, the reverse of the layout cases 5 and 7 use.
     */
    public GymActionLambda(Haptics haptics, Function2 toggle, RosterEntry target, boolean active) {
        this.index = 6;
        this.callback = haptics;
        this.state = toggle;
        this.extra = target;
        this.flag = active;
    }

    /**
     * Fills the same slots as the next constructor, only in a different parameter order. Which
     * case reads them depends solely on runIndex.
     */
    public GymActionLambda(Object actions, boolean enableSwitch, Object url, Object reorderState, int runIndex) {
        this.index = runIndex;
        this.callback = actions;
        this.flag = enableSwitch;
        this.state = url;
        this.extra = reorderState;
    }

    public GymActionLambda(boolean enableSwitch, Object defaultTab, Object boardTabs, Object detailState, int runIndex) {
        this.index = runIndex;
        this.flag = enableSwitch;
        this.callback = defaultTab;
        this.state = boardTabs;
        this.extra = detailState;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    // The haptic plays before the selection changes, on both the add path and the
                    // remove path.
                    HapticFeedback.perform(2);
                    GymRosterEntry entry = (GymRosterEntry) this.extra;
                    SendTarget target = (SendTarget) this.state;
                    String id = entry.getUserId();
                    Set set;
                    // Removes the entry from the selection when it is selected, adds it otherwise.
                    if (this.flag) {
                        // Removal compares ids ignoring case, so a member "Abc" is dropped when id
                        // is "abc". Every matching member is removed, not just the first.
                        ArrayList list = new ArrayList<>();
                        for (Object item : (Iterable) target.getMembers()) {
                            if (!StringsKt.equals((String) item, id, true)) {
                                list.add(item);
                            }
                        }
                        set = CollectionsKt.toSet(list);
                    } else {
                        // Adding relies on the set's own equality, so an id already present leaves
                        // the set unchanged.
                        set = SetsKt.plus(target.getMembers(), id);
                    }
                    // Only the members change. The gym id, groups and notify value are carried
                    // into the new target handed to callback.
                    SendTarget updated = target.copy(target.getGymId(), target.getGroups(), set, target.getNotify());
                    ((Function1) this.callback).invoke(updated);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // In this case callback holds a pair of strings and state the navigation
                    // controller. extra is read only on the sell branch, as the gym id.
                    Pair phoneAreaNumber = (Pair) this.callback;
                    NavController navController = (NavHostController) this.state;
                    // Either hands the guest back to the previous screen or opens the sell flow.
                    if (this.flag) {
                        // Before popping, the pair is written to the previous entry's saved state
                        // under desk_guest as first|second|drop_in, so the screen underneath can
                        // read it. If there is no previous entry, nothing is written, but
                        // navigation still goes up.
                        NavBackStackEntry entry = navController.getPreviousBackStackEntry();
                        if (entry != null) {
                            SavedStateHandle savedStateHandle = entry.getSavedStateHandle();
                            if (savedStateHandle != null) {
                                Object first = phoneAreaNumber.getFirst();
                                Object second = phoneAreaNumber.getSecond();
                                savedStateHandle.set("desk_guest", first + "|" + second + "|drop_in");
                            }
                        }
                        navController.navigateUp();
                    } else {
                        // Going up first removes the current screen, so the sell route is pushed
                        // onto the screen below it rather than on top of this one.
                        navController.navigateUp();
                        String first = (String) phoneAreaNumber.getFirst();
                        String second = (String) phoneAreaNumber.getSecond();
                        String gymId = (String) this.extra;
                        // GymSellRoute gets the gym id, both pair values and true, with its
                        // remaining seven arguments null.
                        androidx.navigation.p_2.m(navController,
                                new GymSellRoute(gymId, first, second, true, null, null, null, null, null, null, null), null, 6);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                // Delegates entirely to leaveBuilder with flag and the controller, state and
                // recipients stored in callback, state and extra.
                WorkoutBuilderScreenKt.leaveBuilder(this.flag, (NavHostController) this.callback, (MutableState) this.state, (GymRecipients) this.extra);
                return Unit.INSTANCE;
            case 3:
                // flag true removes the key in state with no haptic. flag false plays the haptic,
                // adds the key and then always runs the Function0 in extra.
                if ((this.flag)) {
                    ((BuilderActions) this.callback).remove((String) this.state);
                } else {
                    ProgramHaptics.perform();
                    ((BuilderActions) this.callback).add((String) this.state);
                    if (!(this.flag)) {
                        ((Function0) this.extra).invoke();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                {
                    ((HapticHelper) this.callback).performHaptic(3);
                    // plus and minus return new sets, and the result replaces the state value
                    // instead of the old set being changed in place.
                    MutableState selected = (MutableState) this.extra;
                    PerformanceCategory category = (PerformanceCategory) this.state;
                    // Toggles the category in the selected set.
                    selected.setValue(this.flag ? SetsKt.minus((Set) selected.getValue(), category) : SetsKt.plus((Set) selected.getValue(), category));
                    return Unit.INSTANCE;
                }
            case 5:
                // With flag true, a tap does nothing at all. Otherwise the haptic plays and the
                // metric key of the board tab in extra goes to callback.
                if (!(this.flag)) {
                    ((Haptics) this.state).perform();
                    ((Function1) this.callback).invoke(((BoardTab) this.extra).getMetric().getKey());
                }
                return Unit.INSTANCE;
            case 6:
                ((Haptics) this.callback).perform();
                ((Function2) this.state).invoke((RosterEntry) (this.extra), (this.flag ^ true));
                return Unit.INSTANCE;
            case 7:
                // Same guard as case 5: with flag false, the haptic plays and extra is passed
                // unchanged to callback.
                if (!(this.flag)) {
                    ((Haptics) this.state).perform();
                    ((Function1) this.callback).invoke(this.extra);
                }
                return Unit.INSTANCE;
            case 8:
                // Here state holds a TV layout rather than Haptics. With flag false, callback gets
                // a copy in which only the workout style is replaced by extra, keeping order,
                // hidden and figures. No haptic plays.
                if (!(this.flag)) {
                    ((Function1) this.callback).invoke(((TVLayout) this.state).copy(((TVLayout) this.state).getOrder(), ((TVLayout) this.state).getHidden(), (TVWorkoutStyle) (this.extra), ((TVLayout) this.state).getFigures()));
                }
                return Unit.INSTANCE;
            default:
                ((MutableState) this.extra).setValue(false);
                Function0 onOptionSelected = (Function0) this.callback;
                // With flag false, a non-null Function0 in state takes precedence. With flag true,
                // or when state is null, the Function0 in callback runs.
                if (!(this.flag)) {
                    Function0 function02 = (Function0) this.state;
                    if (function02 != null) {
                        onOptionSelected = function02;
                    }
                }
                onOptionSelected.invoke();
                return Unit.INSTANCE;
        }
    }
}
