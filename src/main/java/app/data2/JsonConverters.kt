/*
 * Converts between lists or enum-like values and the text stored in database columns, using the
 * shared JsonHolder instance. Encoders write JSON arrays, and decoders read them back, turning any
 * failure into an empty list so that a bad column value does not throw on read. Body parts and the
 * exercise enums are stored as their raw strings and rebuilt with fromRaw.
 */
package app.data2

import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.Equipment
import com.ralnodor.app.data.model.ExerciseCategory
import com.ralnodor.app.data.model.ExerciseKind
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

object JsonConverters {
    @JvmStatic
    fun stringToStrings(value: String): List<String> {
        // Any Throwable yields an empty list, so a stored "[]" and unreadable text such as "abc"
        // both come back as an empty list and cannot be told apart.
        try {
            return JsonHolder.json.decodeFromString(ListSerializer(String.serializer()), value)
        } catch (e: Throwable) {
            return emptyList()
        }
    }

    @JvmStatic
    fun stringsToString(value: List<String>): String {
        return JsonHolder.json.encodeToString(ListSerializer(String.serializer()), value)
    }

    @JvmStatic
    fun stringToInts(value: String): List<Int> {
        try {
            return JsonHolder.json.decodeFromString(ListSerializer(Int.serializer()), value)
        } catch (e: Throwable) {
            return emptyList()
        }
    }

    /**
     * Encoders catch nothing, so any encoding error reaches the caller, unlike the decoders.
     */
    @JvmStatic
    fun intsToString(value: List<Int>): String {
        return JsonHolder.json.encodeToString(ListSerializer(Int.serializer()), value)
    }

    @JvmStatic
    fun stringToDoubles(value: String): List<Double> {
        try {
            return JsonHolder.json.decodeFromString(ListSerializer(Double.serializer()), value)
        } catch (e: Throwable) {
            return emptyList()
        }
    }

    @JvmStatic
    fun doublesToString(value: List<Double>): String {
        return JsonHolder.json.encodeToString(ListSerializer(Double.serializer()), value)
    }

    @JvmStatic
    fun stringToBodyParts(value: String): ArrayList<BodyPart> {
        // Decoding failures fall back to an empty list here too, so an unreadable value yields an
        // empty ArrayList.
        val names: List<String> = try {
            JsonHolder.json.decodeFromString(ListSerializer(String.serializer()), value)
        } catch (e: Throwable) {
            emptyList()
        }
        val result = ArrayList<BodyPart>()
        // Names that BodyPart.fromRaw returns null for are dropped. For example, a stored
        // ["a","b","c"] where "b" is rejected yields two parts, in their original order.
        for (raw in names) {
            val part = BodyPart.fromRaw(raw)
            if (part != null) {
                result.add(part)
            }
        }
        return result
    }

    @JvmStatic
    fun bodyPartsToString(value: List<BodyPart>): String {
        // Raw names are written so that stringToBodyParts can read them back through fromRaw.
        val names = value.map { it.raw }
        return JsonHolder.json.encodeToString(ListSerializer(String.serializer()), names)
    }

    @JvmStatic
    fun stringToExerciseKind(value: String): ExerciseKind =
        ExerciseKind.fromRaw(value)

    @JvmStatic
    fun stringToExerciseCategory(value: String): ExerciseCategory =
        ExerciseCategory.fromRaw(value)

    @JvmStatic
    fun stringToEquipment(value: String): Equipment =
        Equipment.fromRaw(value)
}
