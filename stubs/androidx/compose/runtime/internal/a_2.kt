// Stands for the constructor of androidx.compose.runtime.internal.ComposableLambdaImpl (minified name
// a_2, seen as the ComposableLambda type): a_2(block, tracked, key) builds one as composableLambdaInstance
// does. A block that already is one (a source-form @Composable lambda) is handed on as it is.
@file:JvmName("MinifiedComposableLambdaKt")
package androidx.compose.runtime.internal

fun a_2(block: Any, tracked: Boolean, key: Int): ComposableLambda =
    block as? ComposableLambda ?: composableLambdaInstance(key, tracked, block)
