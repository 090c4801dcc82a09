/*
 * Defines the two picker tabs, Groups and People, each with its displayed title.
 */
package com.ralnodor.app.feature.gym

enum class PickerTab(val title: String) { Groups("Groups"), People("People") }
