/*
 * Singleton holding one static map that keeps its entries in insertion order.
 */
package com.ralnodor.app.backend;

import java.util.LinkedHashMap;

public final class SharedRegistry {
    public static final SharedRegistry INSTANCE = new SharedRegistry();
    public static final LinkedHashMap entries = new LinkedHashMap<>();
}
