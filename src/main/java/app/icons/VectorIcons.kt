/*
 * Supplies the app's vector icons, along with small helpers for debug and error logging, reading a
 * Bundle value across API levels, and merging two strings. Most icons are built in code from
 * Compose path commands on a 24 by 24 viewport and stored in a private nullable field. Each getter
 * returns the stored icon if one exists, and otherwise builds the icon, stores it and returns it,
 * so later reads get the same instance. chevronLeft gets the same build-once result through a lazy
 * delegate. The last five icons are not built here; their getters hand back icons from the
 * Material icons library.
 */
package app.icons

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.compat.ApiCompat
import app.data.ActivityResult
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.PointOfSale
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.outlined.People

object VectorIcons {
    /**
     * The tag gets the "TRuntime." prefix, and the isLoggable check runs first, so String.format
     * runs only when debug output is enabled for that full tag. For example, tag "Net", format
     * "id=%s" and arg 7 log "id=7" under "TRuntime.Net".
     */
    fun logDebug(tag: String, format: String, arg: Any?) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.DEBUG)) {
            Log.d(fullTag, String.format(format, arg))
        }
    }

    /**
     * Uses the same "TRuntime." prefix as logDebug and passes the exception to Log.e, which prints
     * its stack trace after the message when ERROR is loggable for the tag.
     */
    fun logError(error: Exception, tag: String, message: String) {
        val fullTag = "TRuntime.$tag"
        if (Log.isLoggable(fullTag, Log.ERROR)) {
            Log.e(fullTag, message, error)
        }
    }

    /**
     * On API 34 and above, the lookup goes to ApiCompat.getParcelableFromBundle. Below that, the
     * untyped getParcelable call is used, and its result is returned only when it is an
     * ActivityResult. Any other Parcelable type, or a missing key, gives null.
     */
    public fun getParcelableCompat(input: Bundle, key: String): Any? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ApiCompat.getParcelableFromBundle(input, key)
        } else {
            val parcel = input.getParcelable<Parcelable>(key)
            if (ActivityResult::class.java.isInstance(parcel)) parcel else null
        }
    }

    private var cachedArrowForward: ImageVector? = null
    val arrowForward: ImageVector
        get() {
            // The field is copied into a local first, so the null check and the return use one
            // read. On a miss, the icon is built, written to the field, then returned.
            val currentIcon = cachedArrowForward
            if (currentIcon != null) return currentIcon
            // autoMirror = true, the only true among the built icons, makes Compose flip the arrow
            // horizontally in right-to-left layouts. The 24-unit viewport maps to the 24dp default
            // size, so one path unit is 1dp at that size.
            val result = ImageVector.Builder(
                name = "AutoMirrored.Filled.ArrowForward",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = true
            ).apply {
                // The only brush passed is a solid black fill, so the outline is filled rather
                // than outlined. The fill rule is left at its default, non-zero.
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // Traces a right-pointing arrow: (12,4), relative (-1.41,1.41) to
                    // (10.59,5.41), then (16.17,11), left to (4,11), down 2 to (4,13), right 12.17
                    // to (16.17,13), relative (-5.58,5.59) to (10.59,18.59), then (12,20),
                    // relative (8,-8) to the tip at (20,12), and close.
                    moveTo(12.0f, 4.0f);
                    lineToRelative(-1.41f, 1.41f);
                    lineTo(16.17f, 11.0f);
                    horizontalLineTo(4.0f);
                    verticalLineToRelative(2.0f);
                    horizontalLineToRelative(12.17f);
                    lineToRelative(-5.58f, 5.59f);
                    lineTo(12.0f, 20.0f);
                    lineToRelative(8.0f, -8.0f);
                    close()
                }
            }.build()
            cachedArrowForward = result
            return result
        }
    private var cachedEditNote: ImageVector? = null
    val editNote: ImageVector
        get() {
            val currentIcon = cachedEditNote
            if (currentIcon != null) return currentIcon
            val result = ImageVector.Builder(
                name = "Filled.EditNote",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // The first three subpaths are bars: x 3 to 14 at y 10 to 12, x 3 to 14 at y 6
                    // to 8, and a shorter one, x 3 to 10 at y 14 to 16. Each starts with its own
                    // moveTo and ends with close.
                    moveTo(3.0f, 10.0f);
                    horizontalLineToRelative(11.0f);
                    verticalLineToRelative(2.0f);
                    horizontalLineTo(3.0f);
                    verticalLineTo(10.0f);
                    close();
                    moveTo(3.0f, 8.0f);
                    horizontalLineToRelative(11.0f);
                    verticalLineTo(6.0f);
                    horizontalLineTo(3.0f);
                    verticalLineTo(8.0f);
                    close();
                    moveTo(3.0f, 16.0f);
                    horizontalLineToRelative(7.0f);
                    verticalLineToRelative(-2.0f);
                    horizontalLineTo(3.0f);
                    verticalLineTo(16.0f);
                    close();
                    // A small rounded cap that starts at (18.01,12.87) and goes up to
                    // (18.72,12.16). A relative curve ending at (+1.41,0) brings it to
                    // (20.13,12.16). Later steps come back to the start point.
                    moveTo(18.01f, 12.87f);
                    lineToRelative(0.71f, -0.71f);
                    curveToRelative(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f);
                    lineToRelative(0.71f, 0.71f);
                    curveToRelative(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f);
                    lineToRelative(-0.71f, 0.71f);
                    lineTo(18.01f, 12.87f);
                    close();
                    // A slanted body from (17.3,13.58) down to (12,18.88), then to (12,21). It
                    // runs right 2.12 to (14.12,21), and a relative step (5.3,-5.3) takes it back
                    // up to (19.42,15.7) before it closes.
                    moveTo(17.3f, 13.58f);
                    lineToRelative(-5.3f, 5.3f);
                    verticalLineTo(21.0f);
                    horizontalLineToRelative(2.12f);
                    lineToRelative(5.3f, -5.3f);
                    lineTo(17.3f, 13.58f);
                    close()
                }
            }.build()
            cachedEditNote = result
            return result
        }
    private var cachedHelp: ImageVector? = null
    val help: ImageVector
        get() {
            val currentIcon = cachedHelp
            if (currentIcon != null) return currentIcon
            val result = ImageVector.Builder(
                name = "Filled.Help",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // The outer disc has a radius of 10 around (12,12). One absolute curve draws
                    // the top-left quarter. Each reflective curve mirrors the previous control
                    // point, so three of them finish the circle back at (12,2).
                    moveTo(12.0f, 2.0f);
                    curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f);
                    reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f);
                    reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f);
                    reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f);
                    close();
                    // A 2 by 2 square, x 11 to 13 and y 17 to 19, drawn as its own subpath inside
                    // the disc. Under the default non-zero rule, a subpath is filled or cut out
                    // depending on which way round it runs compared with the disc.
                    moveTo(13.0f, 19.0f);
                    horizontalLineToRelative(-2.0f);
                    verticalLineToRelative(-2.0f);
                    horizontalLineToRelative(2.0f);
                    verticalLineToRelative(2.0f);
                    close();
                    // The hook of the question mark, drawn as one closed shape: (15.07,11.25),
                    // relative (-0.9,0.92), then curves down to (13,15), left 2 to (11,15). It
                    // climbs back through the curved top, with its center near (12,9), and returns
                    // to its start.
                    moveTo(15.07f, 11.25f);
                    lineToRelative(-0.9f, 0.92f);
                    curveTo(13.45f, 12.9f, 13.0f, 13.5f, 13.0f, 15.0f);
                    horizontalLineToRelative(-2.0f);
                    verticalLineToRelative(-0.5f);
                    curveToRelative(0.0f, -1.1f, 0.45f, -2.1f, 1.17f, -2.83f);
                    lineToRelative(1.24f, -1.26f);
                    curveToRelative(0.37f, -0.36f, 0.59f, -0.86f, 0.59f, -1.41f);
                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                    reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f);
                    lineTo(8.0f, 9.0f);
                    curveToRelative(0.0f, -2.21f, 1.79f, -4.0f, 4.0f, -4.0f);
                    reflectiveCurveToRelative(4.0f, 1.79f, 4.0f, 4.0f);
                    curveToRelative(0.0f, 0.88f, -0.36f, 1.68f, -0.93f, 2.25f);
                    close()
                }
            }.build()
            cachedHelp = result
            return result
        }
    private var cachedKeyboardArrowDown: ImageVector? = null
    val keyboardArrowDown: ImageVector
        get() {
            val currentIcon = cachedKeyboardArrowDown
            if (currentIcon != null) return currentIcon
            val result = ImageVector.Builder(
                name = "Filled.KeyboardArrowDown",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // A downward chevron: (7.41,8.59) to (12,13.17), relative (4.59,-4.58) to
                    // (16.59,8.59), then (18,10), relative (-6,6) to the point at (12,16),
                    // relative (-6,-6) to (6,10), and relative (1.41,-1.41) back to the start.
                    moveTo(7.41f, 8.59f);
                    lineTo(12.0f, 13.17f);
                    lineToRelative(4.59f, -4.58f);
                    lineTo(18.0f, 10.0f);
                    lineToRelative(-6.0f, 6.0f);
                    lineToRelative(-6.0f, -6.0f);
                    lineToRelative(1.41f, -1.41f);
                    close()
                }
            }.build()
            cachedKeyboardArrowDown = result
            return result
        }
    private var cachedArrowDownward: ImageVector? = null
    val arrowDownward: ImageVector
        get() {
            val currentIcon = cachedArrowDownward
            if (currentIcon != null) return currentIcon
            val result = ImageVector.Builder(
                name = "Filled.ArrowDownward",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // A down arrow: (20,12) to (18.59,10.59) to (13,16.17), up the shaft to
                    // (13,4), left to (11,4), down 12.17 to (11,16.17), relative (-5.58,-5.59) to
                    // (5.42,10.58), then (4,12), and relative (8,8) to the tip at (12,20) before
                    // returning to (20,12).
                    moveTo(20.0f, 12.0f);
                    lineToRelative(-1.41f, -1.41f);
                    lineTo(13.0f, 16.17f);
                    verticalLineTo(4.0f);
                    horizontalLineToRelative(-2.0f);
                    verticalLineToRelative(12.17f);
                    lineToRelative(-5.58f, -5.59f);
                    lineTo(4.0f, 12.0f);
                    lineToRelative(8.0f, 8.0f);
                    lineToRelative(8.0f, -8.0f);
                    close()
                }
            }.build()
            cachedArrowDownward = result
            return result
        }
    private var cachedPause: ImageVector? = null
    val pause: ImageVector
        get() {
            val currentIcon = cachedPause
            if (currentIcon != null) return currentIcon
            val result = ImageVector.Builder(
                name = "Filled.Pause",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // Two separate rectangles, each 4 wide and 14 tall: x 6 to 10 and x 14 to 18,
                    // both spanning y 5 to 19.
                    moveTo(6.0f, 19.0f);
                    horizontalLineToRelative(4.0f);
                    lineTo(10.0f, 5.0f);
                    lineTo(6.0f, 5.0f);
                    verticalLineToRelative(14.0f);
                    close();
                    moveTo(14.0f, 5.0f);
                    verticalLineToRelative(14.0f);
                    horizontalLineToRelative(4.0f);
                    lineTo(18.0f, 5.0f);
                    horizontalLineToRelative(-4.0f);
                    close()
                }
            }.build()
            cachedPause = result
            return result
        }
    private var cachedContentCopy: ImageVector? = null
    val contentCopy: ImageVector
        get() {
            val currentIcon = cachedContentCopy
            if (currentIcon != null) return currentIcon
            val result = ImageVector.Builder(
                name = "Filled.ContentCopy",
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
                autoMirror = false
            ).apply {
                path(
                    fill = SolidColor(Color.Black),
                    fillAlpha = 1.0f,
                    strokeAlpha = 1.0f,
                    strokeLineWidth = 1.0f,
                    strokeLineJoin = StrokeJoin.Bevel,
                    strokeLineMiter = 1.0f
                ) {
                    // The back sheet is an L-shaped strip with a rounded corner at (4,1). It runs
                    // along x 2 to 4 from y 3 to 17 and along y 1 to 3 from x 4 to 16.
                    moveTo(16.0f, 1.0f);
                    lineTo(4.0f, 1.0f);
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    verticalLineToRelative(14.0f);
                    horizontalLineToRelative(2.0f);
                    lineTo(4.0f, 3.0f);
                    horizontalLineToRelative(12.0f);
                    lineTo(16.0f, 1.0f);
                    close();
                    // The front sheet's outline has corners of radius 2 and spans x 6 to 21 and y
                    // 5 to 23. It runs left along the top, down the left side, right along the
                    // bottom and up the right side.
                    moveTo(19.0f, 5.0f);
                    lineTo(8.0f, 5.0f);
                    curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    verticalLineToRelative(14.0f);
                    curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                    horizontalLineToRelative(11.0f);
                    curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    lineTo(21.0f, 7.0f);
                    curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                    close();
                    // The inner rectangle, x 8 to 19 and y 7 to 21, runs the opposite way round
                    // from the outline before it. Under the default non-zero fill, that opposite
                    // winding leaves its inside unfilled.
                    moveTo(19.0f, 21.0f);
                    lineTo(8.0f, 21.0f);
                    lineTo(8.0f, 7.0f);
                    horizontalLineToRelative(11.0f);
                    verticalLineToRelative(14.0f);
                    close()
                }
            }.build()
            cachedContentCopy = result
            return result
        }
    /**
     * The lazy delegate builds the icon on first read and keeps it. Mode NONE takes no lock while
     * the initializer runs.
     */
    val chevronLeft: ImageVector by lazy(LazyThreadSafetyMode.NONE) {
        ImageVector.Builder(
            name = "Filled.ChevronLeft",
            defaultWidth = 24.0f.dp,
            defaultHeight = 24.0f.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = false
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f
            ) {
                // A left chevron: (15.41,7.41) to (14,6), relative (-6,6) to the point at (8,12),
                // relative (6,6) to (14,18), relative (1.41,-1.41) to (15.41,16.59), then back in
                // to (10.83,12).
                moveTo(15.41f, 7.41f);
                lineTo(14.0f, 6.0f);
                lineToRelative(-6.0f, 6.0f);
                lineToRelative(6.0f, 6.0f);
                lineToRelative(1.41f, -1.41f);
                lineTo(10.83f, 12.0f);
                close()
            }
        }.build()
    }

    /** Material icons for the gym's desk tiles and the whiteboard's screen option. */
    val people: ImageVector get() = androidx.compose.material.icons.Icons.Filled.People
    /**
     * These are not cached in this object; each read returns the library's own icon object.
     */
    val peopleOutline: ImageVector get() = androidx.compose.material.icons.Icons.Outlined.People
    val pointOfSale: ImageVector get() = androidx.compose.material.icons.Icons.Filled.PointOfSale
    val billing: ImageVector get() = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ReceiptLong
    val screen: ImageVector get() = androidx.compose.material.icons.Icons.Filled.Tv

    // Alternates characters of both strings; the first may be at most one character longer
    fun interleave(first: String, second: String): String {
        // For example, "abc" and "xy" give difference 1. "xy" and "abc" give -1 and throw. Two
        // empty strings pass and return "".
        val difference = first.length - second.length
        if (difference < 0 || difference > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        val builder = StringBuilder(first.length + second.length)
        // The loop runs over first's indices, so when first is one character longer, its last
        // character is appended with no partner. For "abc" and "xy": a, x, b, y, c gives "axbycz".
        for (i in first.indices) {
            builder.append(first[i])
            if (second.length > i) {
                builder.append(second[i])
            }
        }
        return builder.toString()
    }
}
