package app.typesystem

/**
 * One argument of a type; typeOf reads its type.
 */
interface TypeArgument
