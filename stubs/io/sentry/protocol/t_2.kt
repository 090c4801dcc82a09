// Stands for Sentry's SdkVersion (minified io.sentry.protocol.t_2).
package io.sentry.protocol

typealias t_2 = SdkVersion
