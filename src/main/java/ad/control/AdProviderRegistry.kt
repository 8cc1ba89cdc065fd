/*
 * Takes per-type ad config maps and looks up an AdProvider by integer type.
 */
package ad.control

import com.rallevex.ad.AdProvider

interface AdProviderRegistry {
    fun setConfig(config: Map<Int, Map<String, Any?>>)
    fun getProvider(type: Int, includeDisabled: Boolean): AdProvider?
}
