/*
 * Reruns SessionList, WorkoutDayCard or WorkoutWhiteboard with the values captured at
 * construction. Each constructor fixes variant and fills the same untyped slots: 0 holds a
 * session, plan lists, a unit system and callbacks; 1 holds a published workout, a day, a marker
 * and four actions; 2 holds a published workout, scoreboard state, the user's score, three
 * handlers and a modifier. invoke casts each slot back to the type its own constructor stored, so
 * a constructor's slot layout and its invoke branch must be changed together.
 */
package com.ralnodor.app.feature.prs.ui.sessions;

import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.social.data.PublishedWorkout;
import com.ralnodor.app.feature.social.ui.MyBlockScore;
import com.ralnodor.app.feature.social.ui.ScoreboardState;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;
import com.ralnodor.app.feature.social.ui.SocialMarker;
import com.ralnodor.app.feature.social.ui.WhiteboardKtKt;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda shared by three composables; the captured values mean different things per variant.
public final class SessionComposableLambda implements Function2 {
    /**
     * Set only by the constructors, to 0, 1 or 2; the value 2 is handled by the default branch.
     */
    public final int variant;
    /**
     * subject holds the main object of each variant, the session or the published workout; what
     * first through sixth hold depends on variant, as the constructor assignments show.
     */
    public final Object subject;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The two flags go straight through as the two boolean parameters of whichever composable
     * runs.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object fifth;
    public final Object sixth;
    /**
     * Changed bits from the original call, forwarded with the lowest bit set.
     */
    public final int changed;

    public SessionComposableLambda(PerformanceSession session, List plans, List morePlans, List planGroups, PerformanceUnitSystem unitSystem, boolean firstFlag, boolean secondFlag, String text, SessionCallbacks sessionCallbacks, int changed) {
        this.variant = 0;
        this.subject = session;
        this.first = plans;
        this.second = morePlans;
        this.third = planGroups;
        this.fourth = unitSystem;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.fifth = text;
        this.sixth = sessionCallbacks;
        this.changed = changed;
    }

    /**
     * The slot order differs from variant 0: first is the day, second is the marker, and the flags
     * hold isWriter and useClockTime.
     */
    public SessionComposableLambda(PublishedWorkout workout, LocalDate day, boolean isWriter, SocialMarker marker, boolean useClockTime, Function0 myR, Function0 myS, Function0 feedback, Function0 edit, int changed) {
        this.variant = 1;
        this.subject = workout;
        this.first = day;
        this.firstFlag = isWriter;
        this.second = marker;
        this.secondFlag = useClockTime;
        this.third = myR;
        this.fourth = myS;
        this.fifth = feedback;
        this.sixth = edit;
        this.changed = changed;
    }

    /**
     * In this layout, first and second hold the scoreboard and score, third to fifth hold the
     * three handlers, and sixth holds the modifier.
     */
    public SessionComposableLambda(PublishedWorkout published, boolean isMine, boolean useClockTime, ScoreboardState scoreboard, MyBlockScore myScore, Function2 onScoreChange, Function1 cycleEffort, Function3 onBonusChange, androidx.compose.ui.Modifier modifier, int changed) {
        this.variant = 2;
        this.subject = published;
        this.firstFlag = isMine;
        this.secondFlag = useClockTime;
        this.first = scoreboard;
        this.second = myScore;
        this.third = onScoreChange;
        this.fourth = cycleEffort;
        this.fifth = onBonusChange;
        this.sixth = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Each branch sets bit 0 of the captured changed value before handing it to U. The
                // incoming int is unboxed and otherwise ignored.
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                SessionUiKt.SessionList((PerformanceSession) this.subject, (List) this.first, (List) this.second, (List) this.third, (PerformanceUnitSystem) this.fourth, this.firstFlag, this.secondFlag, (String) this.fifth, (SessionCallbacks) this.sixth, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                // Each slot is cast into a named local, and the locals are passed in the order of
                // WorkoutDayCard's parameter list.
                PublishedWorkout publishedWorkout = (PublishedWorkout) this.subject;
                LocalDate day = (LocalDate) this.first;
                boolean isWriter = this.firstFlag;
                SocialMarker socialMarker = (SocialMarker) this.second;
                boolean useClockTime = this.secondFlag;
                Function0 myR = (Function0) this.third;
                Function0 myS = (Function0) this.fourth;
                Function0 feedback = (Function0) this.fifth;
                Function0 edit = (Function0) this.sixth;
                SocialFeedScreensKtKt.WorkoutDayCard(publishedWorkout, day, isWriter, socialMarker, useClockTime, myR, myS, feedback, edit, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                // WorkoutWhiteboard takes one more int after the changed bits, and 0 is passed for
                // it.
                WhiteboardKtKt.WorkoutWhiteboard((PublishedWorkout) this.subject, this.firstFlag, this.secondFlag, (ScoreboardState) this.first, (MyBlockScore) this.second, (Function2) this.third, (Function1) this.fourth, (Function3) this.fifth, (androidx.compose.ui.Modifier) this.sixth, composer, updatedChanged, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
