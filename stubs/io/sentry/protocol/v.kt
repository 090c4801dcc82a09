// Stands for Sentry's SentryId (minified name v).
package io.sentry.protocol

typealias v = SentryId
