// Stands for a small kotlinx.coroutines internal holder (minified name b) that pairs a result
// handler with the throwable it is to receive; decompiled callers build it when a call fails.
package kotlinx.coroutines.internal

class b(@JvmField val handler: (Any?) -> Any?, @JvmField val cause: Throwable)
