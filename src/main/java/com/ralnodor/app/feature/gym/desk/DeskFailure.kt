/*
 * Declares a module-internal exception that carries only a text message.
 */
package com.ralnodor.app.feature.gym.desk

internal class DeskFailure(message: String) : Exception(message)
