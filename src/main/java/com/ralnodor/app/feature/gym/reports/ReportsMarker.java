/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.ralnodor.app.feature.gym.reports;

public final class ReportsMarker {}
