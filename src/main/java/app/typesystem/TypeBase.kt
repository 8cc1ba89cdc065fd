package app.typesystem

/**
 * The most general type marker that TypeSystemContext queries take.
 */
interface TypeBase
