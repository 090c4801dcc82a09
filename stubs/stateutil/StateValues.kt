// Stands for the R8 outline reading a Boolean State (stateutil.StateValues).
package stateutil

import androidx.compose.runtime.State

object StateValues {
    @JvmStatic
    fun readBoolean(state: Any?): Boolean = (state as State<*>).value as Boolean
}
