/*
 * Replays one of five text-style composables with a String, a Modifier, a long colour value and
 * two flag words, returning Unit. kind picks the target: 0 GymUiComponents.Badge, 1
 * ProgramComposablesKt.UppercaseText, 2 AppComponents.sectionTitle, 3 PrsComposables.RoleBadge,
 * any other value AppComponents.TintedText. All five targets take the same arguments in the same
 * order, so only the callee differs between branches.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymIconLambda implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final long color;
    public final int changedFlags;
    public final int extraFlags;
    public final int kind;

    /**
     * Always yields kind 0; it differs from the six-argument constructor below only in argument
     * order (long before Modifier) and in not taking a kind.
     */
    public GymIconLambda(String str, long j2, Modifier modifier, int i2, int i3) {
        this.kind = 0;
        this.text = str;
        this.color = j2;
        this.modifier = modifier;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A kind outside 0 to 3, such as 7 or -1, is not rejected but falls to TintedText.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changedFlags gains bit 0 before c_2.U, so 10 becomes 11; extraFlags is passed as
                // stored.
                GymUiComponents.Badge(c_2.U(this.changedFlags | 1), this.extraFlags, this.color, composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProgramComposablesKt.UppercaseText(c_2.U(this.changedFlags | 1), this.extraFlags, this.color, composer2, this.modifier, this.text);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppComponents.sectionTitle(c_2.U(this.changedFlags | 1), this.extraFlags, this.color, composer3, this.modifier, this.text);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                PrsComposables.RoleBadge(c_2.U(this.changedFlags | 1), this.extraFlags, this.color, composer4, this.modifier, this.text);
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppComponents.TintedText(c_2.U(this.changedFlags | 1), this.extraFlags, this.color, composer5, this.modifier, this.text);
                return Unit.INSTANCE;
        }
    }

    /**
     * The caller chooses kind here with no range check, so any value other than 0, 1, 2 or 3
     * routes to the default branch.
     */
    public GymIconLambda(String str, Modifier modifier, long j2, int i2, int i3, int i4) {
        this.kind = i4;
        this.text = str;
        this.modifier = modifier;
        this.color = j2;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }
}
