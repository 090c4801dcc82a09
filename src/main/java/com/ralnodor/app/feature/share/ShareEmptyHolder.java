/*
 * Empty final class with no fields or methods, so it carries no state.
 */
package com.ralnodor.app.feature.share;

public final class ShareEmptyHolder {}
