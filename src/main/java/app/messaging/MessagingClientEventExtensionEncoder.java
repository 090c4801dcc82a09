/*
 * Provides a shared encoder instance whose encode method always ends in an exception and writes
 * nothing. A null value reaches throw null, which raises NullPointerException, and any other value
 * raises ClassCastException.
 */
package app.messaging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class MessagingClientEventExtensionEncoder implements ObjectEncoder {

    public static final MessagingClientEventExtensionEncoder INSTANCE = new MessagingClientEventExtensionEncoder();

    static {
        FieldDescriptor.of("messagingClientEventExtension");
    }

    @Override
    public void encode(Object obj, Object obj2) {
        // Only a null value gets past the type check; any other value cannot be cast.
        if (obj == null) {
            ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
