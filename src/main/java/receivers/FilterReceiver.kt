package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.callbacks.HeaderValue

/** Registered by [HeaderValue.register]: each broadcast its filter matches makes the owner refresh. */
class FilterReceiver(private val owner: HeaderValue) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        owner.refresh()
    }
}
