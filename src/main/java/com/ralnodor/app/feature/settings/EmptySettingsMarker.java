/*
 * Declares an empty final class with no fields, methods or constructor of its own.
 */
package com.ralnodor.app.feature.settings;

public final class EmptySettingsMarker {
}
