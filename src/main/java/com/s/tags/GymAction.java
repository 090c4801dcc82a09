package com.s.tags;

/**
 * Kernel configuration (tag DF811B). Byte 1 b5: relay resistance protocol supported.
 */
public final class GymAction extends Tlv {
    public GymAction(byte[] value) {
        super(0xDF811B, value);
    }

    public boolean isEnabled() {
        byte[] bytes = value().bytes();
        return bytes.length > 0 && (bytes[0] & 0x10) != 0;
    }
}
