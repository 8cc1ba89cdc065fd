/*
 * Declares IntersectionTypeMarker, an empty interface that extends TypeMarker.
 */
package app.typesystem

interface IntersectionTypeMarker : TypeMarker {
}
