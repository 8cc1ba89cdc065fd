package app.builtins

import sync.k_2
import java.util.ServiceLoader
import od.c0_2
import od.z
import qd.a_2
import qd.b_2
import qd.c_2

interface BuiltInsLoader {
    companion object {
        // The first implementation registered through ServiceLoader
        val implementation: BuiltInsLoader by lazy(LazyThreadSafetyMode.PUBLICATION) {
            // Uses this interface's own class loader, so implementations packaged with it are
            // found.
            val implementations = ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
            // Only the first provider found is used; if there are none, the first access throws,
            // and a later access tries again.
            implementations.firstOrNull()
                ?: throw IllegalStateException("No BuiltInsLoader implementation was found. Please ensure that the META-INF/services/ is not stripped from your application and that the Java virtual machine is not running under a security manager")
        }
    }

    fun createPackageFragmentProvider(
        storageManager: k_2,
        moduleDescriptor: z,
        classDescriptorFactories: Iterable<b_2>,
        platformDependentDeclarationFilter: c_2,
        additionalClassPartsProvider: a_2,
        isFallback: Boolean,
    ): c0_2
}
