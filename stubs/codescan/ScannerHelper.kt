// Stands for the code scanner library's minified scanner client (codescan.ScannerHelper): the
// context it runs in, the library's GmsBarcodeScanner made from it, and the scan-event log line
// the library writes when a scan can't start.
package codescan

import android.content.Context
import android.util.Log
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import scanoptions.ScannerOptions

class ScannerHelper(val context: Context, options: ScannerOptions) {
    // ML Kit's start-up provider sets its context up on a device; a host that runs no library
    // providers (Robolectric) gets it here. Does nothing when it is already set up.
    val scanner: GmsBarcodeScanner = MlKitContext.initializeIfNeeded(context).let { GmsBarcodeScanning.getClient(context, options.options) }

    fun logScanEvent(startedAt: Long, wallClock: Long, errorCode: Int) {
        Log.w("CodeScanner", "scan not started at $wallClock (uptime $startedAt): error $errorCode")
    }
}
