// Stands for Room's EntityUpsertionAdapter, which R8 filed under Sentry's minified class
// io.sentry.internal.debugmeta.c_2: an insert adapter paired with an update adapter, used by upsert.
package io.sentry.internal.debugmeta

typealias c_2<T> = androidx.room.EntityUpsertionAdapter<T>
