package com.s.io;

/**
 * Where a step reads the card's answer to the last command.
 */
public interface ResponseSource {
    byte[] read();
}
