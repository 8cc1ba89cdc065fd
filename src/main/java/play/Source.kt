package play

/** The play screen, as the place a review request comes from. */
object Source
