package com.s.tags;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An ordered list of data objects, as a command carries them.
 */
public final class TlvList {
    private final List<Tlv> items = new ArrayList<>();

    public void add(Tlv tlv) {
        items.add(tlv);
    }

    public List<Tlv> items() {
        return Collections.unmodifiableList(items);
    }
}
