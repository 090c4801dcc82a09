package app.callbacks

import com.ralnodor.app.feature.gym.billing.IdleState

/**
 * A gym screen's click, one class for several screens; [kind] picks what it does with the two
 * captured values. Kind 7 (the membership screen's retry): sets [first], the load state, back to
 * [IdleState] and bumps [second], the load counter its effect is keyed on, so the load runs again.
 * Kind 19 (a staff appointment card): hands [second], the appointment, to [first], the handler
 * that opens it.
 */
class GymOptionClick(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            7 -> {
                (first as androidx.compose.runtime.MutableState<Any?>).value = IdleState
                (second as androidx.compose.runtime.MutableIntState).intValue++
            }
            19 -> (first as (Any?) -> Unit).invoke(second)
        }
    }
}
