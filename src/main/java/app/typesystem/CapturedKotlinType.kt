package app.typesystem

/**
 * A captured type: asCaptured makes it, baseOf and kindOf read it.
 */
interface CapturedKotlinType : SimpleTypeBase
