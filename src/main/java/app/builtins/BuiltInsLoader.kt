/*
 * Locates a BuiltInsLoader through ServiceLoader and exposes it as one shared instance. Callers
 * use that instance to build a PackageFragmentProvider from a storage manager, a module, class
 * descriptor factories, a declaration filter and extra class parts.
 */
package app.builtins

import sync.CacheFactory
import java.util.ServiceLoader
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.ClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter

interface BuiltInsLoader {
    companion object {
        // The first implementation registered through ServiceLoader
        val implementation: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Uses the interface's own class loader, not the thread context loader.
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            implementations.firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }

    fun createPackageFragmentProvider(
        storageManager: CacheFactory,
        moduleDescriptor: ModuleDescriptor,
        classDescriptorFactories: Iterable<ClassDescriptorFactory>,
        platformDependentDeclarationFilter: PlatformDependentDeclarationFilter,
        additionalClassPartsProvider: AdditionalClassPartsProvider,
        isFallback: Boolean,
    ): PackageFragmentProvider
}
