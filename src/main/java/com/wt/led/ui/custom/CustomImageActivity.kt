/*
 * Takes the media the base activity reports as picked, builds a single crop request for the first
 * item and launches ImageCropActivity with it. The request uses the screen's height and width in
 * the order ImageCrop's constructor takes them, a file name from a number kept in the "config"
 * preferences, and a custom background subdirectory. The crop result is handed to
 * CustomImageResultCallback.
 */
package com.wt.led.ui.custom

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.wt.led.R
import com.wt.led.model.EffectBtnBuilder
import app.crop.ImageCrop
import app.crop.CustomImageBaseActivity
import app.crop.CustomImageResultCallback
import app.media.model.MediaItem

class CustomImageActivity : CustomImageBaseActivity() {
    companion object {
        /**
         * 0 marks the cache as not yet loaded, so a stored value of 0 would be read from
         * preferences again on every call.
         */
        private const val UNSET = 0
    }
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CustomImageResultCallback(this))

    private var cachedFileNameNum = UNSET

    override fun onMediaSelected(uri: ArrayList<MediaItem>) {
        // An empty selection launches nothing.
        if (uri.isNotEmpty()) {
            val extras = Intent(this@CustomImageActivity, ImageCropActivity::class.java).apply {
                putExtra("uri", uri[0].uri)
                val imageCrops = arrayListOf(
                    ImageCrop(
                        resources.displayMetrics.heightPixels,
                        resources.displayMetrics.widthPixels,
                        getCustomFileNameNum(this@CustomImageActivity).toString(),
                        EffectBtnBuilder.bgsCustomSubDir(), "", getString(R.string.cropping)
                    )
                )
                putExtra("imageCrops", imageCrops)
            }
            cropLauncher.launch(extras, null)
        }
    }

    /**
     * Reads the preference only on the first call and returns the cached value afterwards. It
     * defaults to 10001 when the key is absent and never writes the key back.
     */
    fun getCustomFileNameNum(context: Context): Int {
        if (cachedFileNameNum == UNSET)
            cachedFileNameNum = context.getSharedPreferences(
                "config",
                MODE_PRIVATE
            ).getInt("customImageFileNameNum", 10001)

        return cachedFileNameNum
    }
}
