package com.s.kerneldata;

import com.s.tags.Tlv;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data objects kept by tag. add keeps a value already stored under the tag; put replaces it.
 */
public final class TagStore {
    private final Map<Integer, Tlv> tags = new LinkedHashMap<>();

    public void add(Tlv tlv) {
        tags.putIfAbsent(tlv.getTag(), tlv);
    }

    public void put(Tlv tlv) {
        tags.put(tlv.getTag(), tlv);
    }

    public void putAll(Collection<? extends Tlv> list) {
        for (Tlv tlv : list) {
            put(tlv);
        }
    }

    /** The object stored under the tag, or null. */
    public Tlv get(int tag) {
        return tags.get(tag);
    }

    public void clear() {
        tags.clear();
    }
}
