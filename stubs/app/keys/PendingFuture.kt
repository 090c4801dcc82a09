// Stands for androidx.concurrent's AbstractResolvableFuture, in the public form ResolvableFuture
// (the state FutureUpdater writes is not reachable from outside its package).
package app.keys

typealias PendingFuture = androidx.concurrent.futures.ResolvableFuture<*>
