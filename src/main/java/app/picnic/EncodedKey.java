/*
 * An Asn1Object holding bytes; getEncoded returns a copy, so callers cannot change data through
 * it.
 */
package app.picnic;

import app.keys.Asn1Object;
import org.bouncycastle.util.Arrays;

public final class EncodedKey
        extends Asn1Object {
    public byte[] data;

    public final byte[] getEncoded() {
        return Arrays.clone(data);
    }

    public EncodedKey(Object obj) {
        super(obj);
    }
}
