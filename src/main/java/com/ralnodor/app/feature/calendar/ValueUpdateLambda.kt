package com.ralnodor.app.feature.calendar

import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.UnitSetup

/**
 * Value updater: kind 0 adds [value] to a number, kind 1 sets [value] as the first value of the
 * current unit's setup in [PlateSettings], any other kind sets it as the first value of a [UnitSetup].
 */
internal class ValueUpdateLambda(private val value: Double, private val kind: Int) :
    Function1<Any, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any): Any {
        return when (kind) {
            // For example, a value of 2.5 on an input of 20.0 gives 22.5. An input of the wrong
            // type throws ClassCastException.
            0 -> { (input as Double) + value }
            1 -> {
                val settings = input as PlateSettings
                // Kind 1 hands a kind-2 updater to the current unit's setup. The unchecked cast
                // works because function types are erased at runtime.
                settings.update(settings.unit, ValueUpdateLambda(value, 2) as (UnitSetup) -> UnitSetup)
            }
            else -> { (input as UnitSetup).copy(value) }
        }
    }
}
