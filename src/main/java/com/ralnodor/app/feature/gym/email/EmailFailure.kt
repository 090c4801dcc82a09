/*
 * Defines an exception that carries only a message and never a cause.
 */
package com.ralnodor.app.feature.gym.email

class EmailFailure(message: String) : Exception(message)
