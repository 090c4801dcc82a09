/*
 * Holds one text string; as a data class, equal texts compare equal.
 */
package com.ralnodor.app.feature.gym.measurements

data class Problem(val text: String)
