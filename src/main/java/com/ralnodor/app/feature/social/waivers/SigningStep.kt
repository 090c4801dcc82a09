/*
 * Names the two signing steps: the member's and the guardian's.
 */
package com.ralnodor.app.feature.social.waivers

enum class SigningStep {
    Member,
    Guardian,
}
