package scoreboard

/**
 * What the member did on a scoreboard row (a tap on its bump). The row's handler reads only the
 * row, so no event carries data of its own.
 */
interface ScoreboardEvent
