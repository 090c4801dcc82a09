/*
 * Wraps a failure message as a DeskMarker, with equality and hash based only on the message, so
 * two instances with the same text are equal.
 */
package com.ralnodor.app.feature.gym.desk

class FailedResult(val message: String) : DeskMarker {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FailedResult) return false
        if (message != other.message) return false
        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "Failed(message=" + this.message + ")"
    }
}
