package com.s.errors;

/**
 * Why a kernel step ended in error.
 */
public enum ErrorCode {
    STATUS_BYTES,
    PARSING_ERROR,
    CARD_DATA_ERROR
}
