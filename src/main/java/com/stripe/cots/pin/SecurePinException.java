package com.stripe.cots.pin;

/**
 * PIN entry or PIN block processing failed.
 */
public class SecurePinException extends Exception {
    public SecurePinException(String message) {
        super(message);
    }
}
