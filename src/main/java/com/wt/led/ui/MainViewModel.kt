/*
 * Holds the state behind the template screens: the stored template list, the selected, playing and
 * pending templates, the current creation, and export progress. Database and record work runs in
 * viewModelScope coroutines on background dispatchers, mostly through handler objects that receive
 * this ViewModel, and callbacks are invoked afterwards. Results reach the UI through LiveData
 * fields, with one-shot events wrapped by postEvent. Export builds an off-screen MarqueeTextView
 * scaled to the preview width, derives a frame count and speed from it, and hands an ExportConfig
 * to an ExportGenerator. playTemplate is shared state: it feeds collectStateLive and must be
 * non-null before exportTemplate runs.
 */
package com.wt.led.ui

import android.app.Application
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.os.Build
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import handlers.CollectStateObserver
import app.ui.handlers.MarqueeAlphaGetter
import app.ui.handlers.MarqueeSnapshot
import handlers.RecordsObserver
import data.TemplateRepository
import app.encoder.ExportConfig
import app.encoder.ExportGenerator
import adapter.ListItem
import app.ui.handlers.CollectLambda
import app.ui.handlers.DismissExportLambda
import app.ui.handlers.UpdateCreationLambda
import app.ui.handlers.UpdateLambda
import app.ui.handlers.UpdateLayoutLambda
import app.ui.handlers.checkFavoriteCoroutine
import record.RecordStore
import app.render.TemplateStyles
import app.ui.ResourceProvider
import app.template.TemplateList
import event.Event as ValueEvent
import com.wt.led.App
import com.wt.led.R
import com.wt.led.marquee.MarqueeTextView
import com.wt.led.model.TemplateModel
import com.wt.led.model.map2Data
import ad.creation.Creation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.min

class MainViewModel(
    application: Application,
    val repository: TemplateRepository,
    val store: RecordStore,
    savedStateHandle: SavedStateHandle
) : ResourceProvider(application) {

    /**
     * Volatile so that a write on one thread is seen on others; cancelExport resets it to false.
     */
    @Volatile
    var isExporting = false
    /**
     * Guards delete against re-entry: a second call while one is running returns at once without
     * running its callback; the flag is cleared on the main thread just before the callback.
     */
    var isDeleting = false
    var lastIndex = 0

    // ---- 设备类型标识 ----
    val isPerm10Device = Build.MODEL == "PERM10"

    // ---- 模式标识 ----
    var isLoading = false
    /**
     * Picks output.gif over output.mp4 in exportTemplate, and together with isPerm10Device turns
     * on the speed and frame-rate changes there.
     */
    var isGifMode = true

    val isEditMode = MutableLiveData(false)
    /**
     * The initial value is read synchronously from the "config" preferences under the key
     * layoutType, and defaults to false when the key is absent.
     */
    val layoutTypeLive = MutableLiveData(
        getApplication<Application>()
            .getSharedPreferences("config", Context.MODE_PRIVATE)
            .getBoolean("layoutType", false)
    )
    val isReadyLive = MutableLiveData(true)

    val selectedCount = MutableLiveData<Int>(0)

    val isTemplateEmpty = MutableLiveData(false)
    var globalCreationIndex = 0
    val items get() = templateListLive

    /** The template library's names: the editor's pending result, the chosen and the applied template. */
    val templateResult get() = pendingTemplate
    val chosenTemplate get() = selectedTemplate
    fun applyTemplate(template: TemplateModel) {
        currentTemplate = template
    }

    /**
     * The repository list is mapped through TemplateList into list items, and distinctUntilChanged
     * passes a new list on only when it is not equal to the previous one.
     */
    val templateListLive: LiveData<List<ListItem<TemplateModel>>> =
        Transformations.distinctUntilChanged(
            Transformations.map(repository.getAllTemplates(), TemplateList())
        )

    val selectedTemplate = MutableLiveData<TemplateModel?>()
    /** The VIP bar's name for the selected template. */
    @JvmField val template = selectedTemplate
    /**
     * Mutates the given template before mapping it: its id is forced to 0 and empty text is
     * replaced with the creation tip string; a non-null callback runs on the main thread after the
     * insert returns.
     */
    fun insert(
        template: TemplateModel,
        callback: (() -> Unit)?
    ) {
        viewModelScope.launch(Dispatchers.Default) {
            template.id = 0
            if (template.text.isEmpty()) {
                template.text = getString(R.string.creation_tip)
            }
            repository.insertTemplate(template.map2Data())
            callback?.let {
                withContext(Dispatchers.Main.immediate) { it.invoke() }
            }
        }
    }

    /**
     * Deletes every list item whose data is marked selected, working from the list's current
     * value; when that value is null nothing is deleted, but the delay and callback still run.
     */
    fun delete(callback: () -> Unit) {
        if (isDeleting) {
            return
        }
        isDeleting = true
        viewModelScope.launch(Dispatchers.Default) {
            templateListLive.value?.forEach {
                if (it.data.selected) {
                    val id = it.data.id
                    repository.deleteTemplateById(id)
                    // When the selected template is among those deleted, its id is set to -1 in
                    // place, the same marker newTemplate uses for a template not taken from the
                    // stored list.
                    if (it.data.id == selectedTemplate.value?.id) {
                        selectedTemplate.value?.id = -1
                    }
                }
            }
            // After a 400 ms pause, the flag is cleared and the callback runs on the main thread.
            delay(400)
            withContext(Dispatchers.Main.immediate) {
                isDeleting = false
                callback.invoke()
            }
        }
    }

    /**
     * Observes the stored creation record with key 0.
     */
    val recordsLive = store.observeCreation(0)

    init {
        // Registered with observeForever, so the observer has no lifecycle owner and stays
        // attached until it is removed explicitly.
        recordsLive.observeForever(RecordsObserver(this))
    }

    @JvmField val pendingTemplate = MutableLiveData<TemplateModel?>()

    @JvmField val textInput = MutableLiveData("")

    var currentTemplate = newTemplate()
        set(value) {
            field = value
        }

    /**
     * textInput and selectedTemplate are set with postValue, so observers see the new values
     * later, while currentTemplate changes at once. The stored creation gets its own fresh
     * template rather than currentTemplate.
     */
    fun initCreation() {
        textInput.postValue("")
        currentTemplate = newTemplate()
        selectedTemplate.postValue(currentTemplate)
        viewModelScope.launch(Dispatchers.Default) {
            val creation = Creation()
            creation.template = newTemplate()
                .map2Data()
            // Update the stored creation, insert it when nothing was updated
            if (store.creation.update(creation) == 0) {
                store.creation.insert(creation)
            }
        }
    }

    /**
     * id = -1 marks a template not yet taken from the stored list.
     */
    private fun newTemplate(): TemplateModel = TemplateModel(id = -1)

    @JvmField val playTemplate = MutableLiveData<TemplateModel?>()

    @JvmField val collectStateLive = MediatorLiveData<Int>()

    init {
        // collectStateLive recomputes through CollectStateObserver each time playTemplate changes.
        collectStateLive.addSource(playTemplate, CollectStateObserver(this, collectStateLive))
    }

    val activityBridge = ActivityBridge()

    /** Export progress events (17 saved, 18 done, 20 closed), each delivered once. */
    val errorLive get() = event

    /** The saved templates. */
    val collectionItems get() = templateListLive

    fun insertTemplate(template: TemplateModel, callback: (() -> Unit)? = null) = insert(template, callback)

    fun deleteSelected(callback: () -> Unit) = delete(callback)

    /** Whether the play template is still saved as it is (see checkFavoriteCoroutine). */
    fun getDuration(callback: (Boolean) -> Unit) {
        // Returns without calling the callback when there is no play template.
        val template = playTemplate.value ?: return
        viewModelScope.launch(Dispatchers.IO) { checkFavoriteCoroutine(this@MainViewModel, template, callback) }
    }

    /** Saves, updates or removes the play template (CollectLambda); [callback] gets the action and the count. */
    fun collectTemplate(persist: Boolean, callback: (Int, Int) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { CollectLambda(this@MainViewModel, persist, callback)(this) }
    }

    fun updateTemplate(template: TemplateModel, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) { UpdateLambda(this@MainViewModel, template, onDone)(this) }
    }

    /** Puts [template] into the stored creation (UpdateCreationLambda). */
    fun updateCreation(template: TemplateModel, onDone: (() -> Unit)? = null) {
        viewModelScope.launch(Dispatchers.IO) { UpdateCreationLambda(this@MainViewModel, onDone, template)(this) }
    }

    fun updateLayoutType(listener: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.Main) { UpdateLayoutLambda(this@MainViewModel, listener)(this) }
    }

    fun dismissExportProgress() {
        viewModelScope.launch { DismissExportLambda(this@MainViewModel)(this) }
    }

    /** Offline: the network page; online again: back to where the user was. */
    fun onNetworkStateChanged(available: Boolean) {
        (activityBridge.activity as? MainActivity)?.let { navigateMain(available, it) }
    }

    /**
     * Wraps the value in an event and uses postValue, so it can be called from background threads.
     */
    override fun postEvent(value: Int) {
        event.postValue(ValueEvent(value))
    }

    /**
     * Starts at 100 and is replaced by the export's frame count once that is computed.
     */
    val maxProgress = MutableLiveData(100)//最大值
    val exportProgress = MutableLiveData<Int>()
    private var exportTask: ExportGenerator? = null

    fun cancelExport() {
        // Cancelling also nulls exportTask; if this happens before the config is ready, the final
        // exportTask?.let finds null and nothing runs.
        exportTask?.cancel()
        exportTask = null
        isExporting = false
    }

    fun exportTemplate(
        clone: MarqueeTextView,
        snapshot: View,
        exportCurlySnapshot: View,
        previewWidth: Int
    ) {
        // Resets progress to 0 before any background work starts.
        exportProgress.postValue(0)
        viewModelScope.launch(Dispatchers.IO) {
            // The generator is created and assigned on the IO thread before the config exists; its
            // handlers all receive this ViewModel.
            exportTask = ExportGenerator {
                saveTest(BitmapSink)
                onProgress = ProgressForwarder(this@MainViewModel)
                onFinished = SaveMediaLambda(this@MainViewModel)
                onError = AdResetLambda(this@MainViewModel)
            }
            // Ratio from the on-screen view to the export width; for example, previewWidth 540 and
            // mWidth 1080 give 0.5, so a height of 300 becomes 150 and a padding of 20 becomes 10.
            val scale = previewWidth * 1F / clone.mWidth
            val configInfo = async {
                val configView = MarqueeTextView(clone.context).also { view ->
                    view.export = true
                    view.mWidth = previewWidth
                    view.mHeight = (clone.height * scale).toInt()
                    view.currentWidth = view.mWidth
                    view.currentHeight = view.mHeight
                    view.mPaddingLeft = (clone.paddingLeft * scale).toInt()
                    view.mPaddingTop = (clone.paddingTop * scale).toInt()
                    view.mPaddingRight = (clone.paddingRight * scale).toInt()
                    view.mPaddingBottom = (clone.paddingBottom * scale).toInt()
                    TemplateStyles.applyText(view, playTemplate.value, view.mWidth)
                    
                    // ========== 针对PERM10设备的GIF模式特殊处理 ==========
                    if (isPerm10Device && isGifMode) {
                        view.updateSpeed(view.speed * 6f / 5f)
                        view.setFlashSpeed((playTemplate.value?.flash?.value ?: 0f) * 6f / 5f)
                        view.startMarquee()
                    }
                }
                val app = getApplication<App>()
                val baseFile = app.getExternalFilesDir(null)

                // The temp folder and the fixed output names mean each export targets the same
                // path.
                val tempFile = File(baseFile, "temp")
                if (!tempFile.exists()) {
                    tempFile.mkdir()
                }
                val targetVideo = if (isGifMode) {
                    File(tempFile, "output.gif")
                } else {
                    File(tempFile, "output.mp4")
                }

                // Holds either a Bitmap (static background) or an AssetFileDescriptor (dynamic
                // background); the !! requires playTemplate to be set when this runs.
                val sourceBitmap: Any =
                    if (!playTemplate.value!!.isDynamic()) {
                    val picBitmap = Bitmap.createBitmap(
                    snapshot.width,
                    snapshot.height,
                    Bitmap.Config.ARGB_8888
                ).also {
                    val canvas = Canvas(it)
                    // Scaling y by -1 about the centre draws the snapshot upside down into the
                    // bitmap.
                    canvas.scale(
                        1f,
                        -1f,
                        snapshot.width / 2f,
                        snapshot.height / 2f
                    )
                    snapshot.draw(canvas)
                    Bitmap.createScaledBitmap(
                        it,
                        previewWidth,
                        it.height * previewWidth / it.width,
                        true
                    )
                }
                picBitmap
            } else {
                // Dynamic backgrounds are read from the app assets as
                // template/<backgroundPreset>.mp4.
                val videoPath = "template/${playTemplate.value!!.backgroundPreset}.mp4"
                app.assets.openFd(videoPath)
            }
                // A border bitmap is made only when the curly snapshot has a non-zero width and
                // height, which is not the case before layout; otherwise border is null.
                val frameBitmap = if (exportCurlySnapshot.width != 0 && exportCurlySnapshot.height != 0) {
                exportCurlySnapshot.let {
                    val frameBitmap = Bitmap.createBitmap(
                        it.width,
                        it.height,
                        Bitmap.Config.ARGB_8888
                    ).also { fb ->
                        val canvas = Canvas(fb)
                        canvas.scale(
                            1f, -1f,
                            it.width / 2f,
                            it.height / 2f
                        )
                        it.draw(canvas)
                        Bitmap.createScaledBitmap(
                            fb,
                            previewWidth,
                            fb.height * previewWidth / fb.width,
                            true
                        )
                    }
                    frameBitmap
                }
            } else {
                null
            }

                val contentWidth = configView.mWidth
                val contentHeight = configView.mHeight
                val speed = configView.speed
                // Speed 0 stays 0 (no scrolling), any speed below 1 is raised to 1, and larger
                // speeds are kept; for example, 0.4 gives 1 and 3 gives 3.
                val moveSpeed = when {
                    configView.speed == 0f -> 0f
                    speed < 1 -> 1f
                    else -> speed
                }
                // Uses the smaller of the two heights, each truncated to Int.
                val totalHeight =
                    min(configView.realBitmapHeight.toInt(), configView.paddingBitmapHeight.toInt())

                // A scrolling export lasts long enough for the text to cross the content:
                // totalHeight 200 and contentHeight 100 at speed 3 give 300 / 3 = 100 frames.
                val duration = if (moveSpeed != 0f) {
                    ((totalHeight + contentHeight) / moveSpeed).toInt()
                } else {
                    // With no scrolling, a video background supplies its frame count on API 28 and
                    // above; if the metadata is missing or reading fails, the result is 0 and the
                    // export falls back to 16 frames.
                    if (sourceBitmap is AssetFileDescriptor) {
                        val frameCount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            val retriever = MediaMetadataRetriever()
                            try {
                                // A negative declared length means the length is unknown, so the
                                // whole descriptor is given to the retriever instead of an offset
                                // and length.
                                if (sourceBitmap.declaredLength < 0) {
                                    retriever.setDataSource(sourceBitmap.fileDescriptor)
                                } else {
                                    retriever.setDataSource(
                                        sourceBitmap.fileDescriptor,
                                        sourceBitmap.startOffset,
                                        sourceBitmap.declaredLength
                                    )
                                }
                                // If the metadata is absent, !! throws a NullPointerException,
                                // which the RuntimeException catch turns into 0.
                                retriever.extractMetadata(32)!!.toInt()
                            } catch (e: RuntimeException) {
                                e.printStackTrace()
                                0
                            } finally {
                                // Release is wrapped separately so that a failure during release
                                // does not replace the value already produced.
                                try {
                                    retriever.release()
                                } catch (e: RuntimeException) {
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            0
                        }
                        if (frameCount != 0) {
                            frameCount
                        } else {
                            16
                        }
                    } else {
                        // A static picture uses the view's flash frame count when it flashes, and
                        // otherwise 16 frames.
                        if (configView.flashPeriod != 0) {
                            configView.flashFrame
                        } else {
                            16
                        }
                    }
                }
                // Lets the progress UI scale to the number of frames that will be produced.
                maxProgress.postValue(duration)

                // Counter shared with MarqueeSnapshot across frame captures.
                val counter = Ref.IntRef()
                System.currentTimeMillis()
                
                // ========== 帧率：根据设备类型选择 ==========
                val frameRate = if (isPerm10Device && isGifMode) {
                    // PERM10 GIF模式使用50fps
                    50
                } else {
                    // 其他设备或MP4模式使用60fps
                    60
                }
                configView.speed
                
                // The speed is truncated to Int here, so a moveSpeed of 2.7 is passed as 2, while
                // the duration above used the full value.
                ExportConfig(
                    outputPath = targetVideo.absolutePath,
                    background = sourceBitmap,
                    border = frameBitmap,
                    width = contentWidth,
                    height = contentHeight,
                    speed = moveSpeed.toInt(),
                    targetFrameCount = duration,
                    realTextHeight = totalHeight,
                    fps = frameRate,
                    recyclerable = false,
                    bitmap = MarqueeSnapshot(
                        configView,
                        counter,
                        contentWidth,
                        contentHeight
                    ),
                    alpha = MarqueeAlphaGetter(configView)
                )
            }
            // Waits for the config on this IO coroutine and then runs the generator, if it has not
            // been cancelled in the meantime.
            exportTask?.let { it.execute(configInfo.await()) }
        }
    }
}
