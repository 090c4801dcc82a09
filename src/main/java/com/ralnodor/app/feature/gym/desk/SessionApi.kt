package com.ralnodor.app.feature.gym.desk

/**
 * Session calls keyed by id; each call returns the resulting Session.
 */
interface SessionApi {
    suspend fun fetchSession(id: String): Session

    suspend fun saveSession(id: String): Session

    suspend fun deleteSession(id: String): Session
}
