package com.s.tags;

/**
 * Application interchange profile (tag 82). Byte 2 b1: relay resistance protocol supported.
 */
public final class InterchangeProfile extends Tlv {
    public InterchangeProfile(byte[] value) {
        super(0x82, value);
    }

    public boolean isSupported() {
        byte[] bytes = value().bytes();
        return bytes.length > 1 && (bytes[1] & 0x01) != 0;
    }
}
