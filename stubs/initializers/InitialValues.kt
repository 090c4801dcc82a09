// Stands for an R8-merged group of initial-value lambdas (initializers.InitialValues), the kind picking the
// lambda: kind 18 gives the search text state, mutableStateOf(""), that the calendar screen remembers.
package initializers

import androidx.compose.runtime.mutableStateOf

class InitialValues(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        18 -> mutableStateOf("")
        else -> throw IllegalArgumentException("no initial value of kind $kind")
    }
}
