/*
 * Turns a stored string into one call on a one-argument callback, chosen by kind: the string as
 * is, a tel: URI, or a mailto: URI.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContactActionLambda implements Function0 {

    public final int kind;

    public final Function1 callback;

    public final String text;

    @Override
    public final Unit invoke() {

        switch (this.kind) {
            case 0:
                callback.invoke(text);
                return Unit.INSTANCE;
            case 1:
                // Keep only the dialable characters of the phone number.
                StringBuilder digits = new StringBuilder();
                // Character.isDigit also accepts non-ASCII digits, and '+' is kept wherever it
                // appears, so "+1 (555) 010-2000" gives "tel:+15550102000".
                int length = text.length();
                for (int index = 0; index < length; index++) {
                    char ch = text.charAt(index);
                    if (Character.isDigit(ch) || ch == '+') {
                        digits.append(ch);
                    }
                }

                String away = "tel:" + digits;
                callback.invoke(away);
                return Unit.INSTANCE;
            default:
                // Every kind other than 0 or 1 reaches this branch, and text is appended as it is.
                callback.invoke("mailto:" + text);
                return Unit.INSTANCE;
        }

    }

    public ContactActionLambda(int kind, String text, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.text = text;
    }

}
