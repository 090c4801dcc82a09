// Stands for Sentry's SentryOptions (minified name w2_2).
package io.sentry

typealias w2_2 = SentryOptions
