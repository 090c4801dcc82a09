/*
 * Stores the arguments of one WaiverSigningUi.infoRow call and repeats it when Compose invokes it
 * with a Composer and an Integer. Only the change flags are recomputed; the label, text, callback,
 * value and defaults pass through as stored.
 */
package com.ralnodor.app.feature.social.waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WaiverCardContent implements Function2 {

    public final String label;
    public final String text;
    public final Function1 callback;
    public final int value;
    public final int changed;
    public final int defaults;

    /**
     * str is label, str2 is text, i is value, i2 is changed and i3 is defaults.
     */
    public WaiverCardContent(String str, String str2, Function1 function1, int i, int i2, int i3) {
        this.label = str;
        this.text = str2;
        this.callback = function1;
        this.value = i;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before c_2.U, so changed 0 goes in as 1; the field itself is not modified.
        int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
        String str = this.label;
        int i = this.defaults;
        int i2 = this.value;
        // value goes fourth, after the callback, and defaults goes last, after the composer and
        // flags.
        WaiverSigningUi.infoRow(str, this.text, this.callback, i2, composer, updatedChanged, i);
        return Unit.INSTANCE;
    }
}
