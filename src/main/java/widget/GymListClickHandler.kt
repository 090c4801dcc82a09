package widget

/** The text view whose layout parameters the text helpers read. */
typealias GymListClickHandler = android.widget.TextView
