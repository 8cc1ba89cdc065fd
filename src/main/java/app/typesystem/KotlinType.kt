/*
 * Declares KotlinType, an empty interface that extends TypeBase.
 */
package app.typesystem

interface KotlinType : TypeBase {
}
