/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package com.ralnodor.app.feature.tools.access;

public interface ToolsAccessMarker {
}
