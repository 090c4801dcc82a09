package com.ralnodor.app.feature.settings

/** The pages the settings screen opens in another app: store subscriptions, privacy and terms. */
object SettingsLinks {
    const val Subscriptions = "https://play.google.com/store/account/subscriptions"
    const val Privacy = "https://app.example/privacy"
    const val Terms = "https://legal.example/terms"
}
