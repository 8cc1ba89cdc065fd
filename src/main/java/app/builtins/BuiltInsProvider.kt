package app.builtins

import od.b0_2

/**
 * Marker interface that adds no members of its own.
 */
interface BuiltInsProvider : b0_2
