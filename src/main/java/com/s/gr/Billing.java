package com.s.gr;

/**
 * An entry of the {@link Build} registry, known by its key.
 */
public final class Billing {
    public final Build owner;

    public final String key;

    public Billing(Build owner, String key) {
        this.owner = owner;
        this.key = key;
    }
}
