package com.gardatia.runner

/**
 * The card reader's status as shown to the cardholder.
 */
enum class ReaderStatus {
    READY,
    PROCESSING,
    ERROR
}
