/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.ralnodor.app.feature.gym.desk;

public interface DeskMarker2 {}
