/*
 * Empty final class with no fields or methods.
 */
package com.ralnodor.app.feature.share;

public final class ShareMarker {}
