package com.s.dt;

/**
 * Marks the classes that hold a table of encoded strings and hand them out on request.
 */
public interface Connect {
}
