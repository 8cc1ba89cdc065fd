package app.typesystem

/**
 * Compares two types.
 */
interface TypeEqualityChecker {
	/**
	 * Takes KotlinType, so a TypeBase must first be converted, e.g. with toKotlinType.
	 */
	fun equalsTypes(first: KotlinType, second: KotlinType): Boolean
}
