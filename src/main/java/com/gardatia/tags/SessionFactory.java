package com.gardatia.tags;

import com.s.tags.GymAction;
import com.s.tags.InterchangeProfile;
import com.s.tags.Tlv;
import com.s.tags.VerificationResults;

/**
 * Makes the kernel data object for a tag and value: the typed one where the kernel reads the value
 * (TVR 95, AIP 82, kernel configuration DF811B), a plain one otherwise.
 */
public final class SessionFactory {
    private SessionFactory() {
    }

    public static Tlv create(int tag, byte[] value) {
        switch (tag) {
            case 0x95:
                return new VerificationResults(value);
            case 0x82:
                return new InterchangeProfile(value);
            case 0xDF811B:
                return new GymAction(value);
            default:
                return new Tlv(tag, value);
        }
    }
}
