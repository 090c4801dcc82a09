/*
 * The meaning of payload and value depends on kind. For kind 0 they are the busy flag and an error
 * string, and for kind 1 they are the pending byte array and the UploadForm. Each invoke updates
 * them before any coroutine starts, then does the remaining work in a coroutine on scope.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.social.ui.Haptics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two actions share this class. Kind 0 switches a document on or off, and kind 1 uploads bytes.
 * subject holds either the WaiverDocument or the NavHostController navigation controller.
 */
class WaiverTaskAction : () -> Unit {
    val kind: Int
    val subject: Any
    val scope: CoroutineScope
    val payload: MutableState<Any?>
    val value: MutableState<Any?>
    val haptics: Haptics
    val gym: WaiverGym
    val documents: MutableState<Any?>

    constructor(document: WaiverDocument, scope: CoroutineScope, payload: MutableState<Any?>, value: MutableState<Any?>, haptics: Haptics, gym: WaiverGym, documents: MutableState<Any?>) {
        this.kind = 0
        this.subject = document
        this.scope = scope
        this.payload = payload
        this.value = value
        this.haptics = haptics
        this.gym = gym
        this.documents = documents
    }

    /**
     * Builds kind 1; subject is the navigation controller that is handed on to uploadTask.
     */
    constructor(scope: CoroutineScope, payload: MutableState<Any?>, value: MutableState<Any?>, gym: WaiverGym, haptics: Haptics, navController: NavHostController, documents: MutableState<Any?>) {
        this.kind = 1
        this.scope = scope
        this.payload = payload
        this.value = value
        this.gym = gym
        this.haptics = haptics
        this.subject = navController
        this.documents = documents
    }

    override fun invoke() {
        when (this.kind) {
            0 -> {
                // Because the casts are unchecked, a mismatched subject or state type fails only
                // when the action is invoked.
                val document: WaiverDocument = this.subject as WaiverDocument
                val task: suspend () -> Unit = { setWaiverActive(document) }
                // Busy is raised and the old error is cleared before the coroutine starts, and
                // waiverAdminAct then receives these same states to update.
                this.payload.value = true
                this.value.value = null
                this.scope.launch {
                    @Suppress("UNCHECKED_CAST")
                    waiverAdminAct(task, haptics, gym, documents as MutableState<List<WaiverDocument>?>, value as MutableState<String?>, payload as MutableState<Boolean>)
                }
            }
            else -> {
                // Nothing to upload until the document bytes are ready.
                val bytes = this.payload.value as ByteArray? ?: return
                // The cast assumes value holds an UploadForm for kind 1; the form is marked busy,
                // with its earlier problem cleared, before the upload starts.
                this.value.value = (this.value.value as UploadForm).copy(
                    busy = true,
                    problem = null
                )
                // Copies the fields into locals so the launched coroutine works with them
                // directly.
                val navController = this.subject as NavHostController
                val gym = this.gym
                val haptics = this.haptics
                val documents = this.documents
                val form = this.value
                this.scope.launch {
                    uploadTask(gym, bytes, haptics, navController, form, documents)
                }
            }
        }
    }
}
