/*
 * Declares SimpleType, an empty interface that extends SimpleTypeBase and so is also a TypeBase.
 */
package app.typesystem

interface SimpleType : SimpleTypeBase {
}
