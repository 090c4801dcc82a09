/*
 * Bundles the arguments of one of three composable calls so invoke can re-run it. Kind 0 draws a
 * plan week through PlanViewsKt.PlanWeek, kind 1 a chat bubble and kind 2 a layout editor. The
 * constructor used fixes the kind, and the same untyped fields carry different values per kind.
 * invoke therefore casts each field back to the type its constructor stored.
 */
package com.ralnodor.app.feature.program.plans;

import com.ralnodor.app.feature.social.data.TVLayout;
import com.ralnodor.app.feature.social.ui.ChatSide;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialScreenLayouts;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanSlotContent implements Function2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    public final Object item;
    /**
     * For kind 0 this is the week index; for kinds 1 and 2 it holds the change mask.
     */
    public final int number;
    public final Object detail;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object extra;
    /**
     * For kind 0 this is the change mask; for kinds 1 and 2 it holds the defaults mask, which is
     * passed on unchanged.
     */
    public final int flags;

    /**
     * Kind 0: detail holds the Week and extra holds the click callback.
     */
    public PlanSlotContent(WorkoutPlan workoutPlan, int weekIndex, WorkoutPlan.Week week, boolean firstFlag, boolean secondFlag, Function0 onClick, int changed) {
        this.kind = 0;
        this.item = workoutPlan;
        this.number = weekIndex;
        this.detail = week;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.extra = onClick;
        this.flags = changed;
    }

    /**
     * Kind 2: detail holds the change callback and extra holds the modifier.
     */
    public PlanSlotContent(TVLayout layout, boolean firstFlag, Function1 onChange, Modifier modifier, boolean secondFlag, int changed, int defaults) {
        this.kind = 2;
        this.item = layout;
        this.firstFlag = firstFlag;
        this.detail = onChange;
        this.extra = modifier;
        this.secondFlag = secondFlag;
        this.number = changed;
        this.flags = defaults;
    }

    public PlanSlotContent(String text, ChatSide chatSide, boolean firstFlag, Modifier modifier, boolean secondFlag, int changed, int defaults) {
        this.kind = 1;
        this.item = text;
        this.detail = chatSide;
        this.firstFlag = firstFlag;
        this.extra = modifier;
        this.secondFlag = secondFlag;
        this.number = changed;
        this.flags = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 0 takes its mask from flags with the lowest bit set, so 6 becomes 7;
                // PlanWeek gets no defaults mask.
                int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.flags | 1);
                PlanViewsKt.PlanWeek((WorkoutPlan) this.item, this.number, (WorkoutPlan.Week) this.detail, this.firstFlag, this.secondFlag, (Function0) this.extra, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kinds 1 and 2 read the change mask from number instead, and pass flags through
                // as the defaults mask.
                int iUpdateChangedFlags2 = androidx.compose.runtime.c_2.U(this.number | 1);
                boolean secondFlag = this.secondFlag;
                int defaults = this.flags;
                SocialComposablesKt.ChatBubble((String) this.item, (ChatSide) this.detail, this.firstFlag, (Modifier) this.extra, secondFlag, composer2, iUpdateChangedFlags2, defaults);
                return Unit.INSTANCE;
            // Every kind other than 0 or 1, not only 2, ends up here and casts item to TVLayout.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags3 = androidx.compose.runtime.c_2.U(this.number | 1);
                boolean secondFlag2 = this.secondFlag;
                int defaults2 = this.flags;
                SocialScreenLayouts.LayoutEditor((TVLayout) this.item, this.firstFlag, (Function1) this.detail, (Modifier) this.extra, secondFlag2, composer3, iUpdateChangedFlags3, defaults2);
                return Unit.INSTANCE;
        }
    }
}
