package com.ralnodor.app;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Composable body of the picker's extra lambda: the small chevron at the end of a body-part
 * section's title row.
 */
public final class ExtraContent implements Function2 {
    public static final ExtraContent INSTANCE = new ExtraContent();

    private ExtraContent() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer1 = (Composer) composer;
        // Skipping needs the two low bits to be exactly 2 and the composer to allow it.
        if ((((Number) num).intValue() & 3) == 2 && composer1.getSkipping()) {
            composer1.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Only the name is passed; the size, tint and the other slots keep their defaults.
        AppComponents.AppIcon("chevron.right", null, null, null, null, null, composer1, 0, 62);
        return Unit.INSTANCE;
    }
}
