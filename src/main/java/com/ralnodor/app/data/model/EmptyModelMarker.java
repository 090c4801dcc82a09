/*
 * Empty final class in the model package with no members.
 */
package com.ralnodor.app.data.model;

public final class EmptyModelMarker {
}
