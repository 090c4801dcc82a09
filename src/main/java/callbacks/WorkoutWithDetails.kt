package callbacks

import androidx.compose.runtime.MutableState
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import errors.ErrorMessages

/**
 * The shared task listener class; [kind] picks its use. 17: a task's result is handed on to
 * [target], a one-argument function (the code scanner's answer to the check-in scan). 18: a
 * failed task's message lands in [target], the screen's problem text state.
 */
class WorkoutWithDetails(
    private val target: Any?,
    private val kind: Int,
) : OnSuccessListener<Any?>, OnFailureListener {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as Function1<Any?, Any?>).invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Exception) {
        (target as MutableState<String?>).value = ErrorMessages.userMessageFor(e)
    }
}
