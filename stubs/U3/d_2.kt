// Stands for pdfbox-android's PDDeviceGray (minified U3.d_2): b = INSTANCE.
package U3

import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceGray

object d_2 {
    @JvmField
    val b: PDDeviceGray = PDDeviceGray.INSTANCE
}
