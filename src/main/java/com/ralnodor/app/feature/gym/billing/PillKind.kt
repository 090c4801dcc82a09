/*
 * Declares a closed set of three pill kinds that carry no data.
 */
package com.ralnodor.app.feature.gym.billing

enum class PillKind { Lime, Neutral, Ink }
