/*
 * An Exception subclass whose only state is the message passed in.
 */
package com.ralnodor.app.feature.gym.measurements

class MeasurementFailure(message: String) : Exception(message)
