package callbacks

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TimePickerState
import java.time.LocalTime

/**
 * The time picker's Done action: hands the picked hour and minute of [state] to [onDone] as a
 * LocalTime. [kind] is the slot the shared callback class gives this action (22).
 */
@OptIn(ExperimentalMaterial3Api::class)
class PickerCallback(
    private val kind: Int,
    private val onDone: Function1<*, *>,
    private val state: TimePickerState,
) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onDone as Function1<LocalTime, Any?>).invoke(LocalTime.of(state.hour, state.minute))
    }
}
