/*
 * Holds social rules; Refusal passes its words as the exception message.
 */
package com.ralnodor.app.feature.social.data

object SocialRules {

    class Refusal(val words: String) : Exception(words)
}
