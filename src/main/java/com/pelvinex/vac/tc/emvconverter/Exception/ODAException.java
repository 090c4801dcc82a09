package com.pelvinex.vac.tc.emvconverter.Exception;

/**
 * Table byte mapping of the error-type string decoding. It belongs to the obfuscator's runtime,
 * which is not part of this build, so it throws and nothing is decoded.
 */
public final class ODAException {
    private ODAException() {
    }

    public static byte decodeByte(byte value) {
        throw new UnsupportedOperationException("string decoding is not available");
    }
}
