/*
 * Sends analytics events through Umeng's MobclickAgent and reads manifest meta-data. Each
 * companion event method delegates to trackEvent, which tags the event with the device's locale
 * country. The lazy instance turns Umeng logging off on first access and then serves getMetaData.
 */
package analytics.meta

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/**
 * 友盟统计
 */
class AnalyticsHelper {
    companion object {
        val instance by lazy {
            AnalyticsHelper().apply {
                UMConfigure.setLogEnabled(false)
            }
        }

        fun trackEvent(context: Context, key: String?, parameterName: String) {
            // The locale list exists from API 24 (N); older systems fall back to the single
            // deprecated locale field.
            val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
            // The event carries one attribute keyed by country code, e.g. a US locale sends {"US"
            // to parameterName}.
            MobclickAgent.onEventObject(
                context, key, mapOf(
                    locale.country to parameterName
                )
            )
        }

        fun logEvent(context: Context, key: String?, parameterName: String) = trackEvent(context, key, parameterName)

        fun onEvent(context: Context, key: String?, parameterName: String) = trackEvent(context, key, parameterName)

        /**
         * Static for Java callers; like its siblings it records an event and reads no meta-data.
         */
        @JvmStatic
        fun getMetaData(context: Context, key: String?, parameterName: String) = trackEvent(context, key, parameterName)
    }

    fun getMetaData(context: Context, key: String): String? {
        var value: String? = null
        try {
            val info = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = info.metaData
            // A string such as "a_b" comes back as "ab"; a missing key or a non-string entry
            // leaves value null.
            value = metaData?.getString(key)?.replace("_", "")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (value == null) {
            try {
                val info = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // Falls back to an integer entry, e.g. 42 becomes "42"; a missing key or a stored
                // -1 keeps the result null.
                info.metaData?.getInt(key, -1)?.let {
                    if (it != -1) value = "$it"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }
        return value
    }
}
