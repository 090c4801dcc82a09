// Stands for the code scanner library's minified module handle (codescan.ScannerModule): API is
// the optional Play Services module the scanner needs, asked for through ModuleInstall.
package codescan

import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.OptionalModuleApi
import com.google.mlkit.common.sdkinternal.OptionalModuleUtils

object ScannerModule {
    @JvmField
    val API: OptionalModuleApi = object : OptionalModuleApi {
        override fun getOptionalFeatures(): Array<Feature> = arrayOf(OptionalModuleUtils.FEATURE_MLKIT_BARCODE_UI)
    }
}
