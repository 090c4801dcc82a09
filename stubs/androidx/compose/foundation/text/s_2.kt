// Stands for androidx.compose.foundation.text.KeyboardActions's defaults constructor (minified s_2), as R8
// left it: (onDone, onNext, onSearch, mask); mask bit 0 marks onDone, bit 2 onNext and bit 4 onSearch as
// left out.
@file:JvmName("MinifiedKeyboardActionsKt")
package androidx.compose.foundation.text

@Suppress("UNCHECKED_CAST")
fun s_2(onDone: Function1<*, *>?, onNext: Function1<*, *>?, onSearch: Function1<*, *>?, mask: Int): KeyboardActions {
    fun pick(bit: Int, action: Function1<*, *>?): (KeyboardActionScope.() -> Unit)? =
        if (mask and (1 shl bit) != 0 || action == null) null else ({ (action as (KeyboardActionScope) -> Any?).invoke(this) })
    return KeyboardActions(onDone = pick(0, onDone), onNext = pick(2, onNext), onSearch = pick(4, onSearch))
}
