/*
 * Re-invokes one of five composables when called with a composer and an int, using arguments
 * captured at construction. Each constructor fixes variant to a value from 0 to 4 and stores its
 * arguments in shared slots. The case for that variant reads the slots back with matching casts,
 * so a constructor and its case must agree on slot use. Every case passes flags with bit 0 set
 * through U and passes changed unchanged.
 */
package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.ralnodor.app.feature.program.plans.PlanComposables;
import com.ralnodor.app.feature.program.plans.WorkoutPlan;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Restart lambda shared by several composables; the variant selects which one is recomposed.
public final class GymContentLambda implements Function2 {
    /**
     * Holds the icon for variants 0 and 4, the content lambda for 2, the modifier for 3 and the
     * plan for 1.
     */
    public final Object first;
    /**
     * Holds the click handler in variants 0, 2, 3 and 4, and the modifier in variant 1.
     */
    public final Object second;
    /**
     * Holds the modifier in variants 2 and 4, and a second string in variants 0, 1 and 3.
     */
    public final Object extra;
    public final String text;
    public final boolean flag;
    /**
     * Gets bit 0 set before U in every case. Variants 1 and 2 fill it from a parameter named
     * index.
     */
    public final int flags;
    public final int changed;
    /**
     * In variant 1 this slot carries the force argument, which goes back to PlanCard in the same
     * position.
     */
    public final boolean enabled;
    public final int variant;

    /**
     * The only constructor that yields variant 4, which invoke handles in its default branch.
     */
    public GymContentLambda(String text, Function0 onClick, Modifier modifier, boolean flag, ImageVector imageVector, boolean enabled, int flags, int changed) {
        this.variant = 4;
        this.text = text;
        this.second = onClick;
        this.extra = modifier;
        this.flag = flag;
        this.first = imageVector;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    public GymContentLambda(String text, boolean animateTint, Modifier modifier, boolean enabled, Function3 content, Function0 onClick, int index, int changed) {
        this.variant = 2;
        this.text = text;
        this.flag = animateTint;
        this.extra = modifier;
        this.enabled = enabled;
        this.first = content;
        this.second = onClick;
        this.flags = index;
        this.changed = changed;
    }

    public GymContentLambda(boolean truncate, String title, String subtitle, ImageVector imageVector, boolean enabled, Function0 onClick, int flags, int changed) {
        this.variant = 0;
        this.flag = truncate;
        this.text = title;
        this.extra = subtitle;
        this.first = imageVector;
        this.enabled = enabled;
        this.second = onClick;
        this.flags = flags;
        this.changed = changed;
    }

    public GymContentLambda(String text, boolean flag, String extra, Function0 onClick, Modifier modifier, boolean enabled, int flags, int changed) {
        this.variant = 3;
        this.text = text;
        this.flag = flag;
        this.extra = extra;
        this.second = onClick;
        this.first = modifier;
        this.enabled = enabled;
        this.flags = flags;
        this.changed = changed;
    }

    public GymContentLambda(WorkoutPlan workoutPlan, Modifier modifier, boolean flag, String text, String extra, boolean force, int index, int changed) {
        this.variant = 1;
        this.first = workoutPlan;
        this.second = modifier;
        this.flag = flag;
        this.text = text;
        this.extra = extra;
        this.enabled = force;
        this.flags = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // IconRow gets flag first, then title and subtitle, matching the order of the
                // variant-0 constructor's parameters.
                GymRowsKt.IconRow(this.flag, this.text, (String) this.extra, (ImageVector) this.first, this.enabled, (Function0) this.second, composer, androidx.compose.runtime.c_2.U(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                PlanComposables.PlanCard((WorkoutPlan) this.first, (Modifier) this.second, this.flag, (String) this.text, (String) this.extra, this.enabled, composer2, androidx.compose.runtime.c_2.U(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                PrsComposables.PrsSection((String) this.text, this.flag, (Modifier) this.extra, this.enabled, (Function3) this.first, (Function0) this.second, composer3, androidx.compose.runtime.c_2.U(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                // JoinGymPrompt takes its modifier from first, unlike variants 2 and 4, which keep
                // it in extra.
                SocialComposablesKt.JoinGymPrompt(this.text, this.flag, (String) this.extra, (Function0) this.second, (Modifier) this.first, this.enabled, composer4, androidx.compose.runtime.c_2.U(this.flags | 1), this.changed);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                // Any variant outside 0 to 3 lands here, so variant 4 renders AppActionButton with
                // the text, handler, modifier, flag, icon and enabled value.
                AppComponents.AppActionButton((String) this.text, (Function0) this.second, (Modifier) this.extra, this.flag, (ImageVector) this.first, this.enabled, composer5, androidx.compose.runtime.c_2.U(this.flags | 1), this.changed);
                return Unit.INSTANCE;
        }
    }
}
