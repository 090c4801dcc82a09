package app.picnic;

import app.keys.Asn1Object;
import app.util.Asn1Utils;

public final class EncodedKey
        extends Asn1Object {
    public byte[] data;

    /**
     * The constructor leaves data unassigned, so this depends on data being set first.
     */
    public final byte[] getEncoded() {
        return Asn1Utils.copy(data);
    }

    public EncodedKey(Object obj) {
        super(obj);
    }
}
