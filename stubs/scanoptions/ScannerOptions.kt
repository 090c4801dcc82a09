// Stands for the code scanner library's minified options (scanoptions.ScannerOptions): the
// barcode formats the scanner accepts (256 is Barcode.FORMAT_QR_CODE), built as the library's
// public GmsBarcodeScannerOptions.
package scanoptions

import com.google.mlkit.vision.codescanner.GmsBarcodeScannerOptions

class ScannerOptions(val formats: Int) {
    val options: GmsBarcodeScannerOptions = GmsBarcodeScannerOptions.Builder().setBarcodeFormats(formats).build()
}
