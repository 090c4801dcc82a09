/*
 * Stores a primary object, a second object, one boolean and a changed mask so that one of many
 * composables can be called again later; invoke switches on caseIndex, casts the two Object fields
 * to the types that target needs and calls it with the composer and changed | 1 passed through
 * c_2.U. Cases 0 to 18 each map to a different composable across several features, and every other
 * index falls through to FigureRenderer.renderClip. Three constructors take caseIndex from the
 * caller and differ only in parameter order; the fourth always selects case 3.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.feature.gym.billing.BillingComposablesKt;
import com.ralnodor.app.feature.gym.desk.DeskScreensKt;
import com.ralnodor.app.feature.gym.screens.GymScreens;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceCategory;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;
import com.ralnodor.app.feature.prs.model.PerformanceSummaryKind;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.AthleteBest;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.TeamBoardKt;
import com.ralnodor.app.feature.social.data.Announcement;
import com.ralnodor.app.feature.social.data.BoardFamily;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks;
import com.ralnodor.app.feature.social.ui.SocialScreenLayouts;
import com.ralnodor.app.feature.tools.access.LiftTool;
import com.ralnodor.app.feature.tools.access.ToolDemosKt;
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks;
import com.ralnodor.app.feature.tools.ui.PlateCalculatorUi;
import com.ralnodor.app.feature.tools.ui.SelectableRow;
import com.ralnodor.app.ui.components.RefreshDefaults;
import com.ralnodor.app.ui.figures.ExerciseClip;
import com.ralnodor.app.ui.figures.FigureRenderer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeDispatchLambda implements Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> {
    public final int caseIndex;
    /**
     * Neither field has a fixed role: depending on the case they carry text, model objects, a
     * Modifier, a layout scope, a NavHostController, composable lambdas or callbacks, and invoke's
     * casts decide which. A value of the wrong type for the chosen case throws ClassCastException
     * when invoke runs, not at construction.
     */
    public final Object primary, callbackOrValue;

    /**
     * The one boolean every target takes; it goes first for JoinGymDialog, athleteSection and
     * PlateCalculatorPanel, third for BillingRow, AddGuestScreen, MetricRow, LayoutPreview,
     * ToolDemo and RefreshLogoIndicator, and second elsewhere.
     */
    public final boolean flag;
    /**
     * Raw mask from the caller; invoke never passes it as is but ORs in 1 and runs it through
     * c_2.U first.
     */
    public final int changed;

    /**
     * Despite the parameter names this constructor serves any case the caller names; it only fixes
     * the order (flag, primary, callbackOrValue).
     */
    public ComposeDispatchLambda(boolean actionEnabled, Object content, Object onAction, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.flag = actionEnabled;
        this.primary = content;
        this.callbackOrValue = onAction;
        this.changed = changed;
    }

    /**
     * Fills the same fields as the other constructors, in the order (primary, callbackOrValue,
     * flag); the choice of constructor affects only how call sites list arguments.
     */
    public ComposeDispatchLambda(Object onBack, Object selectedTab, boolean isOwned, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = onBack;
        this.callbackOrValue = selectedTab;
        this.flag = isOwned;
        this.changed = changed;
    }

    /**
     * Order here is (primary, flag, callbackOrValue), again with caseIndex supplied by the caller.
     */
    public ComposeDispatchLambda(Object selectedTab, boolean isMember, Object onTabSelected, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.primary = selectedTab;
        this.flag = isMember;
        this.callbackOrValue = onTabSelected;
        this.changed = changed;
    }

    /**
     * The only constructor that fixes its case: the controller goes into callbackOrValue and the
     * gym name into primary, matching how case 3 unpacks them.
     */
    public ComposeDispatchLambda(androidx.navigation.NavHostController navController, String gymName, boolean isOffline, int changed) {
        this.caseIndex = 3;
        this.callbackOrValue = navController;
        this.primary = gymName;
        this.flag = isOffline;
        this.changed = changed;
    }

    @Override
    public final kotlin.Unit invoke(androidx.compose.runtime.Composer composer, Integer n) {
        int n2 = this.caseIndex;
        androidx.compose.runtime.Composer iVar = composer;
        Integer n3 = n;
        // Only the fall-through path after the switch reads this; it starts false and is set from
        // flag there.
        boolean bl = false;
        switch (n2) {
            case 0: {

                // Every case discards this unboxed value, so the composer's int argument has no
                // effect beyond a NullPointerException when it is null.
                n3.intValue();
                int n4 = androidx.compose.runtime.c_2.U(this.changed | 1);
                boolean bl2 = this.flag;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.callbackOrValue;
                // The final argument is always the constant 0 here rather than a stored value.
                CalendarComposablesKt.LabelWithIcon((String)this.primary, bl2, modifier, iVar, n4, 0);
                return kotlin.Unit.INSTANCE;
            }

            case 1: {

                n3.intValue();
                int n5 = androidx.compose.runtime.c_2.U(this.changed | 1);
                ExerciseHistoryUiKt.EntryValue((HistoryEntry)this.primary, this.flag, (androidx.compose.ui.Modifier)this.callbackOrValue, iVar, n5);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {

                n3.intValue();
                int n6 = androidx.compose.runtime.c_2.U(this.changed | 1);
                BillingComposablesKt.BillingRow((String)this.primary, (String)this.callbackOrValue, this.flag, iVar, n6);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {

                n3.intValue();
                int n7 = androidx.compose.runtime.c_2.U(this.changed | 1);
                DeskScreensKt.AddGuestScreen((androidx.navigation.NavHostController)this.callbackOrValue, (String)this.primary, this.flag, iVar, n7);
                return kotlin.Unit.INSTANCE;
            }

            case 4: {

                n3.intValue();
                int n8 = androidx.compose.runtime.c_2.U(this.changed | 1);
                // primary is cast to Function0 and callbackOrValue to Function3; these casts check
                // only the raw interface, so mismatched type arguments are not caught here.
                com.ralnodor.app.feature.gym.screens.GymScreensKt.JoinGymDialog(this.flag, (Function0<kotlin.Unit>)this.primary, (Function3)this.callbackOrValue, iVar, n8);
                return kotlin.Unit.INSTANCE;
            }

            case 5: {

                n3.intValue();
                int n9 = androidx.compose.runtime.c_2.U(this.changed | 1);
                PrsComposables.athleteRow((PerformanceAthlete)this.primary, this.flag, (Function0<kotlin.Unit>)this.callbackOrValue, iVar, n9);
                return kotlin.Unit.INSTANCE;
            }

            case 6: {

                n3.intValue();
                int n10 = androidx.compose.runtime.c_2.U(this.changed | 1);
                PerformanceMetric performanceMetric = (PerformanceMetric)this.callbackOrValue;
                boolean bl3 = this.flag;
                // primary holds the RowScope receiver that MetricRow is called on, passed as its
                // first argument.
                androidx.compose.foundation.layout.RowScope layoutScope = (androidx.compose.foundation.layout.RowScope)this.primary;
                PrsComposables.MetricRow(layoutScope, performanceMetric, bl3, iVar, n10);
                return kotlin.Unit.INSTANCE;
            }

            case 7: {

                n3.intValue();
                int n11 = androidx.compose.runtime.c_2.U(this.changed | 1);
                PrsComposables.metricDetail((PerformanceMetric)this.primary, this.flag, (Function0<kotlin.Unit>)this.callbackOrValue, iVar, n11);
                return kotlin.Unit.INSTANCE;
            }

            case 8: {

                n3.intValue();
                int n12 = androidx.compose.runtime.c_2.U(this.changed | 1);
                PrsComposables.summaryCard((PerformanceSummaryKind)this.primary, this.flag, (Function0<kotlin.Unit>)this.callbackOrValue, iVar, n12);
                return kotlin.Unit.INSTANCE;
            }

            case 9: {

                n3.intValue();
                int n13 = androidx.compose.runtime.c_2.U(this.changed | 1);
                PrsComposables.categoryCard((PerformanceCategory)this.primary, this.flag, (Function0<kotlin.Unit>)this.callbackOrValue, iVar, n13);
                return kotlin.Unit.INSTANCE;
            }

            case 10: {

                n3.intValue();
                int n14 = androidx.compose.runtime.c_2.U(this.changed | 1);
                // Both Object fields carry composable lambdas here, handed on after flag.
                androidx.compose.runtime.internal.ComposableLambda function2 = (androidx.compose.runtime.internal.ComposableLambda)this.primary;
                androidx.compose.runtime.internal.ComposableLambda function22 = (androidx.compose.runtime.internal.ComposableLambda)this.callbackOrValue;
                PrsComposables.athleteSection(this.flag, function2, function22, iVar, n14);
                return kotlin.Unit.INSTANCE;
            }

            case 11: {

                n3.intValue();
                int n15 = androidx.compose.runtime.c_2.U(this.changed | 1);
                // callbackOrValue carries a plain value here, the unit system, rather than a
                // callback.
                TeamBoardKt.renderLeaderSummary((AthleteBest)this.primary, this.flag, (PerformanceUnitSystem)this.callbackOrValue, iVar, n15);
                return kotlin.Unit.INSTANCE;
            }

            case 12: {

                n3.intValue();
                int n16 = androidx.compose.runtime.c_2.U(this.changed | 1);
                SocialComposablesKt.JoinChatPrompt((String)this.primary, this.flag, (SocialScreenCallbacks)this.callbackOrValue, iVar, n16);
                return kotlin.Unit.INSTANCE;
            }

            case 13: {

                n3.intValue();
                int n17 = androidx.compose.runtime.c_2.U(this.changed | 1);
                SocialFeedScreensKtKt.AnnouncementCard((Announcement)this.primary, this.flag, (Function0<kotlin.Unit>)this.callbackOrValue, iVar, n17);
                return kotlin.Unit.INSTANCE;
            }

            case 14: {

                n3.intValue();
                int n18 = androidx.compose.runtime.c_2.U(this.changed | 1);
                SocialComposablesKt.PersonSummaryRow((BoardFamily)this.primary, this.flag, (Function0<kotlin.Unit>)this.callbackOrValue, iVar, n18);
                return kotlin.Unit.INSTANCE;
            }

            case 15: {

                n3.intValue();
                int n19 = androidx.compose.runtime.c_2.U(this.changed | 1);
                // The cast is to ArrayList, not List, so any other List implementation in primary
                // throws ClassCastException; the trailing 0 is a constant last argument.
                SocialScreenLayouts.LayoutPreview((ArrayList)this.primary, (androidx.compose.ui.Modifier)this.callbackOrValue, this.flag, iVar, n19, 0);
                return kotlin.Unit.INSTANCE;
            }

            case 16: {

                n3.intValue();
                int n20 = androidx.compose.runtime.c_2.U(this.changed | 1);
                LoadUnit loadUnit = (LoadUnit)this.callbackOrValue;
                boolean bl4 = this.flag;
                LiftTool liftTool = (LiftTool)this.primary;
                ToolDemosKt.ToolDemo(liftTool, loadUnit, bl4, iVar, n20);
                return kotlin.Unit.INSTANCE;
            }

            case 17: {

                n3.intValue();
                int n21 = androidx.compose.runtime.c_2.U(this.changed | 1);
                PlateCalculatorUi plateCalculatorUi = (PlateCalculatorUi)this.primary;
                PlateCalculatorCallbacks plateCalculatorCallbacks = (PlateCalculatorCallbacks)this.callbackOrValue;
                boolean bl5 = this.flag;
                // flag leads here, ahead of the panel state in primary and the callbacks in
                // callbackOrValue.
                SelectableRow.PlateCalculatorPanel(bl5, plateCalculatorUi, plateCalculatorCallbacks, iVar, n21);
                return kotlin.Unit.INSTANCE;
            }

            case 18: {

                n3.intValue();
                int n22 = androidx.compose.runtime.c_2.U(this.changed | 1);
                // primary is the BoxWithConstraintsScope and callbackOrValue the
                // PullToRefreshState, both passed along with flag.
                RefreshDefaults.RefreshLogoIndicator((androidx.compose.foundation.layout.BoxWithConstraintsScope)this.primary, (androidx.compose.material3.pulltorefresh.PullToRefreshState)this.callbackOrValue, this.flag, iVar, n22);
                return kotlin.Unit.INSTANCE;
            }
        }
        // Reached for any caseIndex outside 0 to 18, including negatives, since the switch has no
        // default; for example, caseIndex 19 or -1 renders the ExerciseClip in primary.
        n3.intValue();
        int n23 = androidx.compose.runtime.c_2.U(this.changed | 1);
        androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier)this.callbackOrValue;
        // Copying flag into bl gives the same value as passing flag directly.
        if (this.flag) {
            bl = true;
        }
        FigureRenderer.renderClip((ExerciseClip)this.primary, bl, modifier, iVar, n23);
        return kotlin.Unit.INSTANCE;
    }
}
