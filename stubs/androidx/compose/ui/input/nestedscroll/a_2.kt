// Stands for androidx.compose.ui.input.nestedscroll.NestedScrollConnection under its minified name
// (nestedscroll.a) as Java code implements it: x0 = onPostScroll on packed offsets and the source's
// int, L = onPreScroll (source first), m = onPostFling on packed velocities with the continuation. Each
// hands on to the real interface and, left out, answers as its default does (nothing taken).
package androidx.compose.ui.input.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

interface a_2 : NestedScrollConnection {
    /** onPreScroll: the source's int and the available packed offset; returns the packed offset taken. */
    fun L(source: Int, available: Long): Long = 0L

    /** onPostScroll: consumed and available as packed offsets; returns the packed offset taken. */
    fun x0(consumed: Long, available: Long, source: Int): Long = 0L

    /** onPostFling: consumed and available as packed velocities; returns a Velocity or units.VelocityValue. */
    fun m(consumed: Long, available: Long, continuation: Continuation<Any?>): Any? = Velocity.Zero

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        unpackOffset(L(source.hashCode(), packOffset(available)))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // A NestedScrollSource hashes to its int value.
        return unpackOffset(x0(packOffset(consumed), packOffset(available), source.hashCode()))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val result = suspendCoroutineUninterceptedOrReturn<Any?> { m(packVelocity(consumed), packVelocity(available), it) }
        return if (result is units.VelocityValue) result.velocity else result as Velocity
    }
}

private fun packOffset(offset: Offset): Long =
    (offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xFFFFFFFFL)

private fun unpackOffset(packed: Long): Offset = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

private fun packVelocity(velocity: Velocity): Long =
    (velocity.x.toRawBits().toLong() shl 32) or (velocity.y.toRawBits().toLong() and 0xFFFFFFFFL)
