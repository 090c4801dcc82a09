// Stands for androidx.concurrent's AbstractResolvableFuture.Failure (minified
// androidx.concurrent.futures.a_2), which is not public: a = the exception the future fails with.
package androidx.concurrent.futures

class a_2(@JvmField val a: Throwable)
