package com.gardatia.store;

/**
 * Where a session keeps what must outlive it; the session hands it to those who store into it.
 */
public interface SessionStore {
}
