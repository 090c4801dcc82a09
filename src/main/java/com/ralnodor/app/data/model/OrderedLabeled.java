/*
 * Contract for items that carry a string id, a label and an integer order.
 */
package com.ralnodor.app.data.model;

public interface OrderedLabeled {
    String getId();

    String getLabel();

    int getOrder();
}
