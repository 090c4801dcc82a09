/*
 * Invokes first and then the onClick function currently held by holder; both switch branches run
 * the same two calls, so caseIndex does not change the outcome.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.jvm.functions.Function0;

public final class CompositeCallback implements Function0<kotlin.Unit> {
    public final Function0 first;

    public final MenuAction holder;

    public final int caseIndex;

    public CompositeCallback(Function0 function0, MenuAction holder, int caseIndex) {
                this.caseIndex = caseIndex;
        this.first = function0;

        this.holder = holder;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (caseIndex) {
            case 0: {

                this.first.invoke();
                // onClick is fetched at call time, not at construction, and is skipped if first
                // throws.
                this.holder.getOnClick().invoke();
                return kotlin.Unit.INSTANCE;
            }

            default: {

                this.first.invoke();
                this.holder.getOnClick().invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
