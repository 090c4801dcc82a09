/*
 * A billing event that carries only a message string.
 */
package com.ralnodor.app.feature.gym.billing

data class Failed(val message: String) : BillingEvents
