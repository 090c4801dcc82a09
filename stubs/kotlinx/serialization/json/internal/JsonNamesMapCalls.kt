// Stands for kotlinx-serialization-json's JsonNamesMapKt as the shrinker left it (its helpers under
// the minified names a and b, merged into the app's lambda classes): a = a descriptor's names map
// for decoding (each JSON name and alternative name to its element index), b = the element names a
// naming strategy writes. Kotlin can't name the library's internal functions, so a reaches its
// deserializationNamesMap (which builds the map and keeps it in the Json's schema cache) by
// reflection; b is built from the public naming-strategy call.
package kotlinx.serialization.json.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy

object JsonNamesMapCalls {
    private val namesMap by lazy {
        Class.forName("kotlinx.serialization.json.internal.JsonNamesMapKt")
            .getMethod("deserializationNamesMap", Json::class.java, SerialDescriptor::class.java)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(descriptor: SerialDescriptor, json: Json): Map<String, Int> =
        namesMap.invoke(null, json, descriptor) as Map<String, Int>

    @JvmStatic
    @OptIn(ExperimentalSerializationApi::class)
    fun b(descriptor: SerialDescriptor, strategy: JsonNamingStrategy): Array<String> =
        Array(descriptor.elementsCount) { strategy.serialNameForJson(descriptor, it, descriptor.getElementName(it)) }
}
