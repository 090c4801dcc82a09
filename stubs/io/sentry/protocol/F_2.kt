// Stands for Sentry's User (minified io.sentry.protocol.F_2).
package io.sentry.protocol

typealias F_2 = User
