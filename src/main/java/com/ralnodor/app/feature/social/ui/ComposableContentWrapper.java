/*
 * Turns a stored composable lambda that takes a list into a two-argument content block. Given a
 * Composer and a flags integer, it either skips its group or runs the lambda with the stored
 * items. The variant field picks one of two branches with the same body, so its value does not
 * change the outcome.
 */
package com.ralnodor.app.feature.social.ui;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentWrapper implements Function2 {
    public final int variant;
    public final androidx.compose.runtime.internal.ComposableLambda content;
    public final ArrayList items;

    public ComposableContentWrapper(androidx.compose.runtime.internal.ComposableLambda content, ArrayList items, int variant) {
        this.variant = variant;
        this.content = content;
        this.items = items;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer skippingComposer;
                    // Skips only when the low two bits of the flags equal 2 and the composer
                    // reports it may skip. Flags of 2 or 6 can skip (6 & 3 = 2), while 3 or 0
                    // always run content.
                    if ((((Number) o1).intValue() & 3) == 2
                            && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        // The inner call always receives 0 as its flags argument, whatever flags
                        // arrived here.
                        Integer integer = 0;
                        content.invoke(items, composer, integer);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                    androidx.compose.runtime.Composer skippingComposer;
                    if ((((Number) o1).intValue() & 3) == 2
                            && (skippingComposer = (androidx.compose.runtime.Composer) composer).getSkipping()) {
                        skippingComposer.skipToGroupEnd();
                    } else {
                        Integer integer = 0;
                        content.invoke(items, composer, integer);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
