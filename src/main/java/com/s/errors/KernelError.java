package com.s.errors;

/**
 * An error raised while the kernel talked to the card, with its code.
 */
public class KernelError extends Exception {
    public final ErrorCode code;

    public KernelError(ErrorCode code, String message) {
        super(message);
        this.code = code;
    }
}
