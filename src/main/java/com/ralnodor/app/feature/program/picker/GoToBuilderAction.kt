package com.ralnodor.app.feature.program.picker

/**
 * Binds this controller's close into a no-argument callback value.
 */
fun goToBuilderAction(controller: PickerController): () -> Unit = controller::close
