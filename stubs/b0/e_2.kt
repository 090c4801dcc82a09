// Stands for androidx.concurrent's AbstractResolvableFuture.Waiter (minified b0.e_2), which the
// library does not make public; its callers only pass it on.
package b0

class e_2
