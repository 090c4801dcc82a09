/*
 * Declares a member-less interface that types can implement as a marker.
 */
package com.ralnodor.app.feature.gym.billing;

public interface BillingMarker {
}
