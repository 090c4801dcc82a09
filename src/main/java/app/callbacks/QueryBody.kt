package app.callbacks

import io.ktor.http.Headers
import io.ktor.util.StringValuesImpl

/** Built headers: read-only names with their values, names compared without case. */
class QueryBody(values: Map<String, List<String>>) : StringValuesImpl(true, values), Headers {
    override fun toString(): String = "Headers ${entries()}"
}
