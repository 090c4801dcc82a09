package codec;

/**
 * An ASN.1 tag: its class bits (universal 0x00, application 0x40, context 0x80, private 0xC0)
 * and its number.
 */
public final class Asn1Tag {
    public final int tagClass;
    public final int tagNumber;

    public Asn1Tag(int tagClass, int tagNumber) {
        this.tagClass = tagClass;
        this.tagNumber = tagNumber;
    }
}
