// Stands for pdfbox-android's FilterFactory (minified I3.i): b = INSTANCE.
package I3

import com.tom_roush.pdfbox.filter.FilterFactory

object i {
    @JvmField
    val b: FilterFactory = FilterFactory.INSTANCE
}
