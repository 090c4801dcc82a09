/*
 * Replays one ContentCard call, with its click callback, modifier and composable content lambda,
 * once invoke is given a Composer. The constructor chosen decides the target. The one taking
 * onClick first sets kind 1 and calls AppComponents.ContentCard; the one taking the modifier first
 * sets kind 0 and calls the ProgramComposablesKt version. Both targets receive the same arguments
 * in the same order.
 */
package com.ralnodor.app.feature.program.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProgramSectionContent implements Function2 {
    // Selects which composable invoke() re-runs.
    public final int kind;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * The content lambda is passed on as stored, so the card draws whatever content the original
     * call gave it.
     */
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final int changed;
    public final int defaults;

    public ProgramSectionContent(Function0 onClick, Modifier modifier, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults) {
        this.kind = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public ProgramSectionContent(Modifier modifier, Function0 onClick, androidx.compose.runtime.internal.ComposableLambda content, int changed, int defaults) {
        this.kind = 0;
        this.modifier = modifier;
        this.onClick = onClick;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The change mask gets its lowest bit set, so 2 becomes 3, and the defaults mask
                // passes unchanged.
                int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.compose.runtime.internal.ComposableLambda content = this.content;
                ProgramComposablesKt.ContentCard(iUpdateChangedFlags, this.defaults, composer, content, this.modifier, this.onClick);
                return Unit.INSTANCE;
            // Any kind other than 0 ends here; of the two constructors, only the onClick-first one
            // produces such a kind.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.compose.runtime.internal.ComposableLambda content2 = this.content;
                int defaults = this.defaults;
                Function0 function0 = this.onClick;
                AppComponents.ContentCard(iUpdateChangedFlags2, defaults, composer2, content2, this.modifier, function0);
                return Unit.INSTANCE;
        }
    }
}
