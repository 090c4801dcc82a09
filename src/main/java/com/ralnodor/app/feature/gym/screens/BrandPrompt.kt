package com.ralnodor.app.feature.gym.screens

/**
 * Private, so these values are usable only within this file.
 */
private enum class BrandPrompt { Welcome, Icon, Shortcut }
