/*
 * Binds an AppIconEntry to a Function1 callback as a no-argument action: invoking it reads the
 * entry's id and passes that String to the callback, then returns Unit. Both branches do the same,
 * so kind does not change the result.
 */
package com.ralnodor.app.feature.gym.branding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.theme.AppIconEntry;

public final class BrandingStringAction implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final AppIconEntry holder;

    public BrandingStringAction(Function1 callback, AppIconEntry holder, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String value = holder.id;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
            default: {
                String value = holder.id;
                callback.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
