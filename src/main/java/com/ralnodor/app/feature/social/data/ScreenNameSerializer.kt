/*
 * Reads and writes an optional TV screen name as a bare JSON string, turning anything unreadable
 * into null instead of failing.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object ScreenNameSerializer : KSerializer<TVScreenName?> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor
    override fun deserialize(decoder: Decoder): TVScreenName? {
        // A non-JSON decoder, or a JSON object, array or null, yields null here.
        val el = (decoder as? JsonDecoder)?.decodeJsonElement() as? JsonPrimitive ?: return null
        // Rejects unquoted scalars, so a number or boolean whose text happens to equal a raw name
        // still gives null.
        if (!el.isString) return null
        return TVScreenName.entries.firstOrNull { it.raw == el.content }
    }
    override fun serialize(encoder: Encoder, value: TVScreenName?) {
        (encoder as? JsonEncoder)?.encodeJsonElement(
            if (value == null) JsonNull else JsonPrimitive(value.raw)
        )
    }
}
