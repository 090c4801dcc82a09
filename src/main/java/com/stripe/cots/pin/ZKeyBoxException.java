package com.stripe.cots.pin;

/**
 * The key box that protects PIN processing failed.
 */
public class ZKeyBoxException extends Exception {
    public ZKeyBoxException(String message) {
        super(message);
    }
}
