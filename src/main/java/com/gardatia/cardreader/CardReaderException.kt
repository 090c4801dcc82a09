package com.gardatia.cardreader

/**
 * An error reported by the card reader itself; a step answers it by showing the reader's error
 * status instead of a try-again outcome.
 */
class CardReaderException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
