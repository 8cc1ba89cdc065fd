/*
 * Declares SimpleTypeBase, an empty interface that extends TypeBase.
 */
package app.typesystem

interface SimpleTypeBase : TypeBase {
}
