package history

/** Callback that does nothing. */
val UnitCallback: () -> Unit = { }
