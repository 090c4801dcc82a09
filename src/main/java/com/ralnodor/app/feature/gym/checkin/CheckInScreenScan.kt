/*
 * Starts a code scan from a non-suspending caller and routes the result back into Compose state.
 * It builds a Play Services Task. If Play Services is older than the scanner module needs, the
 * Task has already failed; otherwise it is a module-availability check chained into a SuccessStep.
 * The listeners on that Task pass success to a CaseFunction, which holds the scope and all three
 * states, and pass failure to problem.
 */
package com.ralnodor.app.feature.gym.checkin

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import callbacks.WorkoutWithDetails
import codescan.ScannerHelper
import codescan.ScannerModule
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.moduleinstall.ModuleInstall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import com.ralnodor.app.feature.gym.billing.CaseFunction
import continuations.SuccessStep
import kotlinx.coroutines.CoroutineScope
import scanoptions.ScannerOptions

// Open the device's code scanner and check in with the scanned code.
internal fun scanAndCheck(
    context: Context, problem: MutableState<String?>, scope: CoroutineScope,
    busy: MutableState<Boolean>, answer: MutableState<DoorCheckIn?>,
) {
    // Clears any earlier error before the new scan starts.
    problem.value = ""
    val scanner = ScannerHelper(context, ScannerOptions(256))   // 256: QR code format
    val scannerContext = scanner.context
    // Compares the installed Play Services APK version on the scanner's context with the minimum.
    // Below it, no scan is attempted and only the failure listener fires.
    val task: Task<*> = if (GoogleApiAvailabilityLight.getInstance().getApkVersion(scannerContext) < 221500000) {
        // Play Services is too old for the code scanner module.
        scanner.logScanEvent(SystemClock.elapsedRealtime(), System.currentTimeMillis(), 207)
        Tasks.forException<Any>(
            MlKitException("Code scanner module is not supported on current Google Play Services version, please upgrade.", 207)
        )
    } else {
        ModuleInstall.getClient(scannerContext).areModulesAvailable(ScannerModule.API).onSuccessTask(SuccessStep(scanner, 5))
    }
    task.addOnSuccessListener(WorkoutWithDetails(CaseFunction(scope, busy, problem, answer), 17)).addOnFailureListener(WorkoutWithDetails(problem, 18))
}
