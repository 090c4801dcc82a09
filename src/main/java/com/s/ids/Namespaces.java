package com.s.ids;

/**
 * The namespaces identifiers are made in.
 */
public final class Namespaces {
    private static final String KERNEL = "kernel";

    private Namespaces() {
    }

    /** The namespace of the kernel's own states, events and machines. */
    public static String kernel() {
        return KERNEL;
    }
}
