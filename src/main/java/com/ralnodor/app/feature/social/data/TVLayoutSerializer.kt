/*
 * Lets TVLayout go through kotlinx JSON by delegating to TVLayout.parse and toJson, so malformed
 * layouts decode to defaults rather than throwing.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder

object TVLayoutSerializer : KSerializer<TVLayout> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor
    override fun deserialize(decoder: Decoder): TVLayout {
        // Outside a JSON decoder this is null, which parse turns into TVLayout.DEFAULT.
        val element = (decoder as? JsonDecoder)?.decodeJsonElement()
        return TVLayout.parse(element)
    }
    override fun serialize(encoder: Encoder, value: TVLayout) {
        (encoder as? JsonEncoder)?.encodeJsonElement(value.toJson())
    }
}
