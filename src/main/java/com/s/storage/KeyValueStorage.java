package com.s.storage;

/**
 * A store of string values by key.
 */
public interface KeyValueStorage {
    void save(String value, String key);

    String load(String key);
}
