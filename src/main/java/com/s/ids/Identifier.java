package com.s.ids;

/**
 * Names a kernel part (a state, an event, a state machine, a message builder) within a namespace.
 * Two identifiers are equal when namespace and name are.
 */
public final class Identifier {
    public final String namespace;
    public final String name;

    public Identifier(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Identifier)) {
            return false;
        }
        Identifier that = (Identifier) other;
        return namespace.equals(that.namespace) && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return namespace.hashCode() * 31 + name.hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + name;
    }
}
