/*
 * Builds ad provider instances by reflection from per-type configuration. setConfig must run
 * first: it turns each type's map into a "release" and "debug" pair. getProvider then picks one of
 * the pair by mode, turns it into a ConfigMetaData and hands it, with the application context, to
 * the class named for that type. Each instance that constructs is kept per type in providerCache.
 */
package ads

import android.content.Context
import com.rallevex.ad.AdProvider
import com.rallevex.ad.ConfigMetaData
import ad.control.AdProviderRegistry
import app.support.LazyKt

class AdProviderManager : AdProviderRegistry {

    // 1: AdMob, 3: CSJ, 4: Pangle
    private val providerNames = hashMapOf<Int, String?>(
        0 to null,
        1 to "com.rallevex.ad.impl.admob.AdmobAdProvider",
        2 to null,
        3 to "com.rallevex.ad.impl.csj.CsjAdProvider",
        4 to "com.rallevex.ad.impl.pangle.PangleAdProvider"
    )

    /**
     * Null until setConfig runs; afterwards each type maps to a map holding "release" and "debug"
     * entries.
     */
    private var configs: Map<Int, Map<String, Any?>>? = null

    /**
     * Keyed by type alone, so whichever mode first built a provider decides what later calls for
     * that type get, whatever isDebug they pass.
     */
    private val providerCache = hashMapOf<Int, AdProvider>()

    override fun setConfig(params: Map<Int, Map<String, Any?>>) {
        // A type map without a "release" key is taken as the release config, and a debug config is
        // derived from it; e.g. {1: {"bannerId": "x", "foo": "y"}} becomes release = that map,
        // debug = {"bannerId": the fixed banner id, "foo": ""}.
        configs = params.mapValues { entry ->
            if (!entry.value.contains("release")) {
                // mapValues keeps only keys already present, so a key missing from the input stays
                // missing in debug, and any unlisted key becomes an empty string; types other than
                // 1, 3 and 4 reuse the release map as debug.
                when(entry.key) {
                    1 -> {
                        (entry.value as Map<String, Any?>)
                            .mapValues {
                                when(it.key) {
                                    "splashId" -> "ca-app-pub-3940256099942544/3419835294"
                                    "bannerId" -> "ca-app-pub-3940256099942544/6300978111"
                                    "interstitialId" -> "ca-app-pub-3940256099942544/1033173712"
                                    "rewardId" -> "ca-app-pub-3940256099942544/5224354917"
                                    "nativeId" -> "ca-app-pub-3940256099942544/2247696110"
                                    else -> ""
                                }
                            }
                    }
                    3 -> {
                        (entry.value as Map<String, Any?>)
                            .mapValues {
                                when (it.key) {
                                    "appId" -> "CSJ_APP_ID"
                                    "appName" -> (entry.value as Map<String, Any?>)["appName"] ?: ""
                                    "splashId" -> "CSJ_SPLASH_ID"
                                    "bannerId" -> "CSJ_BANNER_ID"
                                    "interstitialId" -> "CSJ_INTERSTITIAL_ID"
                                    else -> ""
                                }
                            }
                    }
                    4 -> {
                        (entry.value as Map<String, Any?>)
                            .mapValues {
                                when(it.key) {
                                    "appId" -> "PANGLE_APP_ID"
                                    "splashId" -> "PANGLE_SPLASH_ID"
                                    "bannerId" -> "PANGLE_BANNER_ID"
                                    "interstitialId" -> "PANGLE_INTERSTITIAL_ID"
                                    "rewardId" -> "PANGLE_REWARD_ID"
                                    else -> ""
                                }
                            }
                    }
                    else -> entry.value
                }.let {
                    mapOf(
                        "release" to entry.value,
                        "debug" to it
                    )
                }
            } else {
                // With "release" present, both sub-entries are taken as given, and debug falls
                // back to release when it is missing or null.
                mutableMapOf(
                    "release" to entry.value["release"],
                    "debug" to entry.value["debug"]
                ).apply {
                    if (get("debug") == null) {
                        get("release")?.let { put("debug", it) }
                    }
                }
            }
        }
    }

    override fun getProvider(type: Int, isDebug: Boolean): AdProvider? {
        // The cached instance comes first; otherwise the result is null if the type has no class
        // name, setConfig has not run, the type has no config, or the chosen mode's entry is null.
        return providerCache[type] ?: providerNames[type]?.let { name ->
            configs?.get(type)?.let {
                val mode = if(isDebug) "debug" else "release"
                when(it[mode]) {
                    null -> null
                    else -> {
                        val config = it[mode] as Map<String, String>
                        runCatching {
                            // Missing or null keys become empty strings, so the provider receives
                            // seven non-null fields.
                            val meta = ConfigMetaData(
                                appName = config["appName"] ?: "",
                                appId = config["appId"] ?: "",
                                splashId = config["splashId"] ?: "",
                                interstitialId = config["interstitialId"] ?: "",
                                bannerId = config["bannerId"] ?: "",
                                rewardId = config["rewardId"] ?: "",
                                nativeId = config["nativeId"] ?: ""
                            )
                            // The class must have a public constructor taking (Context,
                            // ConfigMetaData); it receives LazyKt.app as the context.
                            Class.forName(name).getConstructor(Context::class.java, ConfigMetaData::class.java)
                                .newInstance(LazyKt.app, meta) as AdProvider
                        }.onFailure {
                            // Any failure while building, such as a missing class, a missing
                            // constructor or an exception in the constructor, is printed and
                            // yields null; nothing is cached then, so the next call tries again.
                            it.printStackTrace()
                        }.getOrNull()?.also {
                            providerCache[type] = it
                        }
                    }
                }
            }
        }
    }
}
