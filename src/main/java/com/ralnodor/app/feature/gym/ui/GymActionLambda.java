/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and an Integer, returning Unit. The constructor chosen fixes kind: the (String,
 * boolean, int) form gives kind 0, routed to GymUiComponents.PasswordRuleRow, and the (boolean,
 * String, int) form gives kind 1, routed to SetEditorSheetKtKt.captionText.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.program.builder.SetEditorSheetKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymActionLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final int changedFlags;
    public final int kind;

    public GymActionLambda(String str, boolean z, int i2) {
        this.kind = 0;
        this.text = str;
        this.enabled = z;
        this.changedFlags = i2;
    }

    public GymActionLambda(boolean z, String str, int i2) {
        this.kind = 1;
        this.enabled = z;
        this.text = str;
        this.changedFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The Integer argument is unboxed only for its type; its value is dropped, so a
                // non-Integer fails with ClassCastException and null with NullPointerException.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GymUiComponents.PasswordRuleRow(c_2.U(this.changedFlags | 1), composer, this.text, this.enabled);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind other than 0 lands here; in both branches changedFlags is ORed with 1
                // before c_2.U, so 4 becomes 5 and 5 stays 5.
                SetEditorSheetKtKt.captionText(c_2.U(this.changedFlags | 1), composer2, this.text, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
