/*
 * Re-checks card reader permissions after a permission request returns. It records whether any
 * permissions are still missing and, if so, a prompt that depends on the reader kind.
 */
package com.ralnodor.app.feature.gym.desk

import android.content.Context
import androidx.compose.runtime.MutableState

class PermissionCheckAction(
    private val context: Context,
    private val readerKindState: MutableState<ReaderKind>,
    private val permissionGrantedState: MutableState<Boolean>,
    private val permissionMessageState: MutableState<String?>,
) : Function1<Map<String, Boolean>, Unit> {
    /**
     * Granted is set true only when DeskTerminal.missingPermissions returns an empty list for the
     * current reader kind. When nothing is missing, the message state is left as it was.
     */
    override fun invoke(grants: Map<String, Boolean>) {
        val value = readerKindState.value
        val missingForReader =
            DeskTerminal.missingPermissions(context, value)
        val isEmpty = missingForReader.isEmpty()
        permissionGrantedState.value = isEmpty
        if (!permissionGrantedState.value) {
            permissionMessageState.value =
                (if (readerKindState.value == ReaderKind.Bluetooth) {
                    "Allow location and Bluetooth to take cards."
                } else {
                    "Allow location to take cards."
                })
        }
    }
}
