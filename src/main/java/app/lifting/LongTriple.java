/*
 * Holds three longs, each passed through Asn1Utils.normalize before it is stored; equality stays
 * Object identity.
 */
package app.lifting;

public final class LongTriple {
    public final long first;
    public final long second;
    public final long third;

    public LongTriple(long first, long second, long third) {
        this.first = util.Asn1Utils.normalize(first);
        this.second = util.Asn1Utils.normalize(second);
        this.third = util.Asn1Utils.normalize(third);
    }
}
