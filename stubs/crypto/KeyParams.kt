package crypto

/**
 * The WOTS+ parameters a one-time public key is checked against: [publicKeySize] chains of
 * [elementLength] bytes each.
 */
class KeyParams(val publicKeySize: Int, val elementLength: Int)
