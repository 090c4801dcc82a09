// Stands for pdfbox-android's PDDeviceRGB (minified U3.e_2): b = INSTANCE.
package U3

import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB

object e_2 {
    @JvmField
    val b: PDDeviceRGB = PDDeviceRGB.INSTANCE
}
