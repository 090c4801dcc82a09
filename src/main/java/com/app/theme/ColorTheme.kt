/*
 * Holds a theme's seventeen color strings and turns them into Android colors, color state lists
 * and state-list drawables. A request names a ThemeColor per ColorState: colorValue maps it to one
 * of the stored strings through ColorMappings.caseTable, applyOpacity rewrites the string's alpha,
 * and parseColors runs Color.parseColor, logging and dropping any entry that fails. ColorMappings
 * fills caseTable once in its initializer, and colorValue relies on that table. Instances are
 * Parcelable and compare by value across all seventeen strings.
 */
package com.app.theme

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Parcel
import android.os.Parcelable
import com.stripe.logwriter.AndroidLog
import kotlin.math.roundToInt

/**
 * Each color string goes to Color.parseColor, and applyOpacity keeps only its last six characters
 * as the RGB part, so it must end in six hex digits.
 */
class ColorTheme(
    private val accentColor: String,
    private val primaryColor: String,
    private val secondaryColor: String,
    private val disabledColor: String,
    private val successColor: String,
    private val warningColor: String,
    private val criticalColor: String,
    private val base1ColorValue: String,
    private val base2ColorValue: String,
    private val base3ColorValue: String,
    private val base4ColorValue: String,
    private val base5ColorValue: String,
    private val base6ColorValue: String,
    private val base7ColorValue: String,
    private val base8ColorValue: String,
    private val base9ColorValue: String,
    private val secondaryButtonBackgroundColor: String
) : Parcelable {

    /**
     * Compares only base1 and base9 and returns base9 on a tie; an unparseable base1 or base9
     * throws here.
     */
    fun darkestBaseColor(): String = darker(base1ColorValue, base9ColorValue)

    fun lightestBaseColor(): String = lighter(base1ColorValue, base9ColorValue)

    /**
     * Entries follow the map's iteration order, and a ColorStateList uses the first state spec
     * that matches, so the order of insertion into colors decides which color wins. Returns null
     * when colors is empty or no entry parses.
     */
    fun createColorStateList(
        colors: Map<ColorState, ThemeColor>,
        opacities: Map<ColorState, Float> = emptyMap()
    ): ColorStateList? {
        // unzip splits the pairs into two parallel lists, so position i in both belongs to the
        // same state.
        val (states, colorInts) = parseColors(colors, opacities)?.unzip() ?: return null

        return ColorStateList(states.toTypedArray(), colorInts.toIntArray())
    }

    fun toDefaultColor(
        color: ThemeColor,
        opacity: Float = 1.0f
    ): Int? {
        // The single Default entry becomes the list's default color, so this returns the parsed
        // int, or null if it failed to parse.
        return toColorStateList(color, opacity)?.defaultColor
    }

    fun toColorStateList(
        color: ThemeColor,
        opacity: Float = 1.0f
    ): ColorStateList? {
        // For example, Primary at opacity 0.5f yields one Default entry whose alpha byte is 0x80.
        return createColorStateList(
            mapOf(ColorState.Default to color),
            mapOf(ColorState.Default to opacity)
        )
    }

    /**
     * Pairs each state's state array with its parsed color int, keeping the map's order.
     */
    private fun parseColors(
        colors: Map<ColorState, ThemeColor>,
        opacities: Map<ColorState, Float>
    ): List<Pair<IntArray, Int>>? {
        val parsedColors = colors.mapNotNull { (state, themeColor) ->
            val colorString = colorValue(themeColor)

            // A state without an opacity entry is fully opaque.
            val opacity = opacities[state] ?: 1.0f
            val colorWithOpacity = applyOpacity(colorString, opacity)

            // Color.parseColor throws on a malformed string; the failure is logged and this entry
            // becomes null, which mapNotNull removes, so one bad color does not drop the rest.
            runCatching { Color.parseColor(colorWithOpacity) }.map { color ->
                state.states() to color
            }.onFailure { error ->
                AndroidLog.e(
                    "StripeUiComponents",
                    "Could not parse color: $colorWithOpacity.",
                    error
                )
            }.getOrNull()
        }
        // Null instead of an empty list lets callers return early with the elvis operator.
        return if (parsedColors.isEmpty()) null else parsedColors
    }

    /**
     * Each state gets a ColorDrawable; the drawable also uses the first matching state, so map
     * order matters here as in createColorStateList.
     */
    fun createStateListDrawable(
        colors: Map<ColorState, ThemeColor>,
        opacities: Map<ColorState, Float>
    ): StateListDrawable? {
        val parsedColors = parseColors(colors, opacities) ?: return null
        return StateListDrawable().apply {
            parsedColors.forEach { (states, color) ->
                addState(states, ColorDrawable(color))
            }
        }
    }

    /**
     * The index comes from a no-argument method invoked on the ThemeColor and selects a branch
     * number from caseTable; LightestBase and DarkestBase are computed from base1 and base9 on
     * each call rather than stored.
     */
    fun colorValue(color: ThemeColor): String {
        val caseTable = ColorMappings.caseTable
        // The index of the color is read through a reflectively invoked method whose name is decoded at runtime.
        val index: Int = try {
            // A one-element array serves as the out-parameter that decodeName fills with the
            // method name.
            val name = arrayOfNulls<Any>(1)
            decodeName(0, 0, -1, name)
            ThemeColor::class.java.getMethod(name[0] as String).invoke(color) as Int
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the invoked method; rethrowing the cause
            // surfaces the original exception.
            throw e.cause ?: e
        }
        // A slot left at 0 by ColorMappings falls through to the else branch and throws.
        return when (caseTable[index]) {
            1 -> accentColor
            2 -> primaryColor
            3 -> secondaryColor
            4 -> disabledColor
            5 -> successColor
            6 -> warningColor
            7 -> criticalColor
            8 -> base1ColorValue
            9 -> base2ColorValue
            10 -> base3ColorValue
            11 -> base4ColorValue
            12 -> base5ColorValue
            13 -> base6ColorValue
            14 -> base7ColorValue
            15 -> base8ColorValue
            16 -> base9ColorValue
            17 -> secondaryButtonBackgroundColor
            18 -> lightestBaseColor()
            19 -> darkestBaseColor()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Example: opacity 0.5 gives 127.5, which rounds to 128 and becomes "80", so "#1A2B3C" turns
     * into "#801A2B3C". Opacity 1.2 gives 306, clamped to 255 ("ff"). Any alpha already in an
     * eight-digit input is replaced, because only the last six characters are kept.
     */
    fun applyOpacity(color: String, opacity: Float): String {
        val alpha = (opacity * 255).roundToInt()
        val alphaHex = alpha.coerceIn(0, 255).toString(16).padStart(2, '0')
        return "#" + alphaHex +
            color.takeLast(6)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order of the private Parcel constructor exactly, or
     * fields would be restored into the wrong colors.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accentColor)
        parcel.writeString(primaryColor)
        parcel.writeString(secondaryColor)
        parcel.writeString(disabledColor)
        parcel.writeString(successColor)
        parcel.writeString(warningColor)
        parcel.writeString(criticalColor)
        parcel.writeString(base1ColorValue)
        parcel.writeString(base2ColorValue)
        parcel.writeString(base3ColorValue)
        parcel.writeString(base4ColorValue)
        parcel.writeString(base5ColorValue)
        parcel.writeString(base6ColorValue)
        parcel.writeString(base7ColorValue)
        parcel.writeString(base8ColorValue)
        parcel.writeString(base9ColorValue)
        parcel.writeString(secondaryButtonBackgroundColor)
    }

    /**
     * Two themes are equal only when all seventeen strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTheme) return false

        if (this.accentColor != other.accentColor) return false
        if (this.primaryColor != other.primaryColor) return false
        if (this.secondaryColor != other.secondaryColor) return false
        if (this.disabledColor != other.disabledColor) return false
        if (this.successColor != other.successColor) return false
        if (this.warningColor != other.warningColor) return false
        if (this.criticalColor != other.criticalColor) return false
        if (this.base1ColorValue != other.base1ColorValue) return false
        if (this.base2ColorValue != other.base2ColorValue) return false
        if (this.base3ColorValue != other.base3ColorValue) return false
        if (this.base4ColorValue != other.base4ColorValue) return false
        if (this.base5ColorValue != other.base5ColorValue) return false
        if (this.base6ColorValue != other.base6ColorValue) return false
        if (this.base7ColorValue != other.base7ColorValue) return false
        if (this.base8ColorValue != other.base8ColorValue) return false
        if (this.base9ColorValue != other.base9ColorValue) return false
        if (this.secondaryButtonBackgroundColor != other.secondaryButtonBackgroundColor) return false

        return true
    }

    /**
     * Combines the same seventeen fields as equals with the usual 31 multiplier, so equal themes
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = accentColor.hashCode()
        result = 31 * result + primaryColor.hashCode()
        result = 31 * result + secondaryColor.hashCode()
        result = 31 * result + disabledColor.hashCode()
        result = 31 * result + successColor.hashCode()
        result = 31 * result + warningColor.hashCode()
        result = 31 * result + criticalColor.hashCode()
        result = 31 * result + base1ColorValue.hashCode()
        result = 31 * result + base2ColorValue.hashCode()
        result = 31 * result + base3ColorValue.hashCode()
        result = 31 * result + base4ColorValue.hashCode()
        result = 31 * result + base5ColorValue.hashCode()
        result = 31 * result + base6ColorValue.hashCode()
        result = 31 * result + base7ColorValue.hashCode()
        result = 31 * result + base8ColorValue.hashCode()
        result = 31 * result + base9ColorValue.hashCode()
        result = 31 * result + secondaryButtonBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            append("StripeTheme(")
            append("accentColorValue=${accentColor}, ")
            append("primaryColorValue=$primaryColor, ")
            append("secondaryColorValue=$secondaryColor, ")
            append("disabledColorValue=$disabledColor, ")
            append("successColorValue=$successColor, ")
            append("warningColorValue=$warningColor, ")
            append("criticalColorValue=$criticalColor, ")
            append("base1ColorValue=$base1ColorValue, ")
            append("base2ColorValue=$base2ColorValue, ")
            append("base3ColorValue=$base3ColorValue, ")
            append("base4ColorValue=$base4ColorValue, ")
            append("base5ColorValue=$base5ColorValue, ")
            append("base6ColorValue=$base6ColorValue, ")
            append("base7ColorValue=$base7ColorValue, ")
            append("base8ColorValue=$base8ColorValue, ")
            append("base9ColorValue=$base9ColorValue, ")
            append("secondaryButtonBackgroundColorValue=$secondaryButtonBackgroundColor")
            append(")")
        }
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; each must be non-null, which holds
     * because every field written is a non-null String.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Maps the index of each [ThemeColor] to its branch in [colorValue].
     */
    object ColorMappings {
        private var mappingBytes: ByteArray? = null
        private var mappingSeed = 0

        // Indexed by the value the reflective method returns for a ThemeColor; each slot holds a
        // branch number from 1 to 19 used by colorValue, and slots never mapped stay 0.
        @JvmField
        val caseTable: IntArray

        // initMappingBytes must run first, because mapBranch reads mappingBytes through
        // decodeMappingName; the table has one slot per ThemeColor value.
        init {
            initMappingBytes()
            val table = IntArray(ThemeColor.values().size)
            mapBranch(table, 1) { ThemeColor.Accent }
            mapBranch(table, 2) { ThemeColor.Primary }
            mapBranch(table, 3) { ThemeColor.Secondary }
            mapBranch(table, 4) { ThemeColor.Disabled }
            mapBranch(table, 5) { ThemeColor.Success }
            mapBranch(table, 6) { ThemeColor.Warning }
            mapBranch(table, 7) { ThemeColor.Critical }
            mapBranch(table, 8) { ThemeColor.Base1 }
            mapBranch(table, 9) { ThemeColor.Base2 }
            mapBranch(table, 10) { ThemeColor.Base3 }
            mapBranch(table, 11) { ThemeColor.Base4 }
            mapBranch(table, 12) { ThemeColor.Base5 }
            mapBranch(table, 13) { ThemeColor.Base6 }
            mapBranch(table, 14) { ThemeColor.Base7 }
            mapBranch(table, 15) { ThemeColor.Base8 }
            mapBranch(table, 16) { ThemeColor.Base9 }
            mapBranch(table, 17) { ThemeColor.SecondaryButtonBackground }
            mapBranch(table, 18) { ThemeColor.LightestBase }
            mapBranch(table, 19) { ThemeColor.DarkestBase }
            caseTable = table
        }

        // Passing the entry as a lambda defers access to the enum constant into the try, so a
        // NoSuchFieldError for an absent constant is caught and its slot simply stays 0.
        private fun mapBranch(table: IntArray, branch: Int, color: () -> ThemeColor) {
            try {
                val entry = color()
                val index: Int = try {
                    val name = arrayOfNulls<Any>(1)
                    decodeMappingName(0, 0, -1, name)
                    ThemeColor::class.java.getMethod(name[0] as String).invoke(entry) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Two entries returning the same index would leave the later branch in the slot.
                table[index] = branch
            } catch (e: NoSuchFieldError) {
            }
        }

        /**
         * Decodes the name of the reflectively invoked method into out[0].
         */
        private fun decodeMappingName(lengthKey: Int, valueKey: Int, offsetKey: Int, out: Array<Any?>) {
            // Builds scaledLength + 7 bytes: the first byte is the starting value and each later
            // byte adds the source byte at the next position minus one. With lengthKey 0 the
            // result is seven bytes long and lastIndex is 6.
            var position = offsetKey + 4
            var value = 111 - valueKey * 4
            val source = mappingBytes
            val scaledLength = lengthKey * 4
            val decoded = ByteArray(scaledLength + 7)
            val lastIndex = scaledLength + 6
            var index = 0
            if (source == null) {
                value = value + lastIndex - 1
            }
            while (true) {
                position++
                decoded[index] = value.toByte()
                val next = index + 1
                if (index == lastIndex) {
                    // ISO_8859_1 maps each byte to exactly one character, so the string has as
                    // many characters as decoded has bytes.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                value = value + source!![position] - 1
                index = next
            }
        }

        @JvmStatic
        fun initMappingBytes() {
            mappingBytes = ByteArray(0)
            mappingSeed = 137
        }
    }

    companion object {
        private var scrambledBytes: ByteArray? = null
        private var scrambledSeed = 0

        /**
         * Companion init blocks and property initializers run in textual order, so initScrambled
         * runs before the theme instances below are built.
         */
        init {
            initScrambled()
        }

        /**
         * emptyTheme and blankTheme are distinct objects, but their fields are identical, so
         * equals reports them equal and they share a hash code.
         */
        private val emptyTheme = ColorTheme(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )

        private val blankTheme = ColorTheme(
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            ""
        )

        @JvmField
        val CREATOR: Parcelable.Creator<ColorTheme> = object : Parcelable.Creator<ColorTheme> {
            override fun createFromParcel(source: Parcel): ColorTheme {
                return ColorTheme(source)
            }

            override fun newArray(size: Int): Array<ColorTheme?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * @return The color of the two whose average RGB channel is lower.
         */
        fun darker(first: String, second: String): String {
            // Ties return second. Example: "#000000" against "#FFFFFF" averages 0 against 255, so
            // first is returned.
            return if (!(averageChannel(first) < averageChannel(second))) second else first
        }

        /**
         * @return The color of the two whose average RGB channel is higher.
         */
        fun lighter(first: String, second: String): String {
            // Ties return second, mirroring darker.
            return if (!(averageChannel(first) > averageChannel(second))) second else first
        }

        /**
         * Averages red, green and blue and ignores alpha; for example, "#FF0000" gives (255 + 0 +
         * 0) / 3 = 85.0. Color.parseColor throws on a malformed string, and neither darker nor
         * lighter catches it.
         */
        private fun averageChannel(color: String): Double {
            val parsedColor = Color.parseColor(color)
            return arrayOf(
                Color.red(parsedColor),
                Color.green(parsedColor),
                Color.blue(parsedColor)
            ).average()
        }

        /**
         * @return A [ColorTheme] with every color left empty.
         */
        fun getEmptyTheme(): ColorTheme {
            return emptyTheme
        }

        /**
         * @return A second [ColorTheme] with every color left empty.
         */
        fun getBlankTheme(): ColorTheme {
            return blankTheme
        }

        /**
         * Decodes the name of the reflectively invoked method into out[0].
         */
        private fun decodeName(valueKey: Int, lengthKey: Int, offsetKey: Int, out: Array<Any?>) {
            // Builds scaledLength + 7 bytes like decodeMappingName, but each later byte subtracts
            // the source byte at the next position and then one. Here scaledLength is lengthKey
            // times three, and each unit of valueKey lowers the start value by two.
            val scaledLength = lengthKey * 3
            val source = scrambledBytes
            var position = offsetKey + 4
            var value = 111 - valueKey * 2
            val decoded = ByteArray(scaledLength + 7)
            val lastIndex = scaledLength + 6
            var index = 0
            if (source == null) {
                value = value + -position - 1
            }
            while (true) {
                position++
                decoded[index] = value.toByte()
                if (index == lastIndex) {
                    // ISO_8859_1 gives one character per byte, so the name's length matches the
                    // decoded array.
                    out[0] = String(decoded, Charsets.ISO_8859_1)
                    return
                }
                index++
                value = value + -source!![position] - 1
            }
        }

        /**
         * Sets the byte array that decodeName reads; the companion's init block calls it before
         * colorValue can run.
         */
        @JvmStatic
        fun initScrambled() {
            scrambledBytes = ByteArray(0)
            scrambledSeed = 0xca
        }
    }
}
