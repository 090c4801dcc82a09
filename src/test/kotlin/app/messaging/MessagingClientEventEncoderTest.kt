/*
 * Checks MessagingClientEventEncoder through a Firebase JSON encoder and through its protobuf
 * field tag. Also checks that the extension encoder throws on both inputs tried.
 */
package app.messaging

import clientevents.MessagingClientEvent
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.encoders.proto.Protobuf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MessagingClientEventEncoderTest {

    @Test
    fun writesTheEventUnderItsTaggedField() {
        val encoder = JsonDataEncoderBuilder()
            .registerEncoder(MessagingClientEvent::class.java, MessagingClientEventEncoder.INSTANCE)
            .build()
        // The event's single value is written under the messagingClientEvent key.
        assertEquals("{\"messagingClientEvent\":\"opened\"}", encoder.encode(MessagingClientEvent("opened")))
        val tag = MessagingClientEventEncoder.messagingClientEventDescriptor.getProperty(Protobuf::class.java)
        // The field descriptor carries a Protobuf annotation whose tag must be 1.
        assertEquals(1, tag!!.tag)
    }

    @Test
    fun extensionEncoderNeverWrites() {
        // A null event throws NullPointerException and a plain string throws ClassCastException,
        // so neither call gets as far as writing.
        assertThrows(NullPointerException::class.java) {
            MessagingClientEventExtensionEncoder.INSTANCE.encode(null, null)
        }
        assertThrows(ClassCastException::class.java) {
            MessagingClientEventExtensionEncoder.INSTANCE.encode("event", null)
        }
    }
}
