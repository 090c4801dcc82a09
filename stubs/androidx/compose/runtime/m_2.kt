// Stands for androidx.compose.runtime.ComposerImpl (minified name m_2) and the members decompiled code
// calls on it under their minified names; ComposerImpl is internal, so this is the public Composer.
@file:JvmName("MinifiedComposerImplKt")
@file:OptIn(InternalComposeApi::class)
package androidx.compose.runtime

typealias m_2 = Composer

/** getSkipping */
fun Composer.D(): Boolean = skipping

/** skipToGroupEnd */
fun Composer.Q() = skipToGroupEnd()

/** startReplaceGroup */
fun Composer.W(key: Int) = startReplaceGroup(key)

/** startReplaceableGroup */
fun Composer.X(key: Int) = startReplaceableGroup(key)

/** end(isNode): ends a node with true, a plain (replace) group with false. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** startRestartGroup */
fun Composer.Y(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup */
fun Composer.u(): ScopeUpdateScope? = endRestartGroup()

/** startMovableGroup */
fun Composer.U(key: Int, dataKey: Any?) = startMovableGroup(key, dataKey)

/** endMovableGroup */
fun Composer.t() = endMovableGroup()

/** startDefaults */
fun Composer.S() = startDefaults()

/** getDefaultsInvalid */
fun Composer.B(): Boolean = defaultsInvalid

/** endDefaults */
fun Composer.r() = endDefaults()

/** rememberedValue */
fun Composer.M(): Any? = rememberedValue()

/** updateRememberedValue */
fun Composer.g0(value: Any?) = updateRememberedValue(value)

/** changed(Object) */
fun Composer.g(value: Any?): Boolean = changed(value)

/** changedInstance */
fun Composer.i(value: Any?): Boolean = changedInstance(value)

/** changed(int) */
fun Composer.e(value: Int): Boolean = changed(value)

/** changed(boolean) */
fun Composer.h(value: Boolean): Boolean = changed(value)

/** changed(float) */
fun Composer.d(value: Float): Boolean = changed(value)

/** changed(double) */
fun Composer.c(value: Double): Boolean = changed(value)

/** changed(long) */
fun Composer.f(value: Long): Boolean = changed(value)

/** consume */
fun <T> Composer.l(local: CompositionLocal<T>): T = consume(local)

/** getCurrentCompositionLocalMap */
fun Composer.n(): CompositionLocalMap = currentCompositionLocalMap

/** startReusableNode */
fun Composer.a0() = startReusableNode()

/** createNode */
fun <T> Composer.m(factory: () -> T) = createNode(factory)

/** useNode */
fun Composer.j0() = useNode()

/** getInserting */
val Composer.O: Boolean get() = inserting

/** compositeKeyHash (the field ComposerImpl keeps) */
val Composer.P: Int get() = compoundKeyHash

/** getCompoundKeyHash, under the name plain Kotlin callers read it by. */
val Composer.compositeKeyHash: Int get() = compoundKeyHash
