/*
 * Gson turns these property names into the posted JSON keys, and device defaults to Build.MODEL.
 */
package com.melvivex.base.feedback

import android.os.Build

data class FeedBackBody(val bundleID: String, val displayName: String, val feedbackType: String, val language: String, val region: String, val question: String, val email: String, val device: String = Build.MODEL) {
}
