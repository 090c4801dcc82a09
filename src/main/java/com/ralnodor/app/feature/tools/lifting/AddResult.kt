/*
 * Enumerates three possible outcomes of an add attempt, as bare constants without fields.
 */
package com.ralnodor.app.feature.tools.lifting

internal enum class AddResult { Added, NoneLeft, TooHeavy }
