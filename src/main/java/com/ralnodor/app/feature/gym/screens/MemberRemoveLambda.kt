package com.ralnodor.app.feature.gym.screens

/**
 * A member row's hold in the members list (MembersListLambda): picks [member] through [onSelect],
 * then runs [onHold], which asks whether to remove them. [kind] is the shared class's case (10).
 */
class MemberRemoveLambda(
    @JvmField val onHold: kotlin.jvm.functions.Function0<*>,
    @JvmField val onSelect: kotlin.jvm.functions.Function1<*, *>,
    @JvmField val member: Any?,
    @JvmField val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onSelect as kotlin.jvm.functions.Function1<Any?, *>).invoke(member)
        onHold.invoke()
    }
}
