/*
 * Stores the arguments of one of two composable calls and repeats it when Compose invokes it. The
 * first constructor sets variant 0 and stores arguments for WaiverSigningUi.signaturePad; the
 * second sets variant 1 and stores them for ClockPartsKt.ClockLampIndicator. primary and secondary
 * are untyped fields cast back in invoke, so their types depend on which constructor built the
 * object.
 */
package com.ralnodor.app.feature.social.waivers;

import com.ralnodor.app.feature.tools.timer.ClockLamp;
import com.ralnodor.app.feature.tools.timer.ClockScheme;
import com.ralnodor.app.feature.tools.timer.ClockPartsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WaiverOverlayContent implements Function2 {

    public final int variant;
    /**
     * Third argument to signaturePad, first argument to ClockLampIndicator.
     */
    public final float scale;
    /**
     * SignatureStrokes for variant 0, ClockLamp for variant 1.
     */
    public final Object primary;
    /**
     * Modifier for variant 0, ClockScheme for variant 1.
     */
    public final Object secondary;
    public final int changed;

    public WaiverOverlayContent(SignatureStrokes signatureStrokes, androidx.compose.ui.Modifier modifier, float f, int i) {
        this.variant = 0;
        this.primary = signatureStrokes;
        this.secondary = modifier;
        this.scale = f;
        this.changed = i;
    }

    public WaiverOverlayContent(float f, ClockLamp clockLamp, ClockScheme clockScheme, int i) {
        this.variant = 1;
        this.scale = f;
        this.primary = clockLamp;
        this.secondary = clockScheme;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                // Both branches read the Integer without using it, and both set bit 0 of the
                // stored change flags before c_2.U.
                num.getClass();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.secondary;
                float f = this.scale;
                WaiverSigningUi.signaturePad((SignatureStrokes) this.primary, modifier, f, composer, updatedChanged);
                return Unit.INSTANCE;
            // The default branch covers variant 1, the only other value either constructor sets.
            default:
                num.intValue();
                int updatedChanged1 = androidx.compose.runtime.c_2.U(this.changed | 1);
                ClockPartsKt.ClockLampIndicator(this.scale, (ClockLamp) this.primary, (ClockScheme) this.secondary, composer, updatedChanged1);
                return Unit.INSTANCE;
        }
    }
}
