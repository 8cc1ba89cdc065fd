package app.typecheck

/**
 * State of one type check; [Policy] tells how the supertypes of a type are walked.
 */
abstract class TypeCheckState {
    /**
     * Has no members; a policy is told apart only by its type.
     */
    interface Policy
}
