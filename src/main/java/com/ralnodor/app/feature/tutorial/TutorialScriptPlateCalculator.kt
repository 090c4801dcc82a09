package com.ralnodor.app.feature.tutorial

/**
 * Script — open the Plate Calculator.
 */
internal suspend fun TutorialDirector.plateCalculator(demo: TutorialDemoData) {
    pause(0.2)
    // The flag is set only when the tap reaches the button.
    tap("plateCalculatorButton", 0.35, arrivesAt = {
        setHighlight(PlateCalculatorStep())
    })
    clear()
    // Linger on the open calculator.
    pause(0.6)
}
