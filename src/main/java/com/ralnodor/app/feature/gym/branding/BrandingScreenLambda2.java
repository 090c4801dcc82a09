/*
 * Re-runs one of five composables, selected by screenIndex when invoked through the (Composer,
 * Integer) Function2 shape; each takes a label, a one-argument function and the Composer. The
 * forwarded flags are the stored changedFlags with bit 0 set, passed through c_2.U.
 */
package com.ralnodor.app.feature.gym.branding;

import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.gym.screens.GymMemberScreens;
import com.ralnodor.app.feature.gym.screens.GymScreens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BrandingScreenLambda2 implements Function2 {

    /**
     * 0 HexRow, 1 MailingAddressForm, 2 ErrorWithRetry, 3 ColumnPicker, any other value
     * JoinCodeField.
     */
    public final int screenIndex;

    public final String label;
    public final Function1 content;

    /**
     * Parameter order is label, changedFlags, screenIndex, content. The two ints sit side by side,
     * so swapping them still compiles and silently selects a different screen.
     */
    public BrandingScreenLambda2(String label, int changedFlags, int screenIndex, Function1 content) {
        this.screenIndex = screenIndex;
        this.label = label;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    /**
     * Declared after the constructor but still assigned there, as a final field must be.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.screenIndex;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                BrandColorPickerKt.HexRow(this.label, this.content, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                AnnouncementsKtKt.MailingAddressForm(this.label, this.content, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                AnnouncementsKtKt.ErrorWithRetry(this.label, this.content, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                GymMemberScreens.ColumnPicker(this.label, this.content, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                com.ralnodor.app.feature.gym.screens.GymScreensKt.JoinCodeField(this.label, this.content, composer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
