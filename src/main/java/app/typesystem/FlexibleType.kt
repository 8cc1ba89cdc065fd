/*
 * Declares FlexibleType, an empty interface that extends KotlinType.
 */
package app.typesystem

interface FlexibleType : KotlinType {
}
