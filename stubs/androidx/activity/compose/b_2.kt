// Stands for an R8-merged DisposableEffectResult class of the app in androidx.activity.compose
// (minified name b_2): b_2(argument, kind) is what a DisposableEffect body returns; dispose undoes
// what the body did. Kind 11: the window's insets controller (or null) whose system bars the body
// hid, shown again. Kind 12: the orientation listener the body enabled, disabled. Kind 13: a token
// the body added to SharedStateHolder.snapshot, removed.
package androidx.activity.compose

import android.view.OrientationEventListener
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.ralnodor.app.ui.components.SharedStateHolder

class b_2(private val argument: Any?, private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            11 -> (argument as WindowInsetsControllerCompat?)?.show(WindowInsetsCompat.Type.systemBars())
            12 -> (argument as OrientationEventListener).disable()
            else -> SharedStateHolder.snapshot.remove(argument)
        }
    }
}
