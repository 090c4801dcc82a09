/*
 * Serves two composable calls chosen by kind: kind 0 calls GymUiComponents.LabeledValueRow and
 * kind 1 calls PrsComposables.VectorIconLabel, each returning Unit. The payload and modifier
 * fields are untyped slots whose content depends on the constructor, so each branch casts them
 * back to what its constructor stored.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.prs.ui.PrsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymVectorLambda implements Function2 {
    public final Object payload;
    public final String label;
    public final long id;
    public final Object modifier;
    public final int changedFlags;
    public final int extraFlags;
    public final int kind;

    /**
     * Kind 0: payload holds the second String and the modifier field holds the Function0 callback,
     * not a Modifier.
     */
    public GymVectorLambda(String str, String str2, long j2, Function0 function0, int i2, int i3) {
        this.kind = 0;
        this.label = str;
        this.payload = str2;
        this.id = j2;
        this.modifier = function0;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GymUiComponents.LabeledValueRow(this.label, (String) this.payload, this.id, (Function0) this.modifier, composer, c_2.U(this.changedFlags | 1), this.extraFlags);
                return Unit.INSTANCE;
            // Reached only through the ImageVector constructor, which is why payload and modifier
            // can be cast to ImageVector and Modifier here.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Argument order differs from kind 0: flags first, then extraFlags, the long, the
                // Composer, the Modifier, the vector and the label last.
                PrsComposables.VectorIconLabel(c_2.U(this.changedFlags | 1), this.extraFlags, this.id, composer2, (Modifier) this.modifier, (ImageVector) this.payload, this.label);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1: payload holds the ImageVector and modifier a real Modifier.
     */
    public GymVectorLambda(ImageVector vector, String str, Modifier modifier, long j2, int i2, int i3) {
        this.kind = 1;
        this.payload = vector;
        this.label = str;
        this.id = j2;
        this.modifier = modifier;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }
}
