package asn1

/**
 * Shared helpers of the ASN.1 and field code.
 */
object Asn1Utils {

    /**
     * Hash of the first len words of data.
     */
    @JvmStatic
    fun hashLongs(data: LongArray, len: Int): Int = org.bouncycastle.util.Arrays.hashCode(data, 0, len)
}
