/*
 * An exception that carries only a message and adds no state.
 */
package com.ralnodor.app.feature.gym.shifts

class ShiftFailure(message: String) : Exception(message)
