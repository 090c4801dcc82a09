// Stands for Sentry's SentryBaseEvent (minified io.sentry.I1_2); its fields as R8 named them are in
// stubs/util/AppHelpersMembers.kt.
package io.sentry

typealias I1_2 = SentryBaseEvent
