package com.ralnodor.app.feature.gym.email

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Email state: whether sending is configured, today's send counts, and subscriber counts. */
@Serializable
data class EmailStatus(
    val enabled: Boolean = false,
    val ready: Boolean = false,
    val why: String? = null,
    @SerialName("mailing_address") val mailingAddress: String? = null,
    @SerialName("reply_to") val replyTo: String? = null,
    @SerialName("daily_cap") val dailyCap: Int = 0,
    @SerialName("sent_today") val sentToday: Int = 0,
    @SerialName("left_today") val leftToday: Int = 0,
    val recipients: Int = 0,
    val unsubscribed: Int = 0,
)
