// Stands for the code scanner library's minified scanner client (codescan.ScannerHelper): the
// context it runs in, the library's GmsBarcodeScanner made from it, and the scan-event log line
// the library writes when a scan can't start.
package codescan

import android.content.Context
import android.util.Log
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning
import scanoptions.ScannerOptions

class ScannerHelper(val context: Context, options: ScannerOptions) {
    val scanner: GmsBarcodeScanner = GmsBarcodeScanning.getClient(context, options.options)

    fun logScanEvent(startedAt: Long, wallClock: Long, errorCode: Int) {
        Log.w("CodeScanner", "scan not started at $wallClock (uptime $startedAt): error $errorCode")
    }
}
