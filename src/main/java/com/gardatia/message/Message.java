package com.gardatia.message;

import com.discover.mpos.sdk.core.emv.tlv.Tlv;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A message between the session and its kernel: the TLV data it carries, in order.
 */
public final class Message {
    private final List<Tlv> data;

    public Message(List<Tlv> data) {
        this.data = new ArrayList<>(data);
    }

    /** A copy of another message; later changes to either leave the other as it is. */
    public Message(Message other) {
        this(other.data);
    }

    public List<Tlv> getData() {
        return Collections.unmodifiableList(data);
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (Tlv tlv : data) {
            out.append(tlv.toHexString());
        }
        return out.toString();
    }
}
