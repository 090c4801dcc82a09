/*
 * Drives a result callback from lifecycle events. On start it stores the contract and callback
 * under a key in registry.e, then delivers any value held for that key in registry.f or
 * registry.g. On stop it removes that entry, and on destroy it passes the key to registry.f.
 */
package app.data

import androidx.activity.result.a_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.contract.ActivityResultContract
import app.icons.VectorIcons

class ResultLifecycleObserver(
    val registry: a_2,
    val key: String,
    val callback: ResultCallback,
    val contract: ActivityResultContract,
) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // ON_START -> register
        if (Lifecycle.Event.ON_START == event) {
            registry.e.put(key, CallbackContract(contract, callback))

            // Checking containsKey rather than testing get for null means a stored null value is
            // still delivered.
            if (registry.f.containsKey(key)) {
                val cast = registry.f.get(key)

                // The entry is removed before the callback runs, so each stored value is delivered
                // once.
                registry.f.remove(key)

                callback.onResult(cast)
            }

            // Entries in registry.g are raw ActivityResult objects, so they are parsed through the
            // contract before delivery.
            val parcelableExtra = VectorIcons.getParcelableCompat(
                registry.g,
                key,
            ) as ActivityResult?

            if (parcelableExtra != null) {
                registry.g.remove(key)
                callback.onResult(contract.parseResult(parcelableExtra.resultCode, parcelableExtra.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) { // ON_STOP -> unregister
            // Only the registry.e entry goes; registry.f and registry.g are checked again at the
            // next ON_START.
            registry.e.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) { // ON_DESTROY
            registry.f(key)
        }
    }
}
