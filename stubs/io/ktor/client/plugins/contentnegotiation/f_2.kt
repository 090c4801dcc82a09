// Stands for ktor's JsonContentTypeMatcher (minified name f_2): a = the matcher instance, which takes
// application/json and any application/*+json type.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package io.ktor.client.plugins.contentnegotiation

import io.ktor.http.ContentTypeMatcher

object f_2 {
    @JvmField
    val a: ContentTypeMatcher = JsonContentTypeMatcher
}
