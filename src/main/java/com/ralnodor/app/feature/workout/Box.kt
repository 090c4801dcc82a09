/*
 * Private enum with four values, Weight, Left, Right and Reps, visible only in this file.
 */
package com.ralnodor.app.feature.workout

private enum class Box { Weight, Left, Right, Reps }
