package com.ralnodor.app.data.model

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Holds the current gender preference.
 */
object RxWeights {
    // Fallback state if the preferences are not available
    private val genderState = MutableStateFlow<String?>(null)

    // Called with the chosen gender after it has been saved
    @Volatile
    var genderListener: (suspend (RxGender?) -> Unit)? = null

    /**
     * Saves a new RxGender setting and notifies the listener, if any.
     */
    fun choose(gender: RxGender?) {
        // The preference is saved before the listener is notified.
        saveGender(gender)
        // Reading the volatile field once keeps the same listener for both the null check and the
        // launch.
        val listener = genderListener ?: return
        // The listener runs on mainScope, so choose returns without waiting for it.
        AppContainer.mainScope.launch {
            listener(gender)
        }
    }

    /**
     * Retrieves the current gender setting. It gets the value from
     * genderFlow().value and parses it with RxGenderParser.fromRaw().
     */
    fun getGender(): RxGender? {
        val raw = genderFlow().value
        return RxGenderParser.fromRaw(raw)
    }

    /**
     * Returns a state flow for observing gender changes. It tries to observe
     * AppContainer.prefs.observe("rxGender"), and falls back to the genderState flow
     * when the preferences are not available.
     */
    fun genderFlow(): StateFlow<String?> = runCatching {
        // This literal key must stay equal to KEY_GENDER, which saveGender writes.
        AppContainer.prefs.stringFlow("rxGender", null)
    }.getOrElse {
        genderState
    }

    /**
     * Persists the gender preference via AppContainer.prefs.save(KEY_GENDER, raw);
     * on failure the value is kept in the fallback genderState.
     */
    private fun saveGender(gender: RxGender?) {
        // On failure the fallback state is updated, so choose still notifies the listener.
        runCatching {
            AppContainer.prefs.setString(KEY_GENDER, gender?.raw)
        }.onFailure {
            genderState.value = gender?.raw
        }
    }

    private const val KEY_GENDER = "rxGender"
}
