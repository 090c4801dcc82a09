/*
 * Replays an icon row composable with a stored icon, title, subtitle and click handler each time
 * it is invoked with a Composer. Kind 0 draws GymIconRow, 1 PinnedGymIconRow, and any other value
 * the picker's PickerIconRow; in every case the stored changed mask gets its lowest bit set and is
 * passed through updateChangedFlags before the call.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.ralnodor.app.feature.program.picker.PickerScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymIconRowComposable implements Function2 {
    public final int kind;
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int changed;

    /**
     * Kind is the last argument here; any value other than 0 or 1 falls through to the picker row.
     */
    public GymIconRowComposable(ImageVector imageVector, String str, String str2, Function0 function0, int i, int i2) {
        this.kind = i2;
        this.icon = imageVector;
        this.title = str;
        this.subtitle = str2;
        this.onClick = function0;
        this.changed = i;
    }

    /**
     * Fixes kind at 2, so rows built this way always go to PickerIconRow; the title comes before
     * the icon here, unlike in the six-argument constructor.
     */
    public GymIconRowComposable(String str, ImageVector imageVector, Function0 function0, String str2, int i) {
        this.kind = 2;
        this.title = str;
        this.icon = imageVector;
        this.onClick = function0;
        this.subtitle = str2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GymScreensKt.GymIconRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.icon, this.title, this.subtitle, this.onClick);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                GymScreensKt.PinnedGymIconRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), composer, this.icon, this.title, this.subtitle, this.onClick);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PickerScreensKt.PickerIconRow(flags, composer, this.icon, this.title, this.subtitle, this.onClick);
                return Unit.INSTANCE;
            }
        }
    }
}
