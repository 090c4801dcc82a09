package com.ralnodor.app.feature.program.plans

object PlansBilling {

    /**
     * The subscription passes offered on the Plans screen, each with its store product id,
     * display title and billing period.
     */
    enum class Pass(val productId: String, val title: String, val period: String) {
        /**
         * Reordering entries changes each ordinal and the values() order.
         */
        Yearly("com.example.ralnodor.plans.sub.yearly", "Yearly", "year"),
        Monthly("com.example.ralnodor.plans.sub.monthly", "Monthly", "month");

        /**
         * Empty, but lets extension functions be declared on Pass.Companion.
         */
        companion object
    }
}
