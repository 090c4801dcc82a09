package com.gardatia.cipher;

/**
 * Key schedule of the hidden-resource stream cipher. It belongs to the obfuscator's runtime, which
 * is not part of this build, so it throws and nothing is decrypted.
 */
final class KeySchedule {
    private KeySchedule() {
    }

    static long[] expand(int key, int salt) {
        throw new UnsupportedOperationException("resource decryption is not available");
    }

    static void mix(long[] a, long[] b, short index) {
        throw new UnsupportedOperationException("resource decryption is not available");
    }
}
