/*
 * Re-invokes one of several composables with the captured name, type and flags when called with a
 * composer and an int. The variant picks the target. The incoming int is only cast and touched,
 * never passed on, and one of the two captured ints gets bit 0 set and goes through U before the
 * call.
 */
package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.program.plans.SellPlanComposables;
import com.ralnodor.app.feature.prs.ui.TeamBoardKtKt;
import com.ralnodor.app.feature.social.ui.WhiteboardKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restart lambda for composables taking a text and two ints; the variant selects which one.
public final class GymComposableLambda implements Function2 {
    public final String name;
    public final int type;
    public final int variant;
    public final int flags;

    /**
     * This constructor and the next take the same four values with name and type in swapped
     * positions. They store the values identically.
     */
    public GymComposableLambda(String name, int type, int flags, int variant) {
        this.variant = variant;
        this.name = name;
        this.type = type;
        this.flags = flags;
    }

    public GymComposableLambda(int type, String name, int flags, int variant) {
        this.variant = variant;
        this.type = type;
        this.name = name;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Variants 0, 4 and 6 set bit 0 on type and pass flags unchanged. The other
                // variants set bit 0 on flags and pass type unchanged.
                GymNavKtKt.GymSearchField(name, composer, androidx.compose.runtime.c_2.U(type | 1), flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                SellPlanComposables.CountWithLabel(type, androidx.compose.runtime.c_2.U(flags | 1), composer2, name);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).getClass();
                io.sentry.config.a_2.NumberLabelContent(type, androidx.compose.runtime.c_2.U(flags | 1), composer3, name);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).getClass();
                // Variants 3 and 5 make this same CountHeader call, and variants 4 and 6 likewise
                // make the same SectionHeader call.
                TeamBoardKtKt.CountHeader(name, type, composer4, androidx.compose.runtime.c_2.U(flags | 1));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).getClass();
                // SectionHeader always receives the bare Modifier companion, so no modifier can be
                // supplied through this lambda.
                WhiteboardKtKt.SectionHeader(name, androidx.compose.ui.Modifier.Companion, composer5, androidx.compose.runtime.c_2.U(type | 1), flags);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Number) obj2).intValue();
                TeamBoardKtKt.CountHeader(name, type, composer6, androidx.compose.runtime.c_2.U(flags | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Number) obj2).getClass();
                WhiteboardKtKt.SectionHeader(name, androidx.compose.ui.Modifier.Companion, composer7, androidx.compose.runtime.c_2.U(type | 1), flags);
                return Unit.INSTANCE;
            default:
                Composer composer8 = (Composer) obj;
                ((Number) obj2).getClass();
                // Any variant above 6 reaches this branch, which passes type, flags with bit 0
                // set, the composer and name, in the same order as variants 1 and 2.
                io.sentry.config.a_2.h(type, androidx.compose.runtime.c_2.U(flags | 1), composer8, name);
                return Unit.INSTANCE;
        }
    }
}
