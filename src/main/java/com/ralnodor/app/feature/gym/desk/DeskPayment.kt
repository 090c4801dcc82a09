/*
 * Holds one tender: its method and optional amount and tendered cents.
 */
package com.ralnodor.app.feature.gym.desk

data class DeskPayment(val method: String, val amountCents: Int?, val tenderedCents: Int?)
