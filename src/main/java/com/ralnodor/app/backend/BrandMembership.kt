/*
 * Carries one gym id's membership state as three independent flags: active, pending and owner.
 */
package com.ralnodor.app.backend

data
class BrandMembership(val gymId: String, val isActive: Boolean, val isPending: Boolean, val isOwner: Boolean)
