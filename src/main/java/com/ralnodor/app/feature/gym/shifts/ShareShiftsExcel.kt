/*
 * Builds a spreadsheet of the shifts and hands it to the share flow, reporting failures through
 * error.
 */
package com.ralnodor.app.feature.gym.shifts

import android.content.Context
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymMemberExporter
import app.support.AppHelpers

internal suspend fun shareShiftsExcel(
    context: Context,
    shifts: GymShifts,
    error: MutableState<String?>,
    isSharing: MutableState<Boolean>,
) {
    try {
        val file = ShiftsExcel.file(context, shifts)
        GymMemberExporter.shareFile(
            context,
            file,
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            file.nameWithoutExtension,
        )
    } catch (e: Exception) {
        // Errors that AppHelpers.isCancellationChain flags are not shown to the user.
        if (!AppHelpers.isCancellationChain(e)) error.value = AppHelpers.userMessageFor(e)
    } finally {
        // Runs on success, failure or cancellation, so the sharing flag is always reset.
        isSharing.value = false
    }
}
