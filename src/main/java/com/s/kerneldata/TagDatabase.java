package com.s.kerneldata;

/**
 * The kernel's data objects, in three stores: those the terminal holds, the kernel's own
 * configuration, and those read from the card.
 */
public final class TagDatabase {
    private final TagStore terminalTags = new TagStore();
    private final TagStore kernelTags = new TagStore();
    private final TagStore cardTags = new TagStore();

    public TagStore terminalTags() {
        return terminalTags;
    }

    public TagStore kernelTags() {
        return kernelTags;
    }

    public TagStore cardTags() {
        return cardTags;
    }
}
