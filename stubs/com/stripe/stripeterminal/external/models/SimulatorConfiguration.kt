// Stand-in for the card terminal SDK (not served on Maven Central): no card reader can be had here.
package com.stripe.stripeterminal.external.models

class SimulatorConfiguration(val simulatedCard: SimulatedCard? = null)
