package graphics

import android.graphics.Path
import androidx.core.graphics.PathParser

/** Builds vector-drawable path data into a graphics Path (AndroidX's PathParser). */
object ActionIcons {
    @JvmStatic
    fun createPath(pathData: String): Path? = PathParser.createPathFromPathData(pathData)
}
