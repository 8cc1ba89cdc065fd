/*
 * Reads the first locale of a Context's resource configuration and turns it into an uppercase
 * country code or a lowercase language tag, with Chinese split into Hans and Hant. It also
 * resolves a lifecycle owner to its Activity and holds one lazily computed value.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

object RegionHelper {

    /**
     * Unwraps a Fragment through its activity; a null context yields null.
     */
    fun getActivity(context: LifecycleOwner?): Activity? {
        return if (context is Fragment) context.activity else if (context is Activity) context else null
    }

    @JvmStatic
    fun getCurrentCcCodeByConfig(context: Context): String {
        val cfg = context.resources.configuration
        // 0x18 is API 24, the first level with locales; older versions read the single locale.
        // en_US gives US.
        return (if (Build.VERSION.SDK_INT >= 0x18) cfg.locales[0].country else cfg.locale.country).uppercase(Locale.getDefault())
    }

    /**
     * Uses the synchronized default, so b0.a_2.f() runs once, on the first read of value.
     */
    val lazyInstance: Lazy<Any?> = LazyKt.createDefaultLazy(LazyInitializerLambda)

    object LazyInitializerLambda : () -> Any? {
        override operator fun invoke(): Any? {
            return b0.a_2.f()
        }
    }

    @JvmStatic
    fun getCurrentLocaleByConfig(context: Context): String {
        val currentLocale = if (Build.VERSION.SDK_INT >= 0x18) context.resources.configuration.locales[0] else context.resources.configuration.locale
        // A script takes precedence, so zh_Hant_CN gives zh-Hant. Without a script, Macau, Hong
        // Kong and Taiwan give zh-Hant, any other zh gives zh-Hans, and en_US gives en.
        return if (currentLocale.language.lowercase(Locale.getDefault()) == "zh") {
            if (!TextUtils.isEmpty(currentLocale.script)) {
                currentLocale.language.lowercase(Locale.getDefault()) + "-" + currentLocale.script
            } else if (arrayOf("mo", "hk", "tw").contains(currentLocale.country.lowercase(Locale.getDefault()))) {
                "zh-Hant"
            } else {
                "zh-Hans"
            }
        } else {
            currentLocale.language.lowercase(Locale.getDefault())
        }

    }

}
