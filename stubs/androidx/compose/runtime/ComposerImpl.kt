// Stands for androidx.compose.runtime.ComposerImpl, the composer class of the Compose the code was built
// with; the served runtime no longer has a class of that name, so it is the public Composer here.
package androidx.compose.runtime

typealias ComposerImpl = Composer
