/*
 * Declares TypeSystemMarker, an empty interface that extends TypeMarker.
 */
package app.typesystem

interface TypeSystemMarker : TypeMarker {
}
