package com.s.tags;

/**
 * Terminal verification results (tag 95) as the relay resistance steps set them. Byte 5: b4 relay
 * resistance threshold exceeded, b3 relay resistance time limits exceeded, b2-b1 relay resistance
 * performed (01 not performed, 10 performed). The flags collect until commit writes them.
 */
public final class VerificationResults extends Tlv {
    private final byte[] bits;
    private boolean notPerformed;
    private boolean timeLimitsExceeded;
    private boolean thresholdExceeded;

    public VerificationResults(byte[] value) {
        super(0x95, value);
        bits = value.length == 5 ? value.clone() : new byte[5];
    }

    /** Relay resistance was not performed; written at once. */
    public void flagNoRetry() {
        notPerformed = true;
        bits[4] = (byte) ((bits[4] & ~0x03) | 0x01);
    }

    public void flagOnline() {
        timeLimitsExceeded = true;
    }

    public void flagDeviation() {
        thresholdExceeded = true;
    }

    /** Writes the collected flags and marks relay resistance as performed. */
    public void commit() {
        int fifth = bits[4] & ~0x0F;
        if (thresholdExceeded) {
            fifth |= 0x08;
        }
        if (timeLimitsExceeded) {
            fifth |= 0x04;
        }
        fifth |= 0x02;
        bits[4] = (byte) fifth;
        notPerformed = false;
    }

    public boolean isNotPerformed() {
        return notPerformed;
    }

    /** The five bytes as they stand. */
    public byte[] bytes() {
        return bits.clone();
    }
}
