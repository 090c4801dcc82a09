/*
 * Gathers what a share card draws with: a table of sans and monospace typefaces by weight, a logo
 * bitmap, exercise clips for the workout's lines and muscle outlines read from vector drawables.
 * load builds each piece and passes them to the constructor. Fonts and logo come from caches
 * shared across calls, while clips and outlines are rebuilt for each content.
 * ExercisePackStore.ensureLoaded runs before any clip lookup, and parseFigure turns one drawable
 * into a FigurePaths or null. Renderers then fetch a line's clip through figureFor.
 */
package com.ralnodor.app.feature.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.Typeface
import com.ralnodor.app.R
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.ui.components.IconResources
import com.ralnodor.app.ui.figures.ExerciseClip
import com.ralnodor.app.ui.figures.ExercisePackStore
import graphics.ActionIcons
import org.xmlpull.v1.XmlPullParser

/** Fonts, logo, exercise figures and muscle outlines used to draw a share card. */
class ShareAssets internal constructor(
    val fonts: FontFamily,
    val bitmap: Bitmap?,
    internal val figures: Map<String, ExerciseClip>,
    val muscles: Map<BodyPart, FigurePaths>,
) {
    /**
     * A null name skips the lookup, and an unknown name also gives null, so callers treat both
     * cases alike.
     */
    internal fun figureFor(clipName: String?): ExerciseClip? = if (clipName != null) figures[clipName] else null

    companion object {
        /**
         * Shared by every load call. It is reused only while it holds a non-null bitmap.
         */
        @Volatile var cachedBitmap: Bitmap? = null

        /** Loads fonts / logo / figures. */
        fun load(context: Context, content: WorkoutShareContent?): ShareAssets {
            // Built once and kept in FontFamily.cachedInstance, so later calls reuse it whatever context
            // they pass.
            val fonts = FontFamily.cachedInstance ?: FontFamily(
                // Sans typefaces by weight
                mapOf(
                    400 to FontLoader.loadTypefaceOrDefault(context, 2131230736, Typeface.DEFAULT),
                    500 to FontLoader.loadTypefaceOrDefault(context, 2131230734, Typeface.DEFAULT),
                    600 to FontLoader.loadTypefaceOrDefault(context, 2131230739, Typeface.DEFAULT_BOLD),
                    700 to FontLoader.loadTypefaceOrDefault(context, 2131230724, Typeface.DEFAULT_BOLD),
                    800 to FontLoader.loadTypefaceOrDefault(context, 2131230730, Typeface.DEFAULT_BOLD),
                    900 to FontLoader.loadTypefaceOrDefault(context, 2131230722, Typeface.DEFAULT_BOLD),
                ),
                // Monospace typefaces by weight
                mapOf(
                    400 to FontLoader.loadTypefaceOrDefault(context, 2131230746, Typeface.MONOSPACE),
                    500 to FontLoader.loadTypefaceOrDefault(context, 2131230745, Typeface.MONOSPACE),
                    600 to FontLoader.loadTypefaceOrDefault(context, 2131230747, Typeface.MONOSPACE),
                    700 to FontLoader.loadTypefaceOrDefault(context, 2131230744, Typeface.MONOSPACE),
                ),
                FontLoader.loadTypefaceOrDefault(context, 2131230720, Typeface.DEFAULT_BOLD),
                FontLoader.loadTypefaceOrDefault(context, 2131230743, Typeface.DEFAULT),
            ).also { FontFamily.cachedInstance = it }
            // A null or failed decode is stored as null, so the next load tries decoding again
            // instead of keeping the failure.
            val bitmap = cachedBitmap ?: try {
                BitmapFactory.decodeResource(context.resources, R.drawable.brand_logo_mark)
            } catch (e: Throwable) { null }.also { cachedBitmap = it }

            // Must run before loadClip below, which reads from the loaded pack.
            ExercisePackStore.ensureLoaded(context)
            // Names are deduplicated so each clip loads once. Lines without a clip name, and clips
            // that fail to load, are dropped. Null content gives an empty map.
            val figures = content?.lines
                ?.mapNotNull { it.clipName }?.distinct()
                ?.mapNotNull { name -> ExercisePackStore.loadClip(name)?.let { name to it } }
                ?.toMap() ?: emptyMap()

            // Only the first six body parts get outlines. TotalBody maps to the key
            // "muscle.wholeBody", and other parts map to "muscle." plus their raw value. Parts
            // without an icon, or whose drawable fails to parse, are left out. A repeated part
            // keeps its last outline.
            val muscles = content?.bodyParts?.take(6)
                ?.mapNotNull { share ->
                    val key = if (share.part == BodyPart.TotalBody) "muscle.wholeBody" else "muscle.${share.part.raw}"
                    val resId = IconResources.iconResIds[key] as Int? ?: return@mapNotNull null
                    val paths = parseFigure(context, resId)
                    paths?.let { share.part to it }
                }?.toMap() ?: emptyMap()

            return ShareAssets(fonts, bitmap, figures, muscles)
        }

        /** Reads a vector drawable's paths, splitting out those named "primary". */
        private fun parseFigure(context: Context, resId: Int): FigurePaths? = try {
            val parser = context.resources.getXml(resId)
            val path = Path()
            val primary = Path()
            // The viewport starts at zero, so a drawable without a vector tag or viewport size
            // yields null at the end.
            var vw = 0f
            var vh = 0f
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    when (parser.name) {
                        "vector" -> {
                            // Attributes are read by the android namespace URI. A missing value
                            // falls back to 0, and a non-numeric one throws and is caught below.
                            vw = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "viewportWidth")
                                ?.toFloat() ?: 0f
                            vh = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "viewportHeight")
                                ?.toFloat() ?: 0f
                        }
                        "path" -> {
                            val d = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "pathData")
                            val p = d?.let { ActionIcons.createPath(it) }
                            if (p != null) {
                                val name = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "name")
                                // Only paths named "primary" go to the primary outline. Unnamed
                                // paths and paths with any other name are merged into the base
                                // path.
                                if (name == "primary") primary.addPath(p) else path.addPath(p)
                            }
                        }
                    }
                }
                event = parser.next()
            }
            parser.close()
            // For example, a 24×24 viewport gives FigurePaths(path, primary, 24, 24), while a
            // viewport width of 0 gives null.
            if (vw > 0 && vh > 0) FigurePaths(path, primary, vw, vh) else null
        } catch (e: Throwable) {
            // Any error, such as bad path data or a bad float, becomes null, so load simply skips
            // that body part.
            null
        }
    }
}
