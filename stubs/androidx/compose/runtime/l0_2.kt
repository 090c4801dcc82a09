// Stands for the members of the snapshot int state (SnapshotMutableIntStateImpl, minified name l0_2) under
// their minified names: h() reads, i(value) writes the int value.
@file:JvmName("MinifiedIntStateKt")
package androidx.compose.runtime

/** getIntValue */
fun IntState.h(): Int = intValue

/** setIntValue */
fun MutableIntState.i(value: Int) { intValue = value }
