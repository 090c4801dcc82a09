/*
 * Forwards seventeen captured values to AppHelpers.SupersetGroupCard when Compose invokes it. The
 * fifteen UI arguments go in constructor order, then the composer and two changed masks.
 */
package com.ralnodor.app.feature.program.builder;

import app.AppHelpers;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** (composer, $changed) -> AppHelpers.SupersetGroupCard(captured callbacks...). */
public final class EditorLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final List items;
    /**
     * The on and enabled names are positional. Each takes its meaning from the SupersetGroupCard
     * parameter at the same position, so reordering fields or constructor parameters rebinds
     * callbacks without error whenever the types match.
     */
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function1 onThird;
    public final Function0 onFourth;
    public final boolean enabledFirst;
    public final Function0 onFifth;
    public final Function0 onSixth;
    public final boolean enabledSecond;
    public final Function0 onSeventh;
    public final boolean enabledThird;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabledFourth;
    /**
     * firstFlags and secondFlags are the two masks captured when the lambda was built. They are
     * passed in this order as the last two arguments.
     */
    public final int firstFlags;
    public final int secondFlags;

    public EditorLambda(String title, String subtitle, List items, Function1 onFirst, Function1 onSecond,
                         Function1 onThird, Function0 onFourth, boolean enabledFirst, Function0 onFifth,
                         Function0 onSixth, boolean enabledSecond, Function0 onSeventh, boolean enabledThird,
                         androidx.compose.ui.Modifier modifier, boolean enabledFourth, int firstFlags, int secondFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.enabledFirst = enabledFirst;
        this.onFifth = onFifth;
        this.onSixth = onSixth;
        this.enabledSecond = enabledSecond;
        this.onSeventh = onSeventh;
        this.enabledThird = enabledThird;
        this.modifier = modifier;
        this.enabledFourth = enabledFourth;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object dollarComposer, Object changedObj) {
        Composer dollarComposer2 = (Composer) dollarComposer;
        ((Number) changedObj).intValue();
        // Only the first mask gets bit 0 set before c_2.U; for example, 6 becomes 7. The second
        // mask goes through c_2.U without it.
        int changed = androidx.compose.runtime.c_2.U(firstFlags | 1);
        int changed1 = androidx.compose.runtime.c_2.U(secondFlags);
        androidx.compose.ui.Modifier modifier = this.modifier;
        // enabledFourth comes last among the UI arguments, after modifier, not beside the other
        // enabled flags.
        boolean enabled = enabledFourth;
        AppHelpers.SupersetGroupCard(title, subtitle, items, onFirst, onSecond, onThird, onFourth,
            enabledFirst, onFifth, onSixth, enabledSecond, onSeventh, enabledThird, modifier, enabled,
            dollarComposer2, changed, changed1);
        return Unit.INSTANCE;
    }
}
