// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.callable

/** Reader and terminal events; the stand-in has no reader, so none are ever sent. */
interface TerminalListener
