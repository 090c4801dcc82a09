/*
 * Encodes a clientevents.MessagingClientEvent by writing only its event field to the encoder
 * context. The field goes under one descriptor named "messagingClientEvent" that carries a
 * protobuf tag of 1. That descriptor is built once in the static initializer and shared through
 * the single INSTANCE.
 */
package app.messaging;

import annotations.ProtobufTag;
import collect.Maps;
import encoders.FieldDescriptor;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import protobuf.ProtobufTagBuilder;

import java.io.IOException;
import java.util.HashMap;

public final class MessagingClientEventEncoder implements ObjectEncoder {

    public static final MessagingClientEventEncoder INSTANCE = new MessagingClientEventEncoder();
    public static final FieldDescriptor messagingClientEventDescriptor;

    static {
        ProtobufTagBuilder tagBuilder = ProtobufTagBuilder.create();
        tagBuilder.tag = 1;
        // The descriptor's only property maps the ProtobufTag annotation type to the built tag,
        // and the map goes through Maps.unmodifiable before the descriptor receives it.
        HashMap properties = Maps.hashMapOf(ProtobufTag.class, tagBuilder.build());
        messagingClientEventDescriptor = new FieldDescriptor("messagingClientEvent", Maps.unmodifiable(properties));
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
