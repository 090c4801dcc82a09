/*
 * Feeds a fixed argument, chosen by id, into a one-argument callback and returns Unit.
 */
package com.ralnodor.app.feature.program.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PickerOptionCallback implements Function0 {

    public final int id;

    public final Function1 callback;

    public PickerOptionCallback(Function1 function1, int i) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // Ids 0 to 2 send "percent", "plates" and "timer", and id 4 also sends a string. Ids 3 and
        // 5 send true and any other id sends false. Because the callback is untyped, it must
        // accept whichever type its id sends.
        switch (this.id) {
            case 0:
                this.callback.invoke("percent");
                break;
            case 1:
                this.callback.invoke("plates");
                break;
            case 2:
                this.callback.invoke("timer");
                break;
            case 3:
                this.callback.invoke(Boolean.TRUE);
                break;
            case 4:
                this.callback.invoke("");
                break;
            case 5:
                this.callback.invoke(Boolean.TRUE);
                break;
            default:
                this.callback.invoke(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
