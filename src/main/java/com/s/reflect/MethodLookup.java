package com.s.reflect;

import java.lang.reflect.Method;

/**
 * Where the obfuscated string tables look up their decoding methods. Those methods belong to the
 * obfuscator's runtime, which is not part of this build: nothing is cached, and resolving one
 * throws, so the hidden strings stay undecoded.
 */
public final class MethodLookup {
    private MethodLookup() {
    }

    public static Object cached(int key) {
        return null;
    }

    public static Object getCached(int key) {
        return null;
    }

    public static Object find(int key) {
        return null;
    }

    public static Method resolve(int a, char b, int c, int d, boolean e, String name, Class<?>[] types) {
        throw new UnsupportedOperationException("string decoding is not available");
    }
}
