// Stands for the code scanner's success answer (scanner.GetCallback), whose result carries the
// scanned barcode; zzm() is the barcode's raw text (null when it held none). The scanner module
// is a device service that can't be had here, so only a test builds one.
package scanner

class GetCallback(val result: Result) {
    class Result(val barcode: Barcode)

    class Barcode(private val rawValue: String?) {
        fun zzm(): String? = rawValue
    }
}
