/*
 * Room DAO for the local_session_token table. It inserts or replaces a token, looks one up by
 * reader and account, and counts and fetches an account's oldest rows, so a caller can delete them
 * by id.
 */
package com.stripe.offlinemode.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * The stored offline session tokens: one per reader, device type and account, oldest first when
 * they must be trimmed.
 */
@Dao
interface LocalSessionTokenDao {
    /**
     * REPLACE deletes a conflicting row and inserts the new one; the returned value is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: LocalSessionTokenEntity): Long

    @Query("SELECT * FROM local_session_token WHERE serial_number = ? AND account_id = ? AND device_type = ? LIMIT 1")
    suspend fun getByDeviceAndAccount(serialNumber: String, accountId: String, deviceType: String): LocalSessionTokenEntity?

    @Query("SELECT COUNT(*) FROM local_session_token WHERE account_id = ?")
    suspend fun getCountByAccount(accountId: String): Int

    @Query("SELECT * FROM local_session_token WHERE account_id = ? ORDER BY created_timestamp ASC LIMIT ?")
    suspend fun getOldestByAccount(accountId: String, limit: Int): List<LocalSessionTokenEntity>

    @Query("DELETE FROM local_session_token WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)
}
