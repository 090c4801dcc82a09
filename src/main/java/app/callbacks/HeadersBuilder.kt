/*
 * HeadersBuilder adds header-specific checks on top of the base builder's own name and value
 * checks, and build wraps the collected values in a QueryBody.
 */
package app.callbacks

import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException
import stringvalues.ValuesBuilder

/** Builder for header values that rejects illegal header names and values. */
class HeadersBuilder : ValuesBuilder(8) {
    fun build(): QueryBody = QueryBody(values as Map<String, List<String>>)

    override fun validateName(name: String) {
        super.validateName(name)

        for (i in name.indices) {
            val c = name[i]
            // Names may not contain control characters, spaces or separator characters.
            if (c <= ' ' || c in "\"(),/:;<=>?@[\\]{}") {
                throw IllegalHeaderNameException(name, i)
            }
        }
    }

    override fun validateValue(value: String) {
        super.validateValue(value)

        for (i in value.indices) {
            val c = value[i]
            // Tab is the only control character allowed in a value.
            if ((c < ' ' && c != '\t')) {
                throw IllegalHeaderValueException(value, i)
            }
        }
    }
}
