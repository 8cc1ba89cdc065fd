/*
 * Crop screen for the one or two ImageCrop requests passed in the "imageCrops" extra, with the
 * source image taken from the "uri" extra. Each tab stands for one request. cropRects keeps each
 * tab's crop rectangle, so switching tabs restores the earlier selection along with that request's
 * hint and aspect ratio. With one request, confirming saves at once. With two, the first confirm
 * moves to the second tab and the next confirm saves the second request's file. Crop completion is
 * reported to WrappedListener.
 */
package com.wt.led.ui.custom

import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayout
import com.wt.led.R
import app.crop.ImageCrop
import app.crop.ImageCropBaseActivity
import app.binding.ImageCropBinding
import extensions.singleClick
import kotlinx.coroutines.CoroutineScope
import app.creation.effect.WrappedListener
import util.activityHelper
import util.logClick
import java.io.File
import kotlin.coroutines.EmptyCoroutineContext

class ImageCropActivity : ImageCropBaseActivity() {
    lateinit var binding: ImageCropBinding
    /**
     * Null until onCreate reads the extra. After onCreate's check it is non-empty, or the activity
     * has already finished.
     */
    private var imageCrops: ArrayList<ImageCrop>? = null

    private var currentIndex = 0

    val scope = CoroutineScope(EmptyCoroutineContext)
    /**
     * One slot per tab position, indexed the same as imageCrops. Only two slots exist, matching
     * the two tabs handled below.
     */
    private val cropRects = arrayOfNulls<Rect>(2)

    override fun getScreenName(): String = "PhotoPickerCropPopupTap"

    /**
     * Stores the outgoing tab's rectangle under the old currentIndex before changing the index,
     * then restores the target's rectangle, which is null on a tab's first visit. Swapping these
     * steps would overwrite the wrong slot.
     */
    fun switchToImage(index: Int) {
        binding.hintText.text = imageCrops!![index].hint
        cropRects[currentIndex] = binding.cropImageView.cropRect
        currentIndex = index
        binding.cropImageView.cropRect = cropRects[index]
        binding.cropImageView.resetCropRect()
        binding.cropImageView.setAspectRatio(imageCrops!![index].width, imageCrops!![index].height)
    }

    /**
     * An empty subDir writes straight into filesDir. Otherwise the subdirectory is created if
     * missing, for example fileName "a" and subDir "b" give filesDir/b/a.jpg.
     */
    fun createOutputFile(fileName: String, subDir: String): File {
        val file = if (subDir.isEmpty()) filesDir else File(filesDir, subDir).also {
            if (!it.exists()) it.mkdirs()
        }
        return File(
            file,
            fileName + ".jpg"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHelper.setup(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_crop)
        binding.lifecycleOwner = this
        imageCrops =
            intent.getParcelableArrayListExtra("imageCrops")
        // Returning here skips all tab and listener setup when the extra is missing or empty.
        if ((imageCrops == null) || imageCrops!!.isEmpty()) {
            finish()
            return
        }
        // Requests beyond the second are never shown or saved.
        if (imageCrops!!.size == 1) {
            // A single crop needs only the first tab
            binding.tabLayout.removeTabAt(1)
            with(binding.tabLayout.getTabAt(0)) {
                this?.setText(imageCrops!![0].tabName)
            }
        } else {
            with(binding.tabLayout.getTabAt(0)) {
                this?.setText(imageCrops!![0].tabName)
            }
            with(binding.tabLayout.getTabAt(1)) {
                this?.setText(imageCrops!![1].tabName)
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    switchToImage(it.position)
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }
        })

        binding.closeButton.singleClick {
            logClick(this@ImageCropActivity, "关闭")
            finish()
        }
        binding.confirmButton.singleClick {
            logClick(this@ImageCropActivity, "确定")
            if (imageCrops!!.size == 1) {
                binding.cropImageView.saveCroppedImageAsync(
                    Uri.fromFile(
                        this@ImageCropActivity.createOutputFile(
                            imageCrops!![0].fileName,
                            imageCrops!![0].subDir
                        )
                    )

                )
            } else {
                // Selecting the second tab fires onTabSelected, which calls switchToImage(1);
                // nothing is saved on this click.
                if (currentIndex == 0) {
                    binding.tabLayout.selectTab(binding.tabLayout.getTabAt(currentIndex + 1), true)
                } else {
                    binding.cropImageView.saveCroppedImageAsync(
                        Uri.fromFile(
                            this@ImageCropActivity.createOutputFile(
                                imageCrops!![1].fileName,
                                imageCrops!![1].subDir
                            )
                        )
                    )
                }
            }
        }
        // Both save paths above report their result through this listener.
        binding.cropImageView.setOnCropImageCompleteListener(WrappedListener(this@ImageCropActivity))

        // Without a "uri" extra no image is loaded into the view.
        intent?.getStringExtra("uri")?.let {
            binding.cropImageView.setImageUriAsync(Uri.parse(it))
        }

        binding.rotateButton.singleClick {
            logClick(this@ImageCropActivity, "顺时针旋转")
            binding.cropImageView.rotateImage(90)
        }
        binding.mirrorButton.singleClick {
            logClick(this@ImageCropActivity, "镜像")
            binding.cropImageView.flipImageHorizontally()
        }

        binding.cropImageView.isAutoZoomEnabled = false

        // Sets the hint and aspect ratio for the first request. Because currentIndex is already 0,
        // slot 0 receives and gets back the view's current rectangle.
        switchToImage(0)
    }


}
