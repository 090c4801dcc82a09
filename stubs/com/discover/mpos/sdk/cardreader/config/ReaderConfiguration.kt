// Stand-in for the card-reader vendor's mPOS SDK (not served): the configuration a card reader
// runs a transaction under. No reader is present here, so it carries nothing.
package com.discover.mpos.sdk.cardreader.config

class ReaderConfiguration
