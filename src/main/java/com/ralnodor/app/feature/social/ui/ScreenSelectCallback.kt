/*
 * Adapts a two-argument callback with a fixed TV into an untyped one-argument callback, casting
 * the argument by classId.
 */
package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVScreenName

internal class ScreenSelectCallback(private val callback: (ConnectedTV, Any?) -> Unit, private val tv: ConnectedTV, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when(classId) {
            0 -> {
                // A cast to a nullable type lets null through and throws on any other type.
                val it = p0 as TVScreenName?
                callback(tv, it);
            }
            else -> {
                // A non-null cast throws when the argument is null.
                val next = p0 as TVLayout
                callback(tv, next);
            }
        }
    }
}
