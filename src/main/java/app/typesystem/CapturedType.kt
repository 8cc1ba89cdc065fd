/*
 * Declares CapturedType, an empty interface that extends TypeMarker.
 */
package app.typesystem

interface CapturedType : TypeMarker {
}
