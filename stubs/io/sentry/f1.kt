// Stands for Sentry's ObjectReader (minified io.sentry.f1).
package io.sentry

typealias f1 = ObjectReader
