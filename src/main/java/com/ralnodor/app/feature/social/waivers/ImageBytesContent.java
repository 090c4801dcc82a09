/*
 * Stores the arguments of one WaiverScreensKt.PdfViewer call and repeats that call when Compose
 * invokes it with a Composer and an Integer. Before the call, the stored change flags get bit 0
 * set and go through c_2.U, while the bytes and modifier pass through unchanged. Every branch
 * makes the same call, so variant does not change the result.
 */
package com.ralnodor.app.feature.social.waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageBytesContent implements Function2 {

    public final int variant;
    public final byte[] bytes;
    public final androidx.compose.ui.Modifier modifier;
    /**
     * The caller's change flags; invoke builds a new int from this value on each call and leaves
     * the field as it was, so repeated invocations start from the same flags.
     */
    public final int changed;

    /**
     * Parameter order differs from field order: i is changed and i2 is variant.
     */
    public ImageBytesContent(byte[] bytes, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.bytes = bytes;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The first argument is the Composer; the second is cast to Integer and its value
                // is not used, and a null there throws NullPointerException at getClass.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is set before the value goes to c_2.U; for changed 6 the input is 7, and
                // for changed 1 it stays 1.
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.compose.ui.Modifier modifier = this.modifier;
                WaiverScreensKt.PdfViewer(this.bytes, modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                WaiverScreensKt.PdfViewer(this.bytes, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                WaiverScreensKt.PdfViewer(this.bytes, this.modifier, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
