// Stands for androidx.compose.foundation.layout.ColumnScopeInstance (minified name t_2), also seen as
// the ColumnScope type; a is the instance.
@file:JvmName("MinifiedColumnScopeKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")
package androidx.compose.foundation.layout

typealias t_2 = ColumnScopeInstance

val ColumnScopeInstance.a: ColumnScopeInstance get() = this
