package plates

/**
 * The barbell the plate calculator draws, picked from the bar weight in kg: 18 and up is Olympic
 * (20 kg), 12 and up is Womens (15 kg), anything lighter is Training (10 kg).
 */
enum class BarType { Olympic, Womens, Training }
