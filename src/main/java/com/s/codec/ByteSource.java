package com.s.codec;

/**
 * Something that serializes to bytes.
 */
public interface ByteSource {
    byte[] toByteArray();
}
