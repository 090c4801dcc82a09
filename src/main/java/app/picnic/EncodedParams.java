/*
 * Hands params to Asn1Object and copies signerKey into data, so the caller's array stays separate.
 */
package app.picnic;

import app.keys.Asn1Object;
import org.bouncycastle.util.Arrays;

public final class EncodedParams
        extends Asn1Object {
    public final byte[] data;

    public EncodedParams(final PicnicParams params, final byte[] signerKey) {
        super(params);
        this.data = Arrays.clone(signerKey);
    }
}
