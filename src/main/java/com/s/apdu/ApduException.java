package com.s.apdu;

/**
 * A command APDU that cannot be built.
 */
public final class ApduException extends RuntimeException {
    public ApduException(String message) {
        super(message);
    }
}
