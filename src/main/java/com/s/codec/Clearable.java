package com.s.codec;

/**
 * Holds data that can be wiped.
 */
public interface Clearable {
    void clear();
}
