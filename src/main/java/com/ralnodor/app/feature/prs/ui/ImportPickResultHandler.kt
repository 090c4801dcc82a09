package com.ralnodor.app.feature.prs.ui

import android.net.Uri
import kotlinx.coroutines.launch

private fun ImportPickResultHandler(
    scope: kotlinx.coroutines.CoroutineScope,
    fileState: androidx.compose.runtime.MutableState<Uri?>,
    fileNameState: androidx.compose.runtime.MutableState<String?>,
    context: android.content.Context,
    progressState: androidx.compose.runtime.MutableState<String?>,
    resultState: androidx.compose.runtime.MutableState<com.ralnodor.app.feature.prs.model.ImportPlan?>,
): (Uri?) -> Unit = { uri ->
    if (uri != null) {
        // Earlier pick state is cleared before the import starts; a null uri leaves every state
        // untouched.
        fileState.value = null
        fileNameState.value = null
        // The import runs in scope, so this callback returns at once.
        scope.launch {
            importPick(
                context = context,
                uri = uri,
                fileState = fileState,
                progressState = progressState,
                resultState = resultState,
            )
        }
    }
}
