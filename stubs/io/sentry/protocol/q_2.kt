// Stands for Sentry's Request (minified io.sentry.protocol.q_2).
package io.sentry.protocol

typealias q_2 = Request
