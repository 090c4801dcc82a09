package com.ralnodor.app.feature.gym.screens

/**
 * The card the gym brand prompts show: welcome, icon or home-screen shortcut.
 */
internal enum class BrandPrompt { Welcome, Icon, Shortcut }
