// Stands for androidx.compose.ui.semantics.SemanticsProperties (minified name q_2), the key callers read:
// u = TestTag, whose a(receiver, value) is the key's
// setValue with the unused property argument dropped by R8.
package androidx.compose.ui.semantics

object q_2 {
    @JvmField
    val u = KeySetter(SemanticsProperties.TestTag)

    /** A property key with its setValue(receiver, value). */
    class KeySetter<T>(@JvmField val key: SemanticsPropertyKey<T>) {
        fun a(receiver: SemanticsPropertyReceiver, value: T) {
            receiver[key] = value
        }
    }
}
