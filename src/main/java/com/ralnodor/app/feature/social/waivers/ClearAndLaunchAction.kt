package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearAndLaunchAction(val scope: CoroutineScope, val data: MutableState<Any?>, val gym: WaiverGym, val documents: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        // data is cleared before the load runs, so the old value is gone while it loads.
        data.value = null
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            waiverAdminLoad(gym, documents as MutableState<List<WaiverDocument>?>, data as MutableState<String?>)
        }
    }
}
