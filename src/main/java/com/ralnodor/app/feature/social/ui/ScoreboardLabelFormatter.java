package com.ralnodor.app.feature.social.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Capture-free one-argument lambdas chosen by kind. Kind 0 labels the scaled choice of a score
 * ("Scaled" for true, "Rx" for false); kind 26 labels a unit choice with the unit itself ("lb",
 * "kg"); kinds 25, 27 and 28 are semantics blocks that set no properties, so a clearAndSetSemantics
 * using them hides a decorative preview from accessibility services.
 */
public final class ScoreboardLabelFormatter implements Function1 {
    public final int kind;

    public ScoreboardLabelFormatter(final int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-Boolean argument throws ClassCastException.
                return ((Boolean) obj).booleanValue() ? "Scaled" : "Rx";
            case 26:
                return (String) obj;
            default:
                return Unit.INSTANCE;
        }
    }
}
