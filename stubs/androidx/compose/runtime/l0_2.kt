// Stands for the snapshot int state (SnapshotMutableIntStateImpl, minified name l0_2): h() reads the int value.
@file:JvmName("MinifiedIntStateKt")
package androidx.compose.runtime

typealias l0_2 = MutableIntState

/** getIntValue */
fun IntState.h(): Int = intValue

/** setIntValue */
fun MutableIntState.i(value: Int) { intValue = value }
