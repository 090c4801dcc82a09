package com.stripe.offlinemode.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * A session token kept for a reader while offline: which account, reader serial number and device
 * type it belongs to, the token encrypted with its IV, and when it was stored. An id of 0 means
 * not stored yet; the database gives it one on insert.
 */
@Entity(tableName = "local_session_token")
data class LocalSessionTokenEntity(
    @ColumnInfo(name = "account_id") val accountId: String,
    @ColumnInfo(name = "serial_number") val serialNumber: String,
    @ColumnInfo(name = "device_type") val deviceType: String,
    @ColumnInfo(name = "data_blob") val encryptedData: ByteArray,
    @ColumnInfo(name = "iv_blob") val encryptionIv: ByteArray,
    @ColumnInfo(name = "created_timestamp") val created: Instant,
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long = 0L
)
