/*
 * Declares PerformanceHistory as a final class with no fields or methods.
 */
package com.ralnodor.app.feature.prs.model;

public final class PerformanceHistory {}
