package com.pelvinex.vac.tc.emvconverter.model;

import com.decoder.state.DecoderState;

/**
 * First step of the error-type string decoding. It belongs to the obfuscator's runtime, which is
 * not part of this build, so it throws and nothing is decoded.
 */
public final class ALMessageCDO {
    private ALMessageCDO() {
    }

    public static Object startDecoding(DecoderState state, int seed, int key, StringBuilder builder) {
        throw new UnsupportedOperationException("string decoding is not available");
    }
}
