package com.ralnodor.app.feature.gym.measurements

/**
 * The body measurements a member can record, in display order. [key] is the column the server
 * keeps the value under; values are stored metric and shown in the units of [kind].
 */
enum class MeasureField(val key: String, val label: String, val kind: MeasureKind) {
    Weight("weight_kg", "Weight", MeasureKind.Weight),
    BodyFat("body_fat_pct", "Body fat", MeasureKind.Percent),
    Muscle("muscle_kg", "Muscle mass", MeasureKind.Weight),
    Waist("waist_cm", "Waist", MeasureKind.Length),
    Hips("hips_cm", "Hips", MeasureKind.Length),
    Chest("chest_cm", "Chest", MeasureKind.Length),
    Arm("arm_cm", "Arm", MeasureKind.Length),
    Thigh("thigh_cm", "Thigh", MeasureKind.Length),
    RestingHeartRate("resting_hr", "Resting heart rate", MeasureKind.Count),
}
