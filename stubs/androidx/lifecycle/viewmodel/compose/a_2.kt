// Stands for androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner (minified name a_2): a = current,
// read with the composer by hand.
package androidx.lifecycle.viewmodel.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.lifecycle.ViewModelStoreOwner

object a_2 {
    @JvmStatic
    fun a(composer: Composer): ViewModelStoreOwner? = drawComposable(composer, 0) { LocalViewModelStoreOwner.current }
}
