/*
 * Stores up to three untyped arguments plus changed flags and, when invoked with a Composer,
 * dispatches on caseIndex to one of thirty composable functions across the prs, team board,
 * session, social, waiver, tools, tutorial and workout screens. Each case casts primary, secondary
 * and tertiary to the types its target expects, sets the lowest bit of changedFlags and passes
 * that through c_2.U. The role of each slot differs from case to case, so the caseIndex a caller
 * gives must match the slot layout that case reads.
 */
package com.ralnodor.app.feature.prs.ui;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.PickerSheet;
import com.ralnodor.app.data.model.BlockScore;
import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.data.model.WorkoutBlock;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.sessions.SessionComposablesKtKt;
import com.ralnodor.app.feature.social.data.Announcement;
import com.ralnodor.app.feature.social.data.NotificationPrefs;
import com.ralnodor.app.feature.social.data.UnitSystem;
import com.ralnodor.app.feature.social.ui.FontScaler;
import com.ralnodor.app.feature.social.ui.GroupCardModel;
import com.ralnodor.app.feature.social.ui.GroupPageModel;
import com.ralnodor.app.feature.social.ui.LoadedBoard;
import com.ralnodor.app.feature.social.ui.SocialActions;
import com.ralnodor.app.feature.social.ui.SocialComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;
import com.ralnodor.app.feature.social.ui.WhiteboardKtKt;
import com.ralnodor.app.feature.social.waivers.WaiverFormState;
import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;
import com.ralnodor.app.feature.tools.ToolsScreens;
import com.ralnodor.app.feature.tools.access.LiftTool;
import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;
import com.ralnodor.app.feature.tools.lifting.PlateFinish;
import com.ralnodor.app.feature.tools.lifting.PlateStyle;
import com.ralnodor.app.feature.tools.timer.GymTimerConfig;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.TimerComposables;
import com.ralnodor.app.feature.tools.timer.TimerComposablesKt;
import com.ralnodor.app.feature.tools.timer.TimerWod;
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks;
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi;
import com.ralnodor.app.feature.tools.ui.PlateComposablesKt;
import com.ralnodor.app.feature.tools.ui.SelectableRow;
import com.ralnodor.app.feature.tutorial.TutorialDemoData;
import com.ralnodor.app.feature.tutorial.TutorialDirector;
import com.ralnodor.app.feature.tutorial.TutorialStageKt;
import com.ralnodor.app.feature.tutorial.TutorialStep;
import com.ralnodor.app.feature.workout.BlockScoreSheetKt;
import com.ralnodor.app.feature.workout.SummaryUi;
import com.ralnodor.app.nav.TimerTool;

import com.ralnodor.app.feature.calendar.CalendarCallbacks;
import app.workout.report.HeroRef;
import app.workout.report.LoggedHeroScore;

import java.time.LocalDate;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda shared by many composables; caseIndex selects which one is re-invoked.
public final class ComposableContentLambda implements Function2 {
    /**
     * Cases 0 through 28 each have their own branch; every other value, negatives included, falls
     * through to the default BlockScoreSection call.
     */
    public final int caseIndex;
    /**
     * The slots are typed as Object, so a non-null value whose runtime type does not match the
     * cast in the selected case raises ClassCastException only when invoke runs, not at
     * construction.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * invoke never changes this field; each call ORs the lowest bit into a local copy.
     */
    public final int changedFlags;

    /**
     * changedFlags comes first and caseIndex second, followed by the three slots in order.
     */
    public ComposableContentLambda(int i, int caseIndex, Object primary, Object secondary, Object tertiary) {
        this.caseIndex = caseIndex;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.changedFlags = i;
    }

    /**
     * Always selects case 3, RankedList: time goes to primary as the TeamBoardSummary, values to
     * secondary as the Function1 and averages to tertiary as the unit system, which is the slot
     * layout case 3 casts even though the parameter order differs; weight becomes changedFlags.
     */
    public ComposableContentLambda(TeamBoardSummary time, PerformanceUnitSystem averages, Function1 values, int weight) {
        this.caseIndex = 3;
        this.primary = time;
        this.tertiary = averages;
        this.secondary = values;
        this.changedFlags = weight;
    }

    /**
     * Takes secondary before primary, with changedFlags and caseIndex last; swapping the first two
     * arguments routes them to the wrong casts.
     */
    public ComposableContentLambda(Object secondary, Object primary, Object tertiary, boolean interactive, int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.secondary = secondary;
        this.primary = primary;
        this.tertiary = tertiary;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (i) {
            case 0:
                num.intValue();
                // For example, stored flags 4 become 5 here; with 5 the value stays 5. Every
                // branch below repeats this step.
                int changedFlags = this.changedFlags | 1;
                // Case 0 requires a String in primary and a List in secondary.
                PrsComposables.renderSection((String) this.primary, (List) this.secondary, (PerformanceUnitSystem) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int changedFlags2 = this.changedFlags | 1;
                // The List is read from secondary but passed first, with the PerformanceMetric
                // from primary second.
                TeamBoardKtKt.TeamBarChart((List) this.secondary, (PerformanceMetric) this.primary, (PerformanceUnitSystem) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags2));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                int changedFlags3 = this.changedFlags | 1;
                // TeamBoardScreen needs callables in two slots: a Function0 in secondary and a
                // Function2 in tertiary.
                TeamBoardKtKt.TeamBoardScreen((String) this.primary, (Function0) this.secondary, (Function2) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags3));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                int changedFlags4 = this.changedFlags | 1;
                // This is the layout the four-argument constructor builds.
                TeamBoardKtKt.RankedList((TeamBoardSummary) this.primary, (PerformanceUnitSystem) this.tertiary, (Function1) this.secondary, composer, androidx.compose.runtime.c_2.U(changedFlags4));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                int changedFlags5 = this.changedFlags | 1;
                // StepsEditor reads the List from secondary and the Function1 from primary, so its
                // slot order is reversed from its parameter order.
                SessionComposablesKtKt.StepsEditor((List) this.secondary, (Function1) this.primary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags5));
                return Unit.INSTANCE;
            case 5:
                num.intValue();
                int changedFlags6 = this.changedFlags | 1;
                // ActiveSessionCard reads the session from secondary ahead of the String in
                // primary.
                SessionComposablesKtKt.ActiveSessionCard((PerformanceSession) this.secondary, (String) this.primary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags6));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                int changedFlags7 = this.changedFlags | 1;
                Function0 callback = (Function0) this.secondary;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.tertiary;
                SocialFeedKt.PostCard((GroupCardModel) this.primary, callback, modifier, composer, androidx.compose.runtime.c_2.U(changedFlags7));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                int changedFlags8 = this.changedFlags | 1;
                // AnnouncementDetail also reads secondary before primary, taking the Announcement
                // first.
                SocialFeedScreensKtKt.AnnouncementDetail((Announcement) this.secondary, (String) this.primary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags8));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                int changedFlags9 = this.changedFlags | 1;
                // WeekView receives the LocalDate from secondary between the page model and the
                // SocialActions.
                SocialFeedScreensKtKt.WeekView((GroupPageModel) this.primary, (LocalDate) this.secondary, (SocialActions) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags9));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                int changedFlags10 = this.changedFlags | 1;
                SocialComposablesKt.Ladder((LoadedBoard) this.primary, (UnitSystem) this.secondary, (androidx.compose.ui.Modifier) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags10));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                int changedFlags11 = this.changedFlags | 1;
                // GroupNotificationsSection puts NotificationPrefs from secondary ahead of the
                // String from primary.
                SocialComposablesKt.GroupNotificationsSection((NotificationPrefs) this.secondary, (String) this.primary, (Function2) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags11));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                int changedFlags12 = this.changedFlags | 1;
                SocialComposables.SectionHeader((String) this.primary, (String) this.secondary, (FontScaler) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags12));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                int changedFlags13 = this.changedFlags | 1;
                // LeaderboardList is the only target here that takes one more int after the flags,
                // and this branch always passes 0; the List comes from secondary and the Function2
                // from primary.
                WhiteboardKtKt.LeaderboardList((List) this.secondary, (Function2) this.primary, (androidx.compose.ui.Modifier) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags13), 0);
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                int changedFlags14 = this.changedFlags | 1;
                // ScoreStatus reads the BlockScore from secondary before the String in primary.
                WhiteboardKtKt.ScoreStatus((BlockScore) this.secondary, (String) this.primary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags14));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                int changedFlags15 = this.changedFlags | 1;
                // secondary must hold a byte array, which DocumentDialog receives alongside the
                // String from primary.
                WaiverScreensKt.DocumentDialog((String) this.primary, (byte[]) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags15));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                int changedFlags16 = this.changedFlags | 1;
                WaiverScreensKt.BitmapPreview((Bitmap) this.primary, (WaiverFormState) this.secondary, (Function1) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags16));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                int changedFlags17 = this.changedFlags | 1;
                // Both callbacks are Function0 values, and secondary is passed before tertiary.
                ToolsScreens.timerToolScreen((TimerTool) this.primary, (Function0) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags17));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                int changedFlags18 = this.changedFlags | 1;
                Function0 gateCallback = (Function0) this.secondary;
                Function2 content = (Function2) this.tertiary;
                // ToolGate receives the Function2 content from tertiary after the gate callback
                // from secondary.
                ToolsPaywallKt.ToolGate((LiftTool) this.primary, gateCallback, content, composer, androidx.compose.runtime.c_2.U(changedFlags18));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                int changedFlags19 = this.changedFlags | 1;
                TimerComposables.TimerScreen((GymTimerEngine) this.primary, (TimerWod) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags19));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                int changedFlags20 = this.changedFlags | 1;
                // tertiary is cast to the c_2 type from the ktor plugins package before PresetList
                // receives it.
                TimerComposablesKt.PresetList((GymTimerConfig) this.primary, (List) this.secondary, (io.ktor.client.plugins.api.c_2) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags20));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                int changedFlags21 = this.changedFlags | 1;
                // Uses the same slot layout as case 18, but with a GymTimerConfig in primary
                // instead of the engine.
                TimerComposablesKt.TimerRoute((GymTimerConfig) this.primary, (TimerWod) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags21));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                int changedFlags22 = this.changedFlags | 1;
                // Hands a PlateFinish, a PlateStyle and a Function0 to a_2.c, with the same flag
                // handling as the other branches.
                io.sentry.config.a_2.c((PlateFinish) this.primary, (PlateStyle) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags22));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                int changedFlags23 = this.changedFlags | 1;
                // renderRows takes the List from secondary ahead of the PlateCalculatorUi from
                // primary.
                SelectableRow.renderRows((List) this.secondary, (PlateCalculatorUi) this.primary, (PlateCalculatorCallbacks) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags23));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                int changedFlags24 = this.changedFlags | 1;
                PlateComposablesKt.PlateDialog((LoadUnit) this.primary, (Function0) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags24));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                int changedFlags25 = this.changedFlags | 1;
                Object demoData = this.secondary;
                TutorialStageKt.TutorialStage((TutorialDirector) this.primary, (TutorialDemoData) demoData, (androidx.compose.ui.Modifier) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags25));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                int changedFlags26 = this.changedFlags | 1;
                Object hintDemoData = this.secondary;
                // Reads the TutorialDemoData from secondary, the same slot case 24 uses, and an
                // AppScreens value from tertiary.
                TutorialStageKt.HintLayer((TutorialStep) this.primary, (TutorialDemoData) hintDemoData, (com.ralnodor.app.AppScreens) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags26));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                int changedFlags27 = this.changedFlags | 1;
                BlockScoreSheetKt.logScoreButton((HeroRef) this.primary, (LoggedHeroScore) this.secondary, (Function0) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags27));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                int changedFlags28 = this.changedFlags | 1;
                BlockScoreSheetKt.WorkoutSummaryContent((SummaryUi) this.primary, (CalendarCallbacks) this.secondary, (Function3) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags28));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                int changedFlags29 = this.changedFlags | 1;
                // Unlike case 27, the SummaryUi sits in secondary here because primary holds the
                // HeroRef.
                BlockScoreSheetKt.heroCard((HeroRef) this.primary, (SummaryUi) this.secondary, (Function3) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags29));
                return Unit.INSTANCE;
            default:
                num.intValue();
                int changedFlags30 = this.changedFlags | 1;
                // Every caseIndex outside 0 to 28 lands here, so the slots must then hold a
                // SummaryUi, a WorkoutBlock and CalendarCallbacks.
                BlockScoreSheetKt.BlockScoreSection((SummaryUi) this.primary, (WorkoutBlock) this.secondary, (CalendarCallbacks) this.tertiary, composer, androidx.compose.runtime.c_2.U(changedFlags30));
                return Unit.INSTANCE;
        }
    }
}
