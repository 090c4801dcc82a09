// Stands for androidx.lifecycle.HasDefaultViewModelProviderFactory (minified name k_2).
package androidx.lifecycle

typealias k_2 = HasDefaultViewModelProviderFactory
