package app.typesystem

/**
 * A type parameter, as read by parameterOfMarker and parameterAt.
 */
interface TypeParameter
