/*
 * Collects Compose shape factories and constants under several object names. Each function builds
 * a new RoundedCornerShape per call, while each @JvmField value is a single instance built when
 * its object initializes.
 */
package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Corner shapes under the names screens use.

object AppShapes {
    /**
     * The Int, Float and Dp overloads all take a radius in dp, and the form with no argument uses
     * 12 dp.
     */
    @JvmStatic fun rounded(): Shape = RoundedCornerShape(12.dp)
    @JvmStatic fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    /**
     * Rounds both top corners by top and both bottom corners by bottom.
     */
    @JvmStatic fun rounded(top: Dp, bottom: Dp): Shape = RoundedCornerShape(top, top, bottom, bottom)
    @JvmField val badge: Shape = CircleShape
    @JvmField val circle: Shape = CircleShape
    @JvmField val iconTile: Shape = RoundedCornerShape(10.dp)
}

object Shapes {
    @JvmStatic fun rounded(): Shape = RoundedCornerShape(12.dp)
    @JvmStatic fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(top: Dp, bottom: Dp): Shape = RoundedCornerShape(top, top, bottom, bottom)
    /**
     * Kotlin allows this field beside the rounded functions, but it is 16 dp while rounded() is 12
     * dp, so Shapes.rounded and Shapes.rounded() give different shapes.
     */
    @JvmField val rounded: Shape = RoundedCornerShape(16.dp)
    /**
     * The roundedCorners overloads match the rounded ones radius for radius.
     */
    @JvmStatic fun roundedCorners(): Shape = RoundedCornerShape(12.dp)
    @JvmStatic fun roundedCorners(radius: Int): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun roundedCorners(radius: Dp): Shape = RoundedCornerShape(radius)
    @JvmStatic fun roundedCorners(radius: Float): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun roundedCorners(top: Dp, bottom: Dp): Shape = RoundedCornerShape(top, top, bottom, bottom)
    @JvmField val round: Shape = CircleShape
    @JvmField val circle: Shape = CircleShape
}

/**
 * This is separate from the top-level CornerShape value in package shape; this one holds only a
 * circle.
 */
object CornerShape {
    @JvmField val circle: Shape = CircleShape
}

object CornerShapes {
    @JvmStatic fun rounded(): Shape = RoundedCornerShape(12.dp)
    @JvmStatic fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(top: Dp, bottom: Dp): Shape = RoundedCornerShape(top, top, bottom, bottom)
}

object RoundedShapes {
    @JvmStatic fun rounded(): Shape = RoundedCornerShape(12.dp)
    @JvmStatic fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
    @JvmStatic fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    @JvmStatic fun rounded(top: Dp, bottom: Dp): Shape = RoundedCornerShape(top, top, bottom, bottom)
}

val AvatarShape: Shape = CircleShape
val RoundShape: Shape = CircleShape
/**
 * The top-level functions also return a fresh shape on each call. buttonShape uses 14 dp, which
 * lies between the 12 dp default and the 16 dp Shapes.rounded field.
 */
fun buttonShape(): Shape = RoundedCornerShape(14.dp)
fun pillShape(): Shape = CircleShape
