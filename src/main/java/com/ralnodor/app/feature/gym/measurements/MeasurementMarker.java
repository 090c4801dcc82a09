/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.ralnodor.app.feature.gym.measurements;

public interface MeasurementMarker {}
