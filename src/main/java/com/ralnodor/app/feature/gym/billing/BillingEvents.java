/*
 * Declares BillingEvents, an empty marker interface with no members.
 */
package com.ralnodor.app.feature.gym.billing;

public interface BillingEvents {}
