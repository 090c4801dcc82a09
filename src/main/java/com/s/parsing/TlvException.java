package com.s.parsing;

/**
 * Thrown when card data is not well-formed BER-TLV.
 */
public class TlvException extends RuntimeException {
    public TlvException(String message) {
        super(message);
    }
}
