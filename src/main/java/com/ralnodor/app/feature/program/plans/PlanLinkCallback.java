/*
 * Passes a link string to the captured onOpen callback, chosen by caseIndex. Indices 0 and 1 each
 * pass a fixed address string, and any other index passes null.
 */
package com.ralnodor.app.feature.program.plans;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlanLinkCallback implements Function0 {
    public final int caseIndex;
    public final Function1 onOpen;
    public PlanLinkCallback(Function1 onOpen, int i) { this.caseIndex = i; this.onOpen = onOpen; }
    @Override public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.onOpen.invoke("https://play.google.com/about/play-terms/");
                return Unit.INSTANCE;
            case 1:
                this.onOpen.invoke("https://app.example/privacy");
                return Unit.INSTANCE;
            default:
                // onOpen must accept null, since every index other than 0 and 1 passes it.
                this.onOpen.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
