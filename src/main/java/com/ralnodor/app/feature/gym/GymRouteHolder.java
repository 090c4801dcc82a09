/*
 * An empty final class with no fields or methods.
 */
package com.ralnodor.app.feature.gym;

public final class GymRouteHolder {
}
