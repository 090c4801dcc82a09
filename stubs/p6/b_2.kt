// Stands for androidx.core's Preconditions (minified p6.b_2): d = checkNotNull(reference, message).
package p6

import androidx.core.util.Preconditions

object b_2 {
    @JvmStatic
    fun <T : Any> d(reference: T?, message: String): T = Preconditions.checkNotNull(reference, message)
}
