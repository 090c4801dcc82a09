// Stands for the members of the snapshot float state (SnapshotMutableFloatStateImpl, minified name k0_2)
// under their minified names: h() reads, i(value) writes the float value.
@file:JvmName("MinifiedFloatStateKt")
package androidx.compose.runtime

/** getFloatValue */
fun FloatState.h(): Float = floatValue

/** setFloatValue */
fun MutableFloatState.i(value: Float) { floatValue = value }
