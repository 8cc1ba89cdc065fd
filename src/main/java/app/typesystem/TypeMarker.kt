package app.typesystem

/**
 * The constructor-side marker: typesOfMarker, markerOf and parameterAt work on it.
 */
interface TypeMarker
