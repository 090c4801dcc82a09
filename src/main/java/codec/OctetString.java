/*
 * Tagged ASN.1 object whose byte payload is cloned on construction, so later edits to the caller's
 * array don't reach it.
 */
package codec;

import encoding.Asn1Object;
import org.bouncycastle.util.Arrays;

public final class OctetString extends Asn1Object {
    public final byte[] bytes;

    public OctetString(Asn1Tag tag, byte[] bytes) {
        super(tag);
        byte[] copy = Arrays.clone(bytes);
        this.bytes = copy;
    }
}
