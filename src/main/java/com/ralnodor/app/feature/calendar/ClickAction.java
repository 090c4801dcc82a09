/*
 * Turns a no-argument callback into a function whose return value depends on kind: Boolean.TRUE,
 * Unit, or the callback's own Boolean. Kinds 4 and 5 skip a null callback; each other kind calls
 * it without a null check.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.tools.ViewFlasher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Wraps a callback; kind decides the return value and whether a null callback is tolerated.
public final class ClickAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public ClickAction(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Boolean.TRUE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Boolean.TRUE;
            case 3: {
                // Kind 3 passes the callback's Boolean through; a null result passes the cast but
                // throws NullPointerException at booleanValue, and a non-Boolean throws
                // ClassCastException.
                Boolean result = (Boolean) this.action.invoke();
                result.booleanValue();
                return result;
            }
            case 4: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
            }
            case 6:
                // Kind 6 makes this call before the callback runs, so its effect always comes
                // first.
                ViewFlasher.postToView(3);
                this.action.invoke();
                return Unit.INSTANCE;
            // Any kind not matched above behaves like kinds 0 and 2: run the callback, return
            // TRUE.
            default:
                this.action.invoke();
                return Boolean.TRUE;
        }
    }
}
