/*
 * Suspending fetch, save and delete of a session by id, each yielding a DeskMarker.
 */
package com.ralnodor.app.feature.gym.desk

interface SessionApi {
    suspend fun fetchSession(id: String): DeskMarker

    suspend fun saveSession(id: String): DeskMarker

    suspend fun deleteSession(id: String): DeskMarker
}
