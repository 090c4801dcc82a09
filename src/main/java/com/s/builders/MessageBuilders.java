package com.s.builders;

import com.s.ids.Identifier;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The message builders of the kernels built so far, under the kernel id and each of its aliases.
 */
public final class MessageBuilders {
    public static final Map<Identifier, MessageBuilder> REGISTRY = new ConcurrentHashMap<>();

    private MessageBuilders() {
    }
}
