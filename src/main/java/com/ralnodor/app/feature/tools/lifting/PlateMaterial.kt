/*
 * Enumerates four plate material kinds as bare constants, carrying no raw or title values.
 */
package com.ralnodor.app.feature.tools.lifting

enum class PlateMaterial { Bumper, Steel, Painted, Iron }
