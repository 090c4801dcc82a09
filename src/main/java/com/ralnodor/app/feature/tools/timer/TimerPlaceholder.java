/*
 * Declares an empty final class with no fields, methods or state.
 */
package com.ralnodor.app.feature.tools.timer;

public final class TimerPlaceholder {
}
