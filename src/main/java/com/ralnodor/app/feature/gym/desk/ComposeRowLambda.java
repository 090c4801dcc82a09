/*
 * Captures the arguments for a button composable and replays them when invoked with a Composer and
 * a number. Mode 0 calls AppUtils.ActionButton and mode 1 calls PrsComposables.PrsActionButton,
 * both with the same eight-argument order built from the same fields. The two constructors differ
 * only in where the Function0 and Modifier parameters sit, and that position is what picks the
 * mode.
 */
package com.ralnodor.app.feature.gym.desk;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import app.util2.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeRowLambda implements Function2 {
    public final int mode;
    public final String exclude;
    public final boolean selected;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final Function0 onLoaded;
    public final int stateOne;
    public final int onScanError;

    /**
     * Mode 1 takes the Modifier before the Function0; passing them the other way round selects the
     * other constructor and so the other button.
     */
    public ComposeRowLambda(String str, boolean z, androidx.compose.ui.Modifier modifier, boolean z2, Function0 function0, int i, int i2) {
        this.mode = 1;
        this.exclude = str;
        this.selected = z;
        this.modifier = modifier;
        this.enabled = z2;
        this.onLoaded = function0;
        this.stateOne = i;
        this.onScanError = i2;
    }

    public ComposeRowLambda(String str, boolean z, Function0 function0, androidx.compose.ui.Modifier modifier, boolean z2, int i, int i2) {
        this.mode = 0;
        this.exclude = str;
        this.selected = z;
        this.onLoaded = function0;
        this.modifier = modifier;
        this.enabled = z2;
        this.stateOne = i;
        this.onScanError = i2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.mode) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Number) num).intValue();
                // stateOne goes first with its low bit forced on, then onScanError, then the
                // composer, ahead of the captured modifier, text, callback and two flags; the
                // number argument is unboxed and discarded.
                AppUtils.ActionButton(androidx.compose.runtime.c_2.U(this.stateOne | 1), this.onScanError, composer2, this.modifier, this.exclude, this.onLoaded, this.selected, this.enabled);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Number) num).intValue();
                PrsComposables.PrsActionButton(androidx.compose.runtime.c_2.U(this.stateOne | 1), this.onScanError, composer3, this.modifier, this.exclude, this.onLoaded, this.selected, this.enabled);
                return kotlin.Unit.INSTANCE;
        }
    }
}
