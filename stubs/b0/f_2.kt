// Stands for androidx.concurrent's AbstractResolvableFuture (minified b0.f_2).
package b0

typealias f_2 = androidx.concurrent.futures.AbstractResolvableFuture<*>
