/*
 * Clears the problem text by setting its state to an empty string.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState

private fun clearProblem(problem: MutableState<String>) {
    problem.value = ""
}
