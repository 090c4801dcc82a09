package com.gardatia.tags;

import java.util.List;

/**
 * What the kernel knows of an EMV tag: its number, name and description, the templates it may
 * appear in, who supplies it and the groups it belongs to.
 */
public final class EmvTag {
    public enum Source { TERMINAL, CARD }

    public enum Category { GENERAL, TRANSACTION_PARAMS, DATA_EXCHANGE, CARD_RESPONSE }

    public final int tag;
    public final String name;
    public final String description;
    public final List<Integer> templates;
    public final Source source;
    public final List<Category> categories;

    public EmvTag(int tag, String name, String description, List<Integer> templates, Source source, List<Category> categories) {
        this.tag = tag;
        this.name = name;
        this.description = description;
        this.templates = templates;
        this.source = source;
        this.categories = categories;
    }
}
