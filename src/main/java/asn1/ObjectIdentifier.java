package asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * An ASN.1 object identifier, built from its dotted string or as a branch under a parent.
 */
public class ObjectIdentifier extends ASN1ObjectIdentifier {
    public ObjectIdentifier(String identifier) {
        super(identifier);
    }

    public ObjectIdentifier(ObjectIdentifier parent, String branch) {
        super(parent.getId() + "." + branch);
    }
}
