/*
 * A plain Exception that carries only the given message, with no cause.
 */
package com.ralnodor.app.feature.gym.schedule

class ScheduleFailure(message: String) : Exception(message)
