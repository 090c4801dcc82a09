package com.s.runner;

/**
 * Why the kernel ended a transaction.
 */
public enum ErrorCode {
    CARD_DATA_ERROR
}
