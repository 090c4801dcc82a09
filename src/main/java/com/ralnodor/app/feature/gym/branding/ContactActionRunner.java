/*
 * Turns a stored contact string into the value handed to a callback when run as a no-argument
 * function, with kind choosing the transformation.
 */
package com.ralnodor.app.feature.gym.branding;

import links.LinkFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContactActionRunner implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String value;

    public ContactActionRunner(final int kind, final String value, final Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                String value = this.value;
                // normalize may return null, in which case the raw value is passed on unchanged.
                String formatted = LinkFormatter.normalize(value);
                callback.invoke(formatted != null ? formatted : value);
                return Unit.INSTANCE;
            }
            case 1: {
                // Keep only digits and '+' for the SMS address.
                StringBuilder tel = new StringBuilder();
                String value = this.value;
                int length = value.length();

                // Character.isDigit also accepts non-ASCII digits, which are kept as they are.
                for (int i = 0; i < length; i++) {
                    char ch = value.charAt(i);
                    if (Character.isDigit(ch) || ch == '+') {
                        tel.append(ch);
                    }
                }

                // Example: "+1 (555) 010-0199" yields "smsto:+15550100199"; a value with no digits
                // or '+' yields just "smsto:".
                String number = tel.toString();
                callback.invoke("smsto:" + number);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 or 1 passes the value through untouched.
                callback.invoke(this.value);
                return Unit.INSTANCE;
            }
        }
    }
}
