package com.ralnodor.app.backend

import app.gym.model.GymRosterEntry

/** One member of the signed-in user's gym, as its roster lists them. */
typealias GymMember = GymRosterEntry
