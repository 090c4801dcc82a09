/*
 * Value object wrapping one boolean flag: two instances are equal exactly when their flags match,
 * and the hash and text forms come only from that flag.
 */
package app.lifting;

public final class Empty {
    public final boolean typed;

    public Empty(boolean typed) {
        this.typed = typed;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Empty)) {
            return false;
        }
        Empty other = (Empty) o;
        return typed == other.typed;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(typed);
    }

    @Override
    public final String toString() {
        return "Empty(typed=" + typed + ")";
    }
}
