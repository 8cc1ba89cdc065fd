/*
 * Provides a base activity that reads the platform status bar height in onCreate and sends screen
 * analytics events. It also provides static system bar helpers, all of which end in
 * applySystemBars. That method first colours the shown bars and then writes one set of visibility
 * flags. Finally it sets or clears the 0x2000 dark-icon bit by status bar brightness, reading back
 * the flags just written, so the steps must stay in that order.
 */
package app.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import analytics.meta.AnalyticsHelper

/**
 * Base activity that records the status bar height and tracks screen events.
 */
open class ComponentActivity2 : AppCompatActivity() {
	/**
	 * Stays 0 before onCreate runs, and also when getIdentifier finds no status_bar_height dimen,
	 * since it then returns 0.
	 */
	var statusBarHeight: Int = 0
		private set

	/** What the activity hands to its view models' activity bridge. */
	val activityDelegate: Activity get() = this

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val resourceId =
			applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")

		statusBarHeight = if (resourceId > 0) {
			applicationContext.resources.getDimensionPixelSize(resourceId)
		} else 0
	}

	/**
	 * Null by default, so trackScreen sends nothing until a subclass overrides this.
	 */
	open fun getScreenName(): String? = null

	/**
	 * Sends an analytics event for this activity's screen, if it has one.
	 * The screen name always comes from [getScreenName].
	 * @param eventName name of the event tracked with the screen
	 */
	fun trackScreen(
		eventName: String,
		screenName: String? = null
	) {
		getScreenName()
			?.let { AnalyticsHelper.trackEvent(this, it, eventName) }
	}

	companion object {
		/** Full screen (both bars hidden) or both bars shown in [color]. */
		fun setSystemBars(activity: Activity, fullscreen: Boolean, dark: Boolean, color: Int) {
			if (fullscreen) hideSystemBars(activity)
			else showSystemBars(activity, statusBarColor = color, navigationBarColor = color)
		}

		/** Back to the default: both bars shown, transparent, content behind them. */
		fun resetSystemBars(activity: Activity) = showSystemBars(activity)

		fun setup(activity: Activity) = hideSystemBars(activity)

		fun transitionStatusBarAndNavigationBarTint(
			activity: Activity, showStatusBar: Boolean, showNavigationBar: Boolean,
			statusBarColor: Int, navigationBarColor: Int
		) = applySystemBars(
			activity, showStatusBar, showNavigationBar,
			statusBarColor = statusBarColor, navigationBarColor = navigationBarColor
		)

		fun setupSystemBars(
			activity: Activity,
			showStatusBar: Boolean = true,
			showNavigationBar: Boolean = true,
			layoutBehindBars: Boolean = true,
			keepNavigationBarSpace: Boolean = false,
			statusBarColor: Int = 0,
			navigationBarColor: Int = 0
		) = applySystemBars(
			activity, showStatusBar, showNavigationBar, layoutBehindBars, keepNavigationBarSpace,
			statusBarColor, navigationBarColor
		)

		/**
		 * Writes visibility 5382, which is 4100 plus 0x100, 0x400 and 2, and leaves the window
		 * colours untouched.
		 */
		fun hideSystemBars(activity: Activity) {
			applySystemBars(activity, showStatusBar = false, showNavigationBar = false)
		}

		fun showSystemBars(
			activity: Activity,
			layoutBehindBars: Boolean = true,
			keepNavigationBarSpace: Boolean = false,
			statusBarColor: Int = 0,
			navigationBarColor: Int = 0
		) {
			applySystemBars(
				activity,
				layoutBehindBars = layoutBehindBars,
				keepNavigationBarSpace = keepNavigationBarSpace,
				statusBarColor = statusBarColor,
				navigationBarColor = navigationBarColor
			)
		}

		/**
		 * With all defaults, both colours become 0 and the visibility is 9472 or 0x200 = 9984.
		 * Since colour 0 is not light, the dark-icon bit is then cleared, leaving 1792.
		 */
		fun applySystemBars(
			activity: Activity,
			showStatusBar: Boolean = true,
			showNavigationBar: Boolean = true,
			layoutBehindBars: Boolean = true,
			keepNavigationBarSpace: Boolean = false,
			statusBarColor: Int = 0,
			navigationBarColor: Int = 0
		) {
			// Colours are set only together with the background-drawing flag, which they need in
			// order to take effect.
			if (showStatusBar || showNavigationBar) {
				// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
				activity.window.addFlags(Int.MIN_VALUE)
				if (showStatusBar) {
					activity.window.statusBarColor = statusBarColor
				}
				if (showNavigationBar) {
					activity.window.navigationBarColor = navigationBarColor
				}
			}
			if (showStatusBar && showNavigationBar) {
				// 9472 is 8192 plus the 0x100 and 0x400 that the other branch adds for
				// layoutBehindBars. 8192 equals the 0x2000 dark-icon bit, which is recomputed at
				// the end.
				val flags = if (layoutBehindBars) 9472 else 8192
				val visibility = if (layoutBehindBars && !keepNavigationBarSpace) flags or 0x200 else flags
				activity.window.decorView.systemUiVisibility = visibility
			} else {
				// layoutInDisplayCutoutMode exists from API 28; reassigning the attributes makes
				// the window apply the change.
				if (Build.VERSION.SDK_INT >= 28) {
					val attributes = activity.window.attributes
					attributes.layoutInDisplayCutoutMode = 1
					activity.window.attributes = attributes
				}
				// 4100 adds 4 for a hidden status bar. A hidden navigation bar adds 2, and a shown
				// one adds 0x200 when content lies behind it without kept space.
				var flags = 4096
				if (!showStatusBar) {
					flags = 4100
				}
				if (layoutBehindBars) {
					flags = flags or 0x100 or 0x400
				}
				if (!showNavigationBar) {
					flags = flags or 2
				} else if (layoutBehindBars && !keepNavigationBarSpace) {
					flags = flags or 0x200
				}
				activity.window.decorView.systemUiVisibility = flags
			}
			// White 0xFFFFFFFF scores 255 × 0.991 ≈ 252.7, so it counts as light; the default
			// colour 0 has alpha 0 and never does.
			if (showStatusBar) {
				// Dark status bar icons only on an opaque, bright status bar colour
				val lightStatusBar = statusBarColor ushr 24 != 0 &&
					(statusBarColor and 0xff).toFloat() * 0.114 +
					(((statusBarColor and 0xff00) shr 8).toFloat() * 0.578 +
						((statusBarColor and 0xff0000) shr 16).toFloat() * 0.299) >= 192.0
				var visibility = activity.window.decorView.systemUiVisibility
				if (lightStatusBar && (visibility and 0x2000) == 0) {
					visibility = visibility or 0x2000
				}
				// Uses xor only when the bit is set, because xor on a clear bit would set it.
				activity.window.decorView.systemUiVisibility =
					if (!lightStatusBar && (visibility and 0x2000) != 0) visibility xor 0x2000 else visibility
			}
		}
	}
}
