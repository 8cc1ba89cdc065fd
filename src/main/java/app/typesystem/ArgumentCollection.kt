package app.typesystem

/**
 * The arguments of a type; argumentCount and argumentFrom read it.
 */
interface ArgumentCollection
