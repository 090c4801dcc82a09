package com.ralnodor.app.feature.gym.desk

/** Connected state; holds the connection's name. */
data class ConnectedState(val connectionName: String) : RecipientResolver {
    /**
     * Replaces the generated data-class text, so ConnectedState("Main") prints
     * "Connected(name=Main)".
     */
    override fun toString(): String = "Connected(name=$connectionName)"
}
