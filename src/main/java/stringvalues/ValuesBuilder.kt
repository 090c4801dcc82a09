package stringvalues

import io.ktor.util.caseInsensitiveMap

/**
 * Builder of names with lists of values, names compared without case (as header names are).
 * Every name and value passes [validateName] or [validateValue] before it is stored.
 */
open class ValuesBuilder(size: Int) {
    protected val values: MutableMap<String, MutableList<String>> = caseInsensitiveMap()

    private val initialCapacity = size

    fun getAll(name: String): List<String>? = values[name]

    operator fun get(name: String): String? = values[name]?.firstOrNull()

    fun contains(name: String): Boolean = name in values

    fun names(): Set<String> = values.keys

    fun isEmpty(): Boolean = values.isEmpty()

    /** Replaces the values of [name] with the one [value]. */
    operator fun set(name: String, value: String) {
        validateValue(value)
        val list = ensureListForKey(name)
        list.clear()
        list.add(value)
    }

    fun append(name: String, value: String) {
        validateValue(value)
        ensureListForKey(name).add(value)
    }

    fun remove(name: String) {
        values.remove(name)
    }

    fun clear() = values.clear()

    private fun ensureListForKey(name: String): MutableList<String> =
        values[name] ?: ArrayList<String>(initialCapacity).also {
            validateName(name)
            values[name] = it
        }

    protected open fun validateName(name: String) {}

    protected open fun validateValue(value: String) {}
}
