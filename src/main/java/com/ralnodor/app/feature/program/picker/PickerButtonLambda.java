/*
 * Replays one of several button-like composables with arguments captured at construction: a count,
 * a click callback, a Modifier and the caller's change flags. It follows the Compose restart
 * pattern, in which the runtime calls the lambda with a Composer to recompose the same call. The
 * integer kind picks the target: 0 is ExpandPreviewBar, 1 is ChatButton, and 2 or any other value
 * is ReportsHeader.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.social.ui.SocialComposablesKt;
import com.ralnodor.app.feature.social.ui.SocialFeedScreensKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PickerButtonLambda implements Function2 {
    // Selects which composable this lambda forwards to.
    public final int kind;
    public final int count;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * The change flags of the original call. invoke reuses these rather than the value it is
     * handed.
     */
    public final int changedFlags;

    public PickerButtonLambda(int count, Function0 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int flags = this.changedFlags;
        switch (kind) {
            case 0: {
                // Bit 0 is set on the captured flags, and the result is normalized by
                // updateChangedFlags before being passed on. For example, captured 4 becomes 5
                // before normalization.
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                PickerScreensKt2.ExpandPreviewBar(this.count, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                SocialFeedScreensKtKt.ChatButton(this.count, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                com.ralnodor.app.feature.social.ui.ReportsHeaderKt.ReportsHeader(this.count, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            // Identical to kind 2, so any unlisted kind also renders ReportsHeader.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                com.ralnodor.app.feature.social.ui.ReportsHeaderKt.ReportsHeader(this.count, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
