// Stands for the snapshot float state (SnapshotMutableFloatStateImpl, minified name k0_2): h() reads,
// i(value) writes the float value.
@file:JvmName("MinifiedFloatStateKt")
package androidx.compose.runtime

typealias k0_2 = MutableFloatState

/** getFloatValue */
fun FloatState.h(): Float = floatValue

/** setFloatValue */
fun MutableFloatState.i(value: Float) { floatValue = value }
