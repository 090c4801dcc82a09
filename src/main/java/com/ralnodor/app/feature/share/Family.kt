/*
 * Enumerates three named choices, Sans, Mono and Marker, with no behavior.
 */
package com.ralnodor.app.feature.share

enum class Family { Sans, Mono, Marker }
