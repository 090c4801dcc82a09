// Stands for androidx.compose.runtime.Composer (minified name i): the composer handed to decompiled code.
package androidx.compose.runtime

typealias i = Composer
