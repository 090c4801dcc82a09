// Stands for an R8-merged class of the app's flow collectors in androidx.compose.material.ripple
// (minified name f_2, one case per collector): f_2(kind, first, second). Kind 2: the waiver
// agreement reader's, fed whether the agreement text is scrolled to its end; once it is, the latest
// form (first, a State) goes to the latest change callback (second, a State) marked as read to the end.
package androidx.compose.material.ripple

import androidx.compose.runtime.State
import com.ralnodor.app.feature.social.waivers.SigningForm
import kotlinx.coroutines.flow.FlowCollector

class f_2(private val kind: Int, private val first: Any?, private val second: Any?) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> {
                val form = (first as State<SigningForm>).value
                if (value == true && !form.hasReadToEnd) {
                    (second as State<(SigningForm) -> Unit>).value(form.copy(hasReadToEnd = true))
                }
            }
        }
    }
}
