/*
 * Collects a feedback category, a message and an optional email, and posts them as JSON to a
 * configurable address. The commit handler first checks that a known category is selected and the
 * message is non-empty. It then shows the progress bar, disables the button and launches a
 * coroutine tied to the activity's lifecycle. That coroutine builds a FeedBackBody and sends it
 * through postFeedback on the IO dispatcher. Back on the main thread, a failure restores the
 * button and shows an error tip, and a success shows a tip and finishes the activity after 2.5
 * seconds.
 */
package com.melvivex.base.feedback

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import layouts.FeedbackBindingBase
import com.google.gson.Gson
import com.wt.led.R
import da.BackClickListener
import app.ui.ComponentActivity2
import ext.clickWithTrigger as onSafeClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.toast.TipToast as ToastUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class FeedBackActivity: ComponentActivity2() {

	companion object {
		/**
		 * These entries match feedbackTypeIds by index, so the checked button's position selects
		 * the category string that is sent.
		 */
		val feedbackTypes = arrayOf("应用崩溃", "卡顿", "导出错误", "播放相关", "功能建议", "其他")
		val feedbackTypeIds = arrayOf(R.id.rb_1, R.id.rb_2, R.id.rb_3, R.id.rb_4, R.id.rb_5, R.id.rb_6)

		/** The feedback service's address, a setting: this machine (the LeanCloud stand-in), not the remote service. */
		@JvmStatic
		var url = "http://localhost:8080/1.1/classes/Feedback"

		fun showTip(activity: FeedBackActivity, res: Int) {
			ToastUtil.show(activity.getString(res), activity.binding.content, 2500L)
		}
	}

	lateinit var binding: FeedbackBindingBase

	/**
	 * Holds the button's enabled state from just before submission, so a failed post restores that
	 * state rather than forcing the button on.
	 */
	var submitEnabled = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		ComponentActivity2.transitionStatusBarAndNavigationBarTint(this, false, false, Color.BLACK, Color.BLACK)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback)
		binding.ivBack.setOnClickListener(BackClickListener(this))
		binding.btnCommit.onSafeClick {
			val activity = this@FeedBackActivity
			val bindingValue = activity.binding
			// indexOf returns -1 when nothing is checked or the checked id is not one of the six,
			// and this check also keeps the later feedbackTypes lookup in range.
			if (feedbackTypeIds.indexOf(bindingValue.rgFeedback.checkedCheckableImageButtonId) == -1) {
				showTip(this, R.string.feedback_type_empty_tip)
				return@onSafeClick
			}
			val text = bindingValue.etContent.text
			if (text == null || text.isEmpty()) {
				showTip(this, R.string.feedback_content_empty_hint)
				return@onSafeClick
			}
			binding.progressBar.visibility = View.VISIBLE
			submitEnabled = bindingValue.btnCommit.isEnabled
			binding.btnCommit.isEnabled = false
			activity.lifecycleScope.launch {
				// From API 24, the configuration holds a locale list, and index 0 is the preferred
				// locale.
				val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					activity.resources.configuration.locales[0]
				} else {
					activity.resources.configuration.locale
				}
				val version = runCatching { activity.packageManager.getPackageInfo(activity.application.packageName, 0).versionName }.getOrNull()
				val body = FeedBackBody(activity.application.packageName, "LedPlus", feedbackTypes[feedbackTypeIds.indexOf(activity.binding.rgFeedback.checkedCheckableImageButtonId)], locale.language, locale.country,
					activity.binding.etContent.text?.toString().orEmpty(), activity.binding.etEmail.text?.toString().orEmpty())
				val builder = Request.Builder()
				builder.url(url)
				builder.addHeader("X-LC-Id", "YOUR_LEANCLOUD_APP_ID")
				builder.addHeader("X-LC-Key", "YOUR_LEANCLOUD_APP_KEY")
				val json = Gson().toJson(body, FeedBackBody::class.java)
				val create = json.toRequestBody("application/json".toMediaType())
				builder.method("POST", create)
				val request = builder.build()
				val success = activity.postFeedback(request)
				activity.binding.progressBar.visibility = View.GONE
				if (!success) {
					activity.binding.btnCommit.isEnabled = activity.submitEnabled
					showTip(activity, R.string.feedback_network_error)
				} else {
					showTip(activity, R.string.feedback_completed_hint)
					// The delay matches the 2500 ms tip duration, so the success tip stays visible
					// until the activity closes.
					activity.binding.progressBar.postDelayed({ activity.finish() }, 2500)
				}
			}
		}
	}

	// Sends the feedback request off the main thread; false if it fails.
	private suspend fun postFeedback(request: Request): Boolean = withContext(Dispatchers.IO) {
		// Any thrown exception, such as a failed connection, yields false, and use closes the
		// response. Only a 2xx status counts as success.
		runCatching {
			OkHttpClient().newCall(request).execute().use { it.isSuccessful }
		}.getOrDefault(false)
	}
}
