@file:JvmName("ParameterMapImplKt")
package http

import io.ktor.http.Parameters
import io.ktor.http.ParametersImpl

/** Parameters holding [values], names compared without case. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun ParameterMapImpl(values: Map<*, *>): Parameters = ParametersImpl(values as Map<String, List<String>>)
