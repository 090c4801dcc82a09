package com.ralnodor.app.feature.prs.ui

/** The PR home state, under the name the decompiled screens read it by. */
typealias PrsHomeState = PRsHomeState
