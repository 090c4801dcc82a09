/*
 * Encodes a clientevents.MessagingClientEvent by writing only its event field to the encoder
 * context. The field goes under one descriptor named "messagingClientEvent" that carries a
 * protobuf tag of 1. That descriptor is built once in the static initializer and shared through
 * the single INSTANCE.
 */
package app.messaging;

import com.google.firebase.encoders.proto.Protobuf;
import collect.Maps;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements ObjectEncoder {

    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor messagingClientEventDescriptor;

    static {
        AtProtobuf tagBuilder = AtProtobuf.builder();
        tagBuilder.tag(1);
        // The descriptor's only property maps the ProtobufTag annotation type to the built tag,
        // and the map goes through Maps.unmodifiable before the descriptor receives it.
        HashMap properties = Maps.hashMapOf(Protobuf.class, tagBuilder.build());
        messagingClientEventDescriptor = FieldDescriptor.builder("messagingClientEvent").withProperty((Protobuf) Maps.unmodifiable(properties).get(Protobuf.class)).build();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        clientevents.MessagingClientEvent messagingClientEvent = (clientevents.MessagingClientEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        // Both casts expect the event first and the context second; any other pairing ends in
        // ClassCastException.
        objectEncoderContext.add(messagingClientEventDescriptor, messagingClientEvent.event);
    }
}
