// Stands for the code scanner library's minified continuation (continuations.SuccessStep): once
// the module check answers, it starts the scan when the module is there, else fails with
// MlKitException.CODE_SCANNER_UNAVAILABLE. A scanned barcode is handed on as the
// scanner.GetCallback answer the success listeners read. kind is the merged class's case (5).
package continuations

import codescan.ScannerHelper
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.MlKitException
import scanner.GetCallback

class SuccessStep(val scanner: ScannerHelper, val kind: Int) : SuccessContinuation<ModuleAvailabilityResponse, Any> {
    override fun then(response: ModuleAvailabilityResponse): Task<Any> {
        if (!response.areModulesAvailable()) {
            return Tasks.forException(MlKitException("Code scanner module is not available.", MlKitException.CODE_SCANNER_UNAVAILABLE))
        }
        return scanner.scanner.startScan().onSuccessTask { barcode ->
            Tasks.forResult<Any>(GetCallback(GetCallback.Result(GetCallback.Barcode(barcode?.rawValue))))
        }
    }
}
