/*
 * Declares, with no implementation, a contract over the type model. It covers Boolean tests on
 * types, markers, arguments and captured types, as well as Int counts and values. It also covers
 * index access to arguments and parameters, and conversions between TypeBase, KotlinType,
 * SimpleTypeBase, SimpleType, FlexibleType and captured forms. Because it extends
 * TypeEqualityChecker, an implementer must also supply equalsTypes. Nothing here fixes any shared
 * state or call order; both are left to implementations.
 */
package app.typesystem

import app.typecheck.TypeCheckState

/**
 * Queries and conversions over the type model, on top of [TypeEqualityChecker].
 */
interface TypeSystemContext : TypeEqualityChecker {

	fun checkType(type: TypeBase): Boolean

	fun parameterOfSystemMarker(marker: TypeSystemMarker): TypeParameter

	/**
	 * This is one of three TypeBase-to-KotlinType signatures, along with asKotlinType and
	 * kotlinTypeOf; the interface does not say how they differ.
	 */
	fun toKotlinType(type: TypeBase): KotlinType

	fun typeCount(type: TypeBase): Int

	fun checkArgument(argument: TypeArgument): Boolean

	fun typesOfMarker(marker: TypeMarker): Collection<TypeBase>

	/**
	 * Returns the Policy type nested in TypeCheckState from the typecheck package.
	 */
	fun policyFor(type: KotlinType): TypeCheckState.Policy

	fun parameterValue(parameter: TypeParameter): Int

	fun typesMatching(type: KotlinType, marker: TypeMarker): List<KotlinType>

	fun testType(type: TypeBase): Boolean

	fun transformType(type: TypeBase): TypeBase

	fun relatesParameter(parameter: TypeParameter, marker: TypeMarker): Boolean

	fun checkMarker(marker: TypeMarker): Boolean

	fun markerCount(marker: TypeMarker): Int

	/**
	 * kindOf reads a VariableKind from a captured type, while withKind takes one of the three
	 * kinds and returns a KotlinType.
	 */
	fun kindOf(type: CapturedKotlinType): VariableKind

	fun combineTypes(types: List<out TypeBase>): TypeBase

	fun withKind(type: KotlinType, kind: VariableKind): KotlinType

	fun checkKotlinType(type: KotlinType): Boolean

	fun testKotlinType(type: KotlinType): Boolean

	fun testMarker(marker: TypeMarker): Boolean

	fun asKotlinType(type: TypeBase): KotlinType

	fun matchesKotlinType(type: KotlinType): Boolean

	fun baseOf(type: CapturedKotlinType): TypeBase

	/**
	 * Takes an index to reach an argument; argumentFrom and kotlinArgumentAt take an index the
	 * same way, on a collection and on a KotlinType.
	 */
	fun argumentAt(type: TypeBase, index: Int): TypeArgument

	fun withKotlinFlag(type: KotlinType, flag: Boolean): KotlinType

	fun asSimpleBase(type: TypeBase): SimpleTypeBase

	fun firstOf(type: SimpleTypeBase): KotlinType

	fun asSimpleType(type: SimpleTypeBase): SimpleType

	fun secondOf(type: SimpleTypeBase): KotlinType

	fun acceptsKotlinType(type: KotlinType): Boolean

	fun asCaptured(type: KotlinType): CapturedKotlinType

	fun toArgument(type: TypeBase): TypeArgument

	fun kotlinTypeOf(type: TypeBase): KotlinType

	fun matchesType(type: TypeBase): Boolean

	fun markerOf(type: KotlinType): TypeMarker

	fun matchesMarker(marker: TypeMarker): Boolean

	fun acceptsType(type: TypeBase): Boolean

	fun supportsType(type: TypeBase): Boolean

	fun relatedTypes(type: KotlinType): Collection<TypeBase>

	fun acceptsMarker(marker: TypeMarker): Boolean

	fun markersMatch(first: TypeMarker, second: TypeMarker): Boolean

	/**
	 * TypeArgumentList, an ArrayList of TypeArgument, is one ArgumentCollection this can count.
	 */
	fun argumentCount(arguments: ArgumentCollection): Int

	fun typeOf(argument: TypeArgument): TypeBase

	fun supportsMarker(marker: TypeMarker): Boolean

	fun asFlexible(type: KotlinType): FlexibleType

	fun markerOfBase(type: TypeBase): TypeMarker

	/**
	 * Returns the collection type that argumentCount and argumentFrom take.
	 */
	fun argumentsOf(type: KotlinType): ArgumentCollection

	fun withFlag(type: TypeBase, flag: Boolean): TypeBase

	fun argumentValue(argument: TypeArgument): Int

	fun allowsMarker(marker: TypeMarker): Boolean

	fun capturedOf(type: CapturedKotlinType): CapturedType

	fun fromFlexible(type: FlexibleType): KotlinType

	fun parameterOfMarker(marker: TypeMarker): TypeParameter

	fun supportsKotlinType(type: KotlinType): Boolean

	fun checkCapturedType(type: CapturedKotlinType): Boolean

	fun argumentFrom(arguments: ArgumentCollection, index: Int): TypeArgument

	fun allowsType(type: TypeBase): Boolean

	fun allowsKotlinType(type: KotlinType): Boolean

	fun argumentOfCaptured(type: CapturedType): TypeArgument

	fun qualifiesType(type: TypeBase): Boolean

	fun kotlinArgumentAt(type: KotlinType, index: Int): TypeArgument

	fun qualifiesMarker(marker: TypeMarker): Boolean

	fun verifyType(type: TypeBase): Boolean

	fun parameterAt(marker: TypeMarker, index: Int): TypeParameter

	fun testCapturedType(type: CapturedKotlinType): Boolean
}
