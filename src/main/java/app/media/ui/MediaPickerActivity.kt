/*
 * Hosts the media picker: a navigation container of album and media screens bound to a shared
 * MediaViewModel, plus photo and video capture. Capture runs from launchCapture, where MediaUtils
 * creates a target Uri, to the matching activity-result launcher, whose result goes to the import
 * handlers. The confirm button imports the selection and hands it to onMediaSelected, an empty
 * hook for subclasses. Back presses and onStart use the nav controller's current destination to
 * decide whether to step back, reset or finish.
 */
package app.media.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.navigation.Navigation
import app.ui.ComponentActivity2
import app.binding2.ActivityMediaBinding
import app.media.MediaUtils
import app.media.model.MediaItem
import event.EventObserver
import util.onClick
import com.rallevex.media.MediaViewModel
import com.wt.led.R

open class MediaPickerActivity : InjectableActivity() {
    /**
     * Lazy: first access inflates the layout and sets it as content view, so onCreate's
     * binding.apply is what puts the layout on screen.
     */
    val binding: ActivityMediaBinding by lazy {
        DataBindingUtil.setContentView<ActivityMediaBinding>(this, R.layout.activity_sys_media)
    }

    val viewModel: MediaViewModel by viewModels<MediaViewModel>()

    /**
     * Registered as field initializers so both launchers exist before the activity starts, which
     * registerForActivityResult requires.
     */
    val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ImportResultHandler(this))
    val captureVideoLauncher =
        registerForActivityResult(
            ActivityResultContracts.CaptureVideo(),
            DurationResultHandler(this)
        )

    /**
     * Set only when MediaUtils returns a Uri; being lateinit, reading it before any successful
     * capture launch throws.
     */
    lateinit var saveUri: Uri
    @JvmField var mediaType: Int = 0
    @JvmField var mediaDuration: Long = 0L

    /**
     * Type 4 takes a photo and any other value records a video; the file name is the current epoch
     * millis, e.g. 1700000000000.jpg. A null Uri launches nothing, but mediaType is updated either
     * way.
     */
    fun launchCapture(type: Int) {
        mediaType = type
        if (type == 4) {
            val createTime = System.currentTimeMillis()
            val photoName = "$createTime.jpg"

            val (uri, width) = MediaUtils.saveImage(contentResolver, photoName, "LEDPlus")

            uri?.let {
                saveUri = it
                mediaDuration = width
                takePictureLauncher.launch(it)
            }
        } else {
            val createTime = System.currentTimeMillis()
            val videoName = "$createTime.mp4"

            val (uri, width) = MediaUtils.saveVideo(contentResolver, videoName, "LEDPlus")

            uri?.let {
                saveUri = it
                mediaDuration = width
                captureVideoLauncher.launch(it)
            }
        }
    }

    var firstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentActivity2.transitionStatusBarAndNavigationBarTint(this, false, true, Color.BLACK, Color.BLACK)
        binding.apply {
            viewModel = this@MediaPickerActivity.viewModel
            lifecycleOwner = this@MediaPickerActivity
            executePendingBindings()
        }

        viewModel.pairEvent.observe(this, EventObserver(MediaNavHandler(this)))
        viewModel.selectList.observe(this, ImportCountObserver(this))
        // Re-runs the count observer on the current selection whenever the limit changes;
        // selectList must already hold a value or !! throws.
        viewModel.maxSelectCount.observe(this) { ImportCountObserver(this).onChanged(viewModel.selectList.value!!) }

        val btnConfirm = binding.btnConfirm
        btnConfirm.onClick {
            viewModel.importMedia(null, false, MediasSelectedLambda(this@MediaPickerActivity))
        }
    }

    open fun onMediaSelected(list: ArrayList<MediaItem>) {
    }

    override fun onStart() {
        super.onStart()
        // Skipped on the first start. On a later start with no loaded items, the media screen
        // navigates to itself and the count resets so the list is rebuilt; a non-empty list leaves
        // the screen as it is.
        if (!firstStart) {
            val items = viewModel.itemsLiveData.value
            if (items != null && items.size != 0) {
                firstStart = false
                return
            }
            if (Navigation.findNavController(binding.fragmentContainer)
                    .currentDestination?.id == R.id.mediaFragment
            ) {
                Navigation.findNavController(binding.fragmentContainer)
                    .navigate(R.id.action_mediaFragment_to_mediaFragment, null)
                viewModel.setCountState(0)
            }
        }
        firstStart = false
    }

    /**
     * Back from the album screen returns to the previous destination and resets the count; from
     * any other screen it closes the picker.
     */
    override fun onBackPressed() {
        if (Navigation.findNavController(binding.fragmentContainer)
                .currentDestination?.id == R.id.albumFragment
        ) {
            Navigation.findNavController(binding.fragmentContainer).navigateUp()
            viewModel.setCountState(0)
        } else {
            finish()
        }
    }
}
