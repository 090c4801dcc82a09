// The members decompiled code calls on androidx.lifecycle.Lifecycle under their minified names:
// a(observer) = addObserver.
@file:JvmName("MinifiedLifecycleKt")
package androidx.lifecycle

/** addObserver */
fun Lifecycle.a(observer: LifecycleObserver) = addObserver(observer)
