// Stands for BillingClient.Builder.enableAutoServiceReconnection() of Play Billing 8, which the
// served Play Billing 7.1.1 lacks: there the builder is handed back as it is, and the client is
// reconnected where it is used (ToolsAccess.connected()).
@file:JvmName("AutoServiceReconnection")
package com.android.billingclient.api

fun BillingClient.Builder.enableAutoServiceReconnection(): BillingClient.Builder = this
