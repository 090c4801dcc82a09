/*
 * Pairs a plate with an id from a shared counter starting at 1, so each placement gets its own id.
 */
package app.lifting

import java.util.concurrent.atomic.AtomicLong

/** Source of placement ids. */
private val nextId = AtomicLong(1)

data class Placed(
    val id: Long,
    val plate: Plate,
) {
    companion object {
        fun place(plate: Plate): Placed = Placed(nextId.getAndIncrement(), plate)
    }
}
