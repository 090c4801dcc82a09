// Stands for the type of Composer.Empty (minified name g0_2), the empty-slot marker object.
package androidx.compose.runtime

typealias g0_2 = Any
