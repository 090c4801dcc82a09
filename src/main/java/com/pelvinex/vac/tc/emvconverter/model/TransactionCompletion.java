package com.pelvinex.vac.tc.emvconverter.model;

/**
 * Key arithmetic of the error-type string table. It belongs to the obfuscator's runtime, which
 * is not part of this build, so it throws and nothing is decoded.
 */
public final class TransactionCompletion {
    private TransactionCompletion() {
    }

    public static int combine(int seed, int key) {
        throw new UnsupportedOperationException("string decoding is not available");
    }
}
