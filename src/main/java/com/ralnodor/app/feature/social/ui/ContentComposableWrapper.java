/*
 * Defers a WhiteboardKtKt.WhiteboardBump call until Compose invokes it with a Composer. The call
 * passes the stored row, the stored content lambda and the change mask with its lowest bit set and
 * passed through c_2.U.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.WhiteboardRow;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Every variant renders WhiteboardBump with the same arguments, so only the variant number differs.
 */
public final class ContentComposableWrapper implements Function2 {
    public final int variant;
    public final WhiteboardRow source;
    /**
     * The wrapper never calls this lambda itself. It is passed along unchanged as WhiteboardBump's
     * second argument.
     */
    public final Function2 content;
    public final int changed;

    public ContentComposableWrapper(WhiteboardRow source, Function2 content, int changed, int variant) {
        this.variant = variant;
        this.source = source;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        // The first argument must be a Composer. Any other type throws ClassCastException before
        // the switch is reached, so nothing is drawn.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                {
                    // OR with 1 sets the lowest bit whatever changed held: 6 becomes 7 and 7 stays
                    // 7. Only then does c_2.U receive it.
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    WhiteboardKtKt.WhiteboardBump(this.source, this.content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    WhiteboardKtKt.WhiteboardBump(this.source, this.content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                    WhiteboardKtKt.WhiteboardBump(this.source, this.content, composer, updatedChanged);
                    return Unit.INSTANCE;
                }
        }
    }
}
