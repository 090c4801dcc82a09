package factory

import io.ktor.util.caseInsensitiveMap

/** Makes the builders the parameter helpers collect into. */
object BuilderFactory {
    @JvmStatic
    fun create(): ParametersCollector = ParametersCollector()

    /** Names (compared without case) with their values, in insertion order. */
    class ParametersCollector {
        val values: MutableMap<String, MutableList<String>> = caseInsensitiveMap()

        fun appendAll(name: String, values: Iterable<String>) {
            this.values.getOrPut(name) { ArrayList() }.addAll(values)
        }
    }
}
