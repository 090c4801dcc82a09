package app.theme

import androidx.compose.ui.graphics.Color
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/** One launcher icon choice: its id names the activity alias AppIcon<Id>, its colour the tile; label is its colour's name. */
data class AppIconEntry(@JvmField val id: String, @JvmField val color: String) {
    val label: String get() = id.replaceFirstChar { it.uppercase() }
}

/** A tint the brand colour can be matched to; key is the icon id it stands for. */
data class IconTint(val key: String, val color: String)

/** A normalized brand colour and whether it is too grey to match a hue. */
data class ColorSlot(val color: String, val isNeutral: Boolean)

/**
 * Where a colour sits on the hue ring: step is the hue angle in radians, minValue its lightness,
 * maxValue its saturation.
 */
data class RingTone(val step: Double, val minValue: Double, val maxValue: Double = 0.0)

/**
 * The launcher icon choices and the hex colour helpers the brand screens and the theme share.
 * Hex strings are normalized to "#RRGGBB" in upper case.
 */
object AppIconCatalog {
    private const val DEFAULT_HEX = "#D4FF52"

    @JvmField
    val adaptive: List<IconTint> = listOf(
        IconTint("lime", "#D4FF52"),
        IconTint("red", "#E5383B"),
        IconTint("orange", "#FF8A1F"),
        IconTint("yellow", "#FFE600"),
        IconTint("green", "#2BB673"),
        IconTint("teal", "#14B8A6"),
        IconTint("blue", "#2F6BFF"),
        IconTint("purple", "#8B5CF6"),
        IconTint("pink", "#FF4FA3"),
        IconTint("white", "#FFFFFF"),
        IconTint("black", "#111111"),
    )

    /** Every icon choice; "lime" is the default and always first. */
    @JvmField
    val all: List<AppIconEntry> = adaptive.map { AppIconEntry(it.key, it.color) }
    val entries: List<AppIconEntry> get() = all
    val icons: List<AppIconEntry> get() = all

    fun find(id: String?): AppIconEntry? = all.firstOrNull { it.id == id }

    /** "#abc", "abc", "#aabbcc" or "aabbcc" (surrounding blanks ignored) to "#AABBCC"; else null. */
    fun normalizeHex(hex: String?): String? {
        val raw = hex?.trim()?.removePrefix("#") ?: return null
        if (raw.any { it.digitToIntOrNull(16) == null }) return null
        return when (raw.length) {
            3 -> "#" + raw.map { "$it$it" }.joinToString("").uppercase()
            6 -> "#" + raw.uppercase()
            else -> null
        }
    }

    /** The colour of a hex string, or null when it does not parse. */
    fun parseHex(hex: String?): Color? = normalizeHex(hex)?.let { Color(0xFF000000L or it.substring(1).toLong(16)) }

    /** The colour of a hex string; one that does not parse gives the default lime. */
    fun parseColor(hex: String?): Color = parseHex(hex) ?: parseHex(DEFAULT_HEX)!!

    fun parseColour(hex: String?): Color = parseColor(hex)

    fun colorFor(hex: String?): Color = parseColor(hex)

    /** The normalized hex, or null when it does not parse. */
    fun parseHexColor(hex: String?): String? = normalizeHex(hex)

    private fun rgb(hex: String?): IntArray {
        val v = (normalizeHex(hex) ?: DEFAULT_HEX).substring(1).toInt(16)
        return intArrayOf((v shr 16) and 0xFF, (v shr 8) and 0xFF, v and 0xFF)
    }

    private fun hexOf(r: Int, g: Int, b: Int) = String.format("#%02X%02X%02X", r, g, b)

    /** Red, green and blue from 0 to 1. */
    fun colorComponents(hex: String?): DoubleArray = rgb(hex).let { c -> DoubleArray(3) { c[it] / 255.0 } }

    private fun luminance(hex: String?): Double {
        val c = colorComponents(hex).map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2]
    }

    /** Near-black text on light colours, white on dark ones. */
    fun contentColourHex(hex: String?): String = if (luminance(hex) > 0.4) "#12130F" else "#FFFFFF"

    /** Hue angle (radians, 0 to 2π), HSL lightness and HSL saturation (0 to 1). */
    fun ring(hex: String?): RingTone {
        val (r, g, b) = colorComponents(hex).toList()
        val hi = max(r, max(g, b))
        val lo = min(r, min(g, b))
        var hue = atan2(sqrt(3.0) * (g - b), 2 * r - g - b)
        if (hue < 0) hue += 2 * Math.PI
        val lightness = (hi + lo) / 2
        val saturation = if (hi == lo) 0.0 else (hi - lo) / (1 - kotlin.math.abs(2 * lightness - 1))
        return RingTone(hue, lightness, saturation)
    }

    fun slot(hex: String?): ColorSlot {
        val c = colorComponents(hex)
        val chroma = c.max() - c.min()
        return ColorSlot(normalizeHex(hex) ?: DEFAULT_HEX, chroma < 0.12)
    }

    private fun mix(hex: String, toward: String, amount: Double): String {
        val a = rgb(hex)
        val b = rgb(toward)
        val m = IntArray(3) { (b[it] + (a[it] - b[it]) * amount).toInt().coerceIn(0, 255) }
        return hexOf(m[0], m[1], m[2])
    }

    private fun contrast(a: String, b: String): Double {
        val la = luminance(a)
        val lb = luminance(b)
        return (max(la, lb) + 0.05) / (min(la, lb) + 0.05)
    }

    /**
     * The brand colour's palette. Dark mode uses the colour itself as the accent; light mode
     * darkens it until it reads on white. Containers, surfaces and borders are the accent mixed
     * into each mode's background.
     */
    fun paletteFor(color: String?): Palette {
        val brand = normalizeHex(color) ?: DEFAULT_HEX
        val darkBg = "#0A0A0A"
        val dark = PaletteRoles(
            primary = brand,
            primaryVariant = brand,
            primaryContainer = mix(brand, darkBg, 0.16),
            primarySurface = mix(brand, darkBg, 0.08),
            primaryBorder = mix(brand, darkBg, 0.4),
            onPrimary = contentColourHex(brand),
        )
        var lightPrimary = brand
        var step = 0
        while (contrast(lightPrimary, "#FFFFFF") < 4.5 && step < 20) {
            lightPrimary = mix(lightPrimary, "#000000", 0.9)
            step++
        }
        val light = PaletteRoles(
            primary = lightPrimary,
            primaryVariant = mix(brand, lightPrimary, 0.25),
            primaryContainer = mix(lightPrimary, "#FFFFFF", 0.14),
            primarySurface = mix(lightPrimary, "#FFFFFF", 0.07),
            primaryBorder = mix(lightPrimary, "#FFFFFF", 0.35),
            onPrimary = contentColourHex(lightPrimary),
        )
        return Palette(light = light, dark = dark)
    }
}
