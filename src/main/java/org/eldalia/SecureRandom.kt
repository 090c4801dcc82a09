/*
 * Extends the platform SecureRandom with two helpers: one fills a given array and skips null or
 * empty arrays, the other returns a new random array of the requested length.
 */
package org.eldalia

class SecureRandom : java.security.SecureRandom() {
    fun nextBytesCopyTo(destination: ByteArray?) {
        if (destination != null && destination.isNotEmpty()) {
            nextBytes(destination)
        }
    }

    @Throws(IllegalArgumentException::class)
    fun nextBytesOf(count: Int): ByteArray {
        if (count < 0) {
            throw IllegalArgumentException("count cannot be negative")
        }

        // A count of 0 gives an empty array, which nextBytesCopyTo returns untouched.
        val rnd = ByteArray(count) { 0 }
        nextBytesCopyTo(rnd)
        return rnd
    }
}
