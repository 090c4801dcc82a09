/*
 * Turns a one-argument callback plus a WaiverDocument into a no-argument function, so the callback
 * can be used where a Function0 is expected, such as a click handler. Invoking it passes the
 * stored document to the callback and returns Unit.
 */
package com.ralnodor.app.feature.social.waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DocumentCallback implements Function0 {

    public final int variant;
    public final Function1 callback;
    public final WaiverDocument document;

    public DocumentCallback(Function1 function1, WaiverDocument waiverDocument, int i) {
        this.variant = i;
        this.callback = function1;
        this.document = waiverDocument;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same call, so variant does not change the outcome; the
        // document is read when invoke runs, not when the object is built.
        switch (this.variant) {
            case 0:
                this.callback.invoke(this.document);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.document);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.document);
                return Unit.INSTANCE;
        }
    }
}
