/*
 * Extends the Kotlin reflection descriptor type so every implementation must also expose a source
 * element.
 */
package model

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

/**
 * Adds a source to DeclarationDescriptor.
 */
interface TypedSource : DeclarationDescriptor {
    val source: SourceElement
}
