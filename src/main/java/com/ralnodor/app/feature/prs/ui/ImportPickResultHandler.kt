/*
 * Starts loading a picked file from its URI in the given coroutine scope; a null URI leaves every
 * state untouched.
 */
package com.ralnodor.app.feature.prs.ui

import android.net.Uri
import kotlinx.coroutines.launch

internal fun ImportPickResultHandler(
    scope: kotlinx.coroutines.CoroutineScope,
    errorState: androidx.compose.runtime.MutableState<String?>,
    addedState: androidx.compose.runtime.MutableState<Int?>,
    context: android.content.Context,
    textState: androidx.compose.runtime.MutableState<String?>,
    fileNameState: androidx.compose.runtime.MutableState<String>,
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        // Clearing the old error and added count first keeps the results of an earlier import from
        // showing during this load.
        errorState.value = null
        addedState.value = null
        // The file is read in scope, so this callback returns at once.
        scope.launch {
            PickedFileLoader(context, uri, errorState, textState, fileNameState).load()
        }
    }
}
