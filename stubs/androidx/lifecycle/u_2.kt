// Stands for androidx.lifecycle.LifecycleEventObserver (minified name u_2).
package androidx.lifecycle

typealias u_2 = LifecycleEventObserver
