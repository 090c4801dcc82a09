/*
 * A single IdentifiedItem with the fixed id "loose". Every LooseMarker equals every other and all
 * share one constant hashCode, so any instance acts as the same key in hashed collections.
 */
package com.ralnodor.app.feature.program.draft;

public final class LooseMarker implements IdentifiedItem {

    public static final LooseMarker INSTANCE = new LooseMarker();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LooseMarker)) {
            return false;
        }
        return true;
    }

    @Override // IdentifiedItem
    public final String getId() {
        return "loose";
    }

    @Override
    public final int hashCode() {
        return 1438390079;
    }

    @Override
    public final String toString() {
        return "LooseMarker";
    }
}
