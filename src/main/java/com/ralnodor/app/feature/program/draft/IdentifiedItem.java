/*
 * Contract for draft items that expose a string id; LooseMarker implements it with a fixed id.
 */
package com.ralnodor.app.feature.program.draft;

public interface IdentifiedItem {
    String getId();
}
