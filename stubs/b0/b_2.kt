// Stands for androidx.concurrent's AbstractResolvableFuture.Listener (minified b0.b_2), which the
// library does not make public; its callers only pass it on.
package b0

class b_2
