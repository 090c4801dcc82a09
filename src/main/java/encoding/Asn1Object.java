package encoding;

import codec.Asn1Tag;

/**
 * Base of the ASN.1 values, each carrying its tag.
 */
public abstract class Asn1Object {
    public final Asn1Tag tag;

    public Asn1Object(Asn1Tag tag) {
        this.tag = tag;
    }
}
