package com.ralnodor.app.feature.share

/**
 * The share root's IO handler. [bindShareRootIo] hands it to the holder that the session sheet
 * checks before it shows its Share button; nothing reads members of it, only whether it is there.
 */
object ShareIoHandler
