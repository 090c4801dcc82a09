/*
 * Serves as a no-argument callback. It clears element, raises busy and clears input before
 * anything asynchronous runs, then launches waiverAdminAct on scope with a task that calls
 * WaiverApi.delete for the document's id, passing the shared states cast to their concrete types.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deletes the confirmed document through waiverAdminAct.
 */
class AdminDocumentAction(val element: MutableState<Any?>, val document: WaiverDocument, val scope: CoroutineScope, val busy: MutableState<Any?>, val input: MutableState<Any?>, val haptics: Haptics, val gym: WaiverGym, val data: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        element.value = null
        val task: suspend () -> Unit = { WaiverApi.delete(document.id) }
        busy.value = true
        input.value = null
        @Suppress("UNCHECKED_CAST")
        scope.launch { waiverAdminAct(task, haptics, gym, data as MutableState<List<WaiverDocument>?>, input as MutableState<String?>, busy as MutableState<Boolean>) }
    }
}
