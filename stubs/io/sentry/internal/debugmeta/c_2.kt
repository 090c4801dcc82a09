// Stands for androidx.room.EntityUpsertionAdapter, which R8 filed under io.sentry.internal.debugmeta.c_2.
package io.sentry.internal.debugmeta

typealias c_2<T> = androidx.room.EntityUpsertionAdapter<T>
