/*
 * Uses reflection to list the instance fields declared on the value's own class, skipping static
 * and synthetic ones; fields inherited from superclasses are not included.
 */
package com.shared.text

import java.lang.reflect.Modifier

/** Builds a data-class style description: ClassName(field=value, ...), in declaration order. */
object Describer {
    @JvmStatic
    fun describe(value: Any): String {
        val fields = value.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        return fields.joinToString(", ", "${value.javaClass.simpleName}(", ")") { field ->
            field.isAccessible = true
            "${field.name}=${field.get(value)}"
        }
    }
}
