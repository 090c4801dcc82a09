package errors;

import java.util.Iterator;

/** The failure raised when a database callback list holds an entry this build does not expect. */
public final class CallbackErrors {
    private CallbackErrors() {
    }

    public static RuntimeException unexpectedCallback(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected database callback: " + iterator.next());
    }
}
