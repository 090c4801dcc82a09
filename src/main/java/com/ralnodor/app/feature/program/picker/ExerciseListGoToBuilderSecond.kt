package com.ralnodor.app.feature.program.picker

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A second no-argument callback for the exercise list that also calls controller.goToBuilder.
 * A bound reference to the controller's close, as the screens' compiled callers hold it (they
 * keep it as a KFunction).
 */
internal class ExerciseListGoToBuilderSecond(private val controller: PickerController) :
    FunctionReferenceImpl(0, controller, PickerController::class.java, "close", "close()V", 0), () -> Any? {
    override fun invoke(): Any? = controller.close()
}
