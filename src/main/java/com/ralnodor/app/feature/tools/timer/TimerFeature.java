/*
 * Empty final class with no fields or methods, so it carries no state or behaviour.
 */
package com.ralnodor.app.feature.tools.timer;

public final class TimerFeature {}
