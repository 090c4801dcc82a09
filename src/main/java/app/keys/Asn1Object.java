package app.keys;

/**
 * Base of encoded key material: what it is encoded for (its parameter set) stays with it.
 */
public abstract class Asn1Object {
    public final Object params;

    public Asn1Object(Object params) {
        this.params = params;
    }
}
