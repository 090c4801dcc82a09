/*
 * Call-out fields where gymId, member, kind and unit are required and groupId, workoutId, blockId
 * and metric may be null.
 */
package com.ralnodor.app.feature.social.data

data class CallOutRequest(
    val gymId: String,
    val groupId: String?,
    val member: String,
    val kind: String,
    val workoutId: String?,
    val blockId: String?,
    val metric: String?,
    val unit: String,
)
