// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.log

enum class LogLevel { NONE, ERROR, WARNING, INFO, VERBOSE }
