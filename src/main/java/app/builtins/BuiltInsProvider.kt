/*
 * Marker type: a PackageFragmentDescriptor that adds no members of its own.
 */
package app.builtins

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor

interface BuiltInsProvider : PackageFragmentDescriptor
