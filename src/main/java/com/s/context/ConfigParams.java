package com.s.context;

import com.s.kerneldata.TagDatabase;

/**
 * What every kernel part is built with: the tag database it reads and writes.
 */
public final class ConfigParams {
    private final TagDatabase tagDatabase;

    public ConfigParams(TagDatabase tagDatabase) {
        this.tagDatabase = tagDatabase;
    }

    public TagDatabase tagDatabase() {
        return tagDatabase;
    }
}
