/*
 * Replays GymUiComponents.ActionButton with the label, the Function0 click callback, a long value
 * and the enabled flag captured at construction, using the Composer it is invoked with and
 * returning Unit.
 */
package com.ralnodor.app.feature.gym.ui;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymClickableLambda implements Function2 {
    public final String text;
    public final Function0 onClick;
    public final long id;
    public final boolean enabled;
    public final int changedFlags;
    public final int extraFlags;

    public GymClickableLambda(String str, Function0 function0, long j2, boolean z, int i2, int i3) {
        this.text = str;
        this.onClick = function0;
        this.id = j2;
        this.enabled = z;
        this.changedFlags = i2;
        this.extraFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // changedFlags is ORed with 1 before c_2.U, so 2 becomes 3; extraFlags is forwarded
        // unchanged as the last argument.
        GymUiComponents.ActionButton(this.text, this.onClick, this.id, this.enabled, (Composer) obj, c_2.U(this.changedFlags | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
