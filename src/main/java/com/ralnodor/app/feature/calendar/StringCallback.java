/*
 * Calls the stored one-argument function with a constant chosen by caseIndex: an empty string for
 * 0, null for 1 and 2, "accept" for 3 and "pass" for any other value.
 */
package com.ralnodor.app.feature.calendar;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallback implements Function0<kotlin.Unit> {
    public final Function1 callback;

    public final int caseIndex;

    public StringCallback(Function1 function1, int caseIndex) {
                this.caseIndex = caseIndex;
        this.callback = function1;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (caseIndex) {
            case 0: {

                this.callback.invoke("");
                return kotlin.Unit.INSTANCE;
            }

            case 1: {

                // Passing null means the callback must accept a nullable argument; cases 1 and 2
                // behave identically.
                this.callback.invoke((Object)null);
                return kotlin.Unit.INSTANCE;
            }

            case 2: {

                this.callback.invoke((Object)null);
                return kotlin.Unit.INSTANCE;
            }

            case 3: {

                this.callback.invoke("accept");
                return kotlin.Unit.INSTANCE;
            }

            // Reached for 4, for every higher index and for negatives.
            default: {

                this.callback.invoke("pass");
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
