/*
 * Zero-argument click handler that passes its captured ConnectedTV to onClick and returns Unit.
 * Both branches of the variant switch do exactly this, so the variant value does not change the
 * outcome.
 */
package com.ralnodor.app.feature.social.ui;

import com.ralnodor.app.feature.social.data.ConnectedTV;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConnectedTVClickCallback implements Function0 {
    public final int variant;
    public final Function1 onClick;
    public final ConnectedTV tv;

    public ConnectedTVClickCallback(Function1 onClick, ConnectedTV tv, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.tv = tv;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    // Whatever onClick returns is discarded.
                    onClick.invoke(tv);
                    return Unit.INSTANCE;
                }
            default:
                {
                    onClick.invoke(tv);
                    return Unit.INSTANCE;
                }
        }
    }
}
