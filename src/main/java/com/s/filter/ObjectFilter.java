package com.s.filter;

/**
 * Says whether an object is kept.
 */
public interface ObjectFilter {
    boolean accept(Object obj);
}
