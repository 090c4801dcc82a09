package com.s.results;

import com.s.binary.BinaryPayload;

/**
 * Terminal verification results (tag 95), five bit-mapped bytes; update() takes the value the
 * kernel sends on.
 */
public final class VerificationResults {
    public final BinaryPayload firstByte = new BinaryPayload();
    public final BinaryPayload secondByte = new BinaryPayload();
    public final BinaryPayload thirdByte = new BinaryPayload();
    public final BinaryPayload fourthByte = new BinaryPayload();
    public final BinaryPayload fifthByte = new BinaryPayload();
    private byte[] value = new byte[5];

    /** Byte 2 b5: requested service not allowed for card product. */
    public void setServiceNotAllowed(boolean notAllowed) {
        secondByte.set(BinaryPayload.Bit.FIFTH, notAllowed);
    }

    public void update() {
        value = new byte[]{firstByte.getValue(), secondByte.getValue(), thirdByte.getValue(), fourthByte.getValue(), fifthByte.getValue()};
    }

    public byte[] getValue() {
        return value.clone();
    }
}
