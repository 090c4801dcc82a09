package com.s.gr;

/**
 * The one registry the named {@link Billing} entries belong to.
 */
public final class Build {
    private static final Build INSTANCE = new Build();

    private Build() {
    }

    public static Build instance() {
        return INSTANCE;
    }
}
