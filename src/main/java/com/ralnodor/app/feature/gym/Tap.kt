/*
 * Wraps a route that may be null; equality follows that route.
 */
package com.ralnodor.app.feature.gym

internal data class Tap(val route: GymPushRoute?)
