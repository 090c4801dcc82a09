package com.ralnodor.app.feature.share;

import com.ralnodor.app.feature.prs.ui.sessions.SessionStateSetter;
import com.ralnodor.app.ui.components.AppComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CancelButtonContent implements Function2 {
    public final androidx.compose.runtime.MutableState $onCancel;

    public CancelButtonContent(androidx.compose.runtime.MutableState onCancel) {
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.Composer local$composer = (androidx.compose.runtime.Composer) p0;
        int $changed = ((Number) p1).intValue();
        androidx.compose.runtime.Composer skippingComposer;
        // The body is bypassed only when bits 0 and 1 of $changed equal 2 and D() on the composer
        // returns true.
        if (($changed & 3) == 2 && (skippingComposer = (androidx.compose.runtime.Composer) local$composer).getSkipping()) {
            skippingComposer.skipToGroupEnd();
        } else {
            androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) local$composer;
            composer.startReplaceGroup(-588449442);
            // The cancel callback is created once and remembered across recompositions
            Object it$iv = composer.rememberedValue();
            // The setter is built only when the slot holds the Composer.Empty sentinel. On later passes it is
            // reused, so it keeps the $onCancel it was first built with, even if a newer one is
            // captured.
            if (it$iv == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                Object value$iv = new SessionStateSetter(this.$onCancel, 29);
                composer.updateRememberedValue(value$iv);
                it$iv = value$iv;
            }
            Function0 onCancel = (Function0) it$iv;
            composer.endReplaceGroup();
            AppComponents.actionButton(
                "Cancel",
                onCancel,
                null,
                false,
                0L,
                null,
                composer,
                54,
                60
            );
        }
        return Unit.INSTANCE;
    }
}
