/*
 * Replays one of three composables that take a single float size plus two flag words, returning
 * Unit. The caller's kind picks the target: 0 GymUiComponents.SectionDivider, 1
 * PrsComposables.SizedSpacer, any other value Asn1Utils.SizedContent. All three receive identical
 * arguments, so only the callee changes between branches.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import util.Asn1Utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymSizedLambda implements Function2 {
    public final float size;
    public final int changedFlags;
    public final int extraFlags;
    public final int kind;

    /**
     * Argument order is size, changedFlags, extraFlags, kind; a kind such as 5 or -1 is accepted
     * and selects the default branch.
     */
    public GymSizedLambda(float f, int i2, int i3, int i4) {
        this.kind = i4;
        this.size = f;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changedFlags is ORed with 1 before c_2.U, so 0 becomes 1; extraFlags passes
                // through unchanged.
                GymUiComponents.SectionDivider(this.size, composer, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PrsComposables.SizedSpacer(this.size, composer2, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Every kind other than 0 and 1 ends up here, with the same argument order as the
                // other two branches.
                Asn1Utils.SizedContent(this.size, composer3, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
