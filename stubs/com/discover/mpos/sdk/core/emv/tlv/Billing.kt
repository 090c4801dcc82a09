// Stand-in for the card-reader vendor's mPOS SDK (not served): the EMV tags the kernel steps ask
// for by name; Dashboard() gives the tag as upper-case hex.
package com.discover.mpos.sdk.core.emv.tlv

enum class Billing(private val tag: String) {
    APPLICATION_EFFECTIVE_DATE("5F25"),
    APPLICATION_EXPIRATION_DATE("5F24"),
    APPLICATION_FILE_LOCATOR_AFL("94"),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER("5A"),
    APPLICATION_VERSION_NUMBER_CARD("9F08"),
    CARD_FEATURE_DESCRIPTOR("DF3B"),
    CARD_FEATURE_VERSION_NUMBER("DF3A");

    fun Dashboard(): String = tag
}
