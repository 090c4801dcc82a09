/*
 * Declares an empty interface with no methods, so implementing it adds no behavior.
 */
package com.ralnodor.app.feature.social.data;

public interface SocialDataMarker {
}
