/*
 * Restarts one composable with two captured object arguments and two captured ints when invoked
 * with a Composer and an Integer, and returns Unit. By kind, invoke calls InfoCard, PayPeriodRow,
 * GymCard, ExerciseListItem, ExerciseFilterField, LeaderboardRow, toolBanner and ToolHeader for 0
 * through 7, and ToolItemRow for any other value. Each branch casts firstArg and secondArg to the
 * types its target expects, so a stored object of the wrong type throws ClassCastException. The
 * int that carries the changed flags is firstInt for kinds 0, 2 and 7, and secondInt for the rest.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.db.ExerciseEntity;
import com.ralnodor.app.feature.gym.shifts.ShiftsScreensKt;
import com.ralnodor.app.feature.gym.ui.GymComponentsKt;
import com.ralnodor.app.feature.program.exercises.ExerciseComponentsKt;
import com.ralnodor.app.feature.social.data.WhiteboardRow;
import com.ralnodor.app.feature.social.ui.WhiteboardKtKt;
import com.ralnodor.app.feature.tools.access.ToolBannerKt;
import com.ralnodor.app.feature.tools.ui.ToolHeaderState;
import com.ralnodor.app.feature.tools.ui.ToolScaffoldKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import tools.ToolItem;

/** Recomposition lambda; {@code kind} selects which composable is restarted with the captured arguments. */
public final class ScheduleContentLambda implements Function2 {
    /**
     * Chooses the target in invoke: 0 InfoRow, 1 ShiftList, 2 GymCard, 3 ExerciseRow, 4
     * ExerciseFilterField, 5 LeaderboardRow, 6 AccessSection, 7 ToolHeader. Any other value calls
     * ToolItemRow.
     */
    public final int kind;
    /**
     * firstArg and secondArg are typed Object and cast per branch, for example to String for kind
     * 0, to List and Function1 for kind 1, and to Modifier for the second argument of kinds 3, 7
     * and the default.
     */
    public final Object firstArg;
    public final int firstInt;
    public final Object secondArg;
    public final int secondInt;

    /**
     * The two constructors differ only in parameter order, (Object, int, Object, int) versus
     * (Object, Object, int, int). Java picks one by argument types, and both store into the same
     * fields.
     */
    public ScheduleContentLambda(Object firstArg, int firstInt, Object secondArg, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.firstInt = firstInt;
        this.secondArg = secondArg;
        this.secondInt = secondInt;
    }

    public ScheduleContentLambda(Object firstArg, Object secondArg, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (this.kind) {
            case 0: {
                changed.getClass();
                String str = (String) this.firstArg;
                String str2 = (String) this.secondArg;
                // The lowest bit is set on firstInt before c_2.U, so firstInt 4 becomes 5, while
                // secondInt goes unchanged as InfoCard's last argument.
                int flags = androidx.compose.runtime.c_2.U(this.firstInt | 1);
                ScheduleScreensKt.InfoCard(str, str2, composer, flags, this.secondInt);
                return unit;
            }
            case 1: {
                changed.intValue();
                List list = (List) this.firstArg;
                Function1 function1 = (Function1) this.secondArg;
                // firstInt is passed as PayPeriodRow's second argument, and secondInt supplies the
                // flags; for example, secondInt 0 becomes 1.
                int flags = androidx.compose.runtime.c_2.U(this.secondInt | 1);
                com.ralnodor.app.feature.gym.shifts.PayPeriodRowKt.PayPeriodRow(list, this.firstInt, function1, composer, flags);
                return unit;
            }
            case 2: {
                changed.getClass();
                int flags = androidx.compose.runtime.c_2.U(this.firstInt | 1);
                Function3 content = (Function3) this.secondArg;
                // secondInt is passed unchanged as GymCard's last argument, after the flags built
                // from firstInt.
                int defaults = this.secondInt;
                com.ralnodor.app.feature.gym.ui.GymCardKt.GymCard((androidx.compose.ui.Modifier) this.firstArg, content, composer, flags, defaults);
                return unit;
            }
            case 3: {
                changed.getClass();
                int flags = androidx.compose.runtime.c_2.U(this.secondInt | 1);
                int value = this.firstInt;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.secondArg;
                com.ralnodor.app.feature.program.exercises.ExerciseUiKt.ExerciseListItem((ExerciseEntity) this.firstArg, value, modifier, composer, flags);
                return unit;
            }
            case 4: {
                changed.intValue();
                int flags = androidx.compose.runtime.c_2.U(this.secondInt | 1);
                // ExerciseFilterField gets the String and the Function1 from the captured objects,
                // with firstInt between them.
                ExerciseComponentsKt.ExerciseFilterField((String) this.firstArg, this.firstInt, (Function1) this.secondArg,
                        composer, flags);
                return unit;
            }
            case 5: {
                changed.intValue();
                int flags = androidx.compose.runtime.c_2.U(this.secondInt | 1);
                // secondArg must be a Function2 here, and it reaches LeaderboardRow as its third
                // argument.
                WhiteboardKtKt.LeaderboardRow((WhiteboardRow) this.firstArg, this.firstInt, (Function2) this.secondArg,
                        composer, flags);
                return unit;
            }
            case 6: {
                changed.getClass();
                int flags = androidx.compose.runtime.c_2.U(this.secondInt | 1);
                // The second object is cast to ComposableLambda, not to a plain function type,
                // before it reaches toolBanner.
                androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.secondArg;
                ToolBannerKt.toolBanner((androidx.compose.ui.Modifier) this.firstArg, this.firstInt, content, composer,
                        flags);
                return unit;
            }
            case 7: {
                changed.getClass();
                // Like kind 0, kind 7 takes its flags from firstInt and passes secondInt last,
                // unchanged.
                int flags = androidx.compose.runtime.c_2.U(this.firstInt | 1);
                ToolScaffoldKt.ToolHeader((ToolHeaderState) this.firstArg, (androidx.compose.ui.Modifier) this.secondArg,
                        composer, flags, this.secondInt);
                return unit;
            }
            default: {
                changed.getClass();
                // The default branch also catches kinds below 0 or above 7, and calls ToolItemRow
                // with firstInt as its second argument.
                int flags = androidx.compose.runtime.c_2.U(this.secondInt | 1);
                int value = this.firstInt;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.secondArg;
                ToolScaffoldKt.ToolItemRow((ToolItem) this.firstArg, value, modifier, composer, flags);
                return unit;
            }
        }
    }
}
