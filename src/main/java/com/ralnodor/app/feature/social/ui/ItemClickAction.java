/*
 * When invoked, passes the stored Challenge to the stored onClick callback and returns Unit.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.Challenge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final Challenge item;

    public ItemClickAction(Function1 onClick, Challenge item, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call, so the variant number passed to the constructor
        // has no effect on the outcome.
        switch (this.variant) {
            case 0:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
