/*
 * Runs ToolsAccess.restore and stores any non-null string it returns in restoreResult. A null
 * result leaves the state unchanged.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableState

internal suspend fun restoreToolsAccess(restoreResult: MutableState<String?>) =
    ToolsAccess.restore()?.let { restoreResult.value = it }
