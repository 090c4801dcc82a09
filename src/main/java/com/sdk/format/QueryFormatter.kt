package com.sdk.format

import com.sdk.query.QueryNode
import java.net.URLEncoder

/**
 * Writes a query parameter as it stands in a query string: name=value, both URL-encoded, or the
 * name alone when there is no value.
 */
object QueryFormatter {
    @JvmStatic
    fun format(node: QueryNode): String {
        val name = URLEncoder.encode(node.name, "UTF-8")
        val value = node.value ?: return name
        return name + "=" + URLEncoder.encode(value, "UTF-8")
    }
}
