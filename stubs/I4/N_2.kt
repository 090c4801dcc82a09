// Stands for an R8-merged class of click lambdas (minified name I4.N_2, one case per lambda): each
// case puts its value into the screen's state when clicked; 12 selects a measurement field, 13 marks
// a measurement entry for deletion.
package I4

import androidx.compose.runtime.MutableState

class N_2(private val kind: Int, private val value: Any?, private val state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            12, 13 -> (state as MutableState<Any?>).value = value
        }
    }
}
