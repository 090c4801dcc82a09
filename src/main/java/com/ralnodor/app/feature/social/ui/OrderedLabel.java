/*
 * Declares an int order and a String label that implementing types supply.
 */
package com.ralnodor.app.feature.social.ui;

public interface OrderedLabel {
    int getOrder();

    String label();
}
