/*
 * Plays the current template full screen and offers toolbar actions to export it as a video or
 * GIF, collect it, edit it or go back. onViewCreated binds the activity-scoped MainViewModel and
 * leaves at once if no template is set. For history entries it waits for viewModel.getDuration
 * before building the toolbar, and otherwise builds it immediately. initToolbar shows one of two
 * toolbar layouts according to the template direction, gives both the same handlers and builds
 * fade animators that a tap on the content toggles. Exports run a permission check, then a length
 * check, then an export coroutine plus an interstitial ad; showExportTip caps the marquee speed
 * and restoreMarqueeSpeed puts it back.
 */
package com.wt.led.ui.play

import ad.control.AdManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.ui.ComponentActivity2
import com.wt.led.App
import com.wt.led.R
import app.binding.MarqueePlayBaseBinding
import com.wt.led.model.Direction
import com.wt.led.model.HistoryModel
import com.wt.led.model.Scroll
import com.wt.led.model.map2Data
import com.wt.led.ui.MainActivity
import com.wt.led.ui.MainViewModel
import app.ads.AppConfigStore
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import ext.clickWithTrigger
import app.guide.showGuide
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.handlers.UiObserver
import permission.PermissionExtensions
import play.handlers.ActionObserver
import play.handlers.BackPressCallback
import play.handlers.ExportFailedAction
import play.handlers.ExportGifCoroutine
import play.handlers.ExportStateHandler
import play.handlers.ExportVideoCoroutine
import play.handlers.HiltFragment
import play.handlers.MarqueeUpdater
import play.handlers.PermissionRequestHandler
import play.handlers.ProgressObserver
import play.handlers.ProgressSheetDialog
import play.handlers.BackStackFlow
import play.Source
import app.rating.CommentDialogs
import play.handlers.ToolbarClickCoroutine
import ui.toast.TipToast

@AndroidEntryPoint
class PlayFragment : HiltFragment() {

    companion object {
        /**
         * Written into viewModel.lastIndex just before navigating to the creation screen.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated; every handler below reads it, so none may run before the view is
     * created.
     */
    lateinit var binding: MarqueePlayBaseBinding
    override fun getPageName(): String = "LEDScreenPlayPageTap"

    @Inject
    lateinit var appContext: AppConfigStore

    /**
     * Shared with the activity and its other fragments, so playTemplate and collectStateLive are
     * set outside this fragment.
     */
    val viewModel: MainViewModel by activityViewModels()

    override fun getLayoutId(): Int = R.layout.fragment_play
    /**
     * Stays false until the first content tap, so the first hide is not logged but later hides
     * are.
     */
    private var hasTapped = false
    var progressDialog: ProgressSheetDialog? = null

    /**
     * Built in initToolbar, which also registers the only tap handler that uses them, so they are
     * set before any use.
     */
    private lateinit var toolbarShowAnimator: ObjectAnimator
    private lateinit var toolbarHideAnimator: ObjectAnimator
    // Toolbar 状态：true 表示显示
    private var isToolbarVisible = true

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so fullscreen black bars replace the reset done there on each
        // resume; onStop undoes them.
        ComponentActivity2.setSystemBars(
            requireActivity(),
            fullscreen = true,
            dark = true,
            color = Color.BLACK
        )
    }

    override fun onPause() {
        super.onPause()
    }

    // 恢复原始状态
    override fun onStop() {
        super.onStop()
        ComponentActivity2.resetSystemBars(requireActivity())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Pending bindings are flushed before the view model and lifecycle owner are attached.
        binding = (dataBinding as MarqueePlayBaseBinding).apply {
            executePendingBindings()
            setMainViewModel(this@PlayFragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
        }

        ComponentActivity2.resetSystemBars(requireActivity())
        // Runs before the null check below, so a missing template falls back to background preset
        // 0 here.
        binding.dynamic.adjustVideoSurface(
            requireActivity().window.decorView.height,
            viewModel.playTemplate.value?.backgroundPreset ?: 0
        )
        binding.dynamic.setLifecycleObserver(this)
        binding.marquee.setScreenOrientation(Configuration.ORIENTATION_PORTRAIT)

        // With nothing to play, the fragment pops itself and returns before registering the back
        // callback or any observer.
        if (viewModel.playTemplate.value == null) {
            NavHostFragment.findNavController(this).popBackStack()
            return
        }

        // Tied to viewLifecycleOwner, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback(this)
        )

        // Only a "history" fromType takes the loading path: the toolbar is built inside the
        // getDuration callback after posting collect state 1 for true or 0 for false.
        viewModel.isLoading = arguments?.getString("fromType") == "history"
        if (viewModel.isLoading) {
            viewModel.getDuration(callback = {
                viewModel.collectStateLive.postValue(if (it) 1 else 0)
                initToolbar()
            })
        } else {
            initToolbar()
        }
        // These observers are registered on both paths, independently of when the toolbar gets
        // built.
        viewModel.maxProgress.observe(viewLifecycleOwner, UiObserver(this, 2))
        viewModel.exportProgress.observe(viewLifecycleOwner, ProgressObserver(this))
        viewModel.errorLive.observe(viewLifecycleOwner, EventObserver(ExportStateHandler(this)))
    }

    private fun initToolbar() {
        val isCreation = arguments?.getString("fromType") == "creation"
        val isHorizontal = viewModel.playTemplate.value?.direction == Direction.Horizontal
        // Holds the toolbar that is shown: toolbar2 for Horizontal templates and toolbar
        // otherwise. Only this one is faded by the animators.
        val needGuideToolbar =
            if (isHorizontal) {
                // The guide is shown only for a template whose id is -1L. Its callback collects
                // the template unless the collect state is already 1.
                if (viewModel.playTemplate.value?.id == -1L) {
                    showGuide(appContext, binding.toolbar2.content, binding.toolbar2.btnCollect, 1) {
                        if (viewModel.collectStateLive.value == 1) return@showGuide
                        toggleCollect()
                    }
                }
                binding.toolbar2.content.visibility = View.VISIBLE
                binding.toolbar.content.visibility = View.GONE
                binding.toolbar2.content
            } else {
                if (viewModel.playTemplate.value?.id == -1L) {
                    showGuide(appContext, binding.toolbar.content, binding.toolbar.btnCollect, 0){
                        if (viewModel.collectStateLive.value == 1) return@showGuide
                        toggleCollect()
                    }
                }
                binding.toolbar2.content.visibility = View.GONE
                binding.toolbar.content.visibility = View.VISIBLE
                binding.toolbar.content
            }
        // Edit buttons are hidden when the screen was opened from creation and shown otherwise.
        if (isCreation) {
            binding.toolbar2.btnEdit.visibility = View.GONE
            binding.toolbar.btnEdit.visibility = View.GONE
        } else {
            binding.toolbar2.btnEdit.visibility = View.VISIBLE
            binding.toolbar.btnEdit.visibility = View.VISIBLE
        }
        // Both layouts get identical handlers, even though only one of them is visible.
        binding.toolbar2.btnBack.clickWithTrigger { handleReturn() }
        binding.toolbar2.btnVideo.clickWithTrigger {
            checkPermissionThen(true) {
                startVideoExport()
            }
        }
        binding.toolbar2.btnGif.clickWithTrigger {
            checkPermissionThen(false) {
                startGifExport()
            }
        }
        binding.toolbar2.btnCollect.clickWithTrigger { onCollectClicked() }
        binding.toolbar2.btnEdit.clickWithTrigger { openEditTemplate() }
        // 绑定事件
        binding.toolbar.btnBack.clickWithTrigger { handleReturn() }
        binding.toolbar.btnVideo.clickWithTrigger {
            checkPermissionThen(true) {
                startVideoExport()
            }
        }
        binding.toolbar.btnGif.clickWithTrigger {
            checkPermissionThen(false) {
                startGifExport()
            }
        }
        binding.toolbar.btnCollect.clickWithTrigger { onCollectClicked() }
        binding.toolbar.btnEdit.clickWithTrigger { openEditTemplate() }

        // VISIBLE is set when the fade-in starts so the alpha change can be seen. The hide
        // animator sets GONE only after the fade ends, so the hidden toolbar no longer receives
        // touches.
        toolbarShowAnimator  = ObjectAnimator.ofFloat(needGuideToolbar, "alpha", 0f, 1f).apply {
            duration = 600
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    needGuideToolbar.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        toolbarHideAnimator = ObjectAnimator.ofFloat(needGuideToolbar, "alpha", 1f, 0f).apply {
            duration = 600
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    needGuideToolbar.visibility = View.GONE
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }
        // When this preference is true, ToolbarClickCoroutine runs 2500 ms after the toolbar is
        // set up.
        if (appContext.prefs.getBoolean("sp_collect_template", false)) {
            needGuideToolbar.postDelayed({ ToolbarClickCoroutine(this).execute() }, 2500)
        }
        // Each tap flips the toolbar state and cancels the opposite animator first, so two fades
        // never drive the same alpha at once.
        binding.content.clickWithTrigger {
            if (isToolbarVisible) {
                if (hasTapped) {
                    logEvent("点击后隐藏按钮")
                }
                isToolbarVisible = false
                toolbarShowAnimator.cancel()   // 取消可能正在显示的动画
                toolbarHideAnimator.start()
            } else {
                logEvent("点击后显示按钮")
                isToolbarVisible = true
                toolbarHideAnimator.cancel()   // 取消可能正在隐藏的动画
                toolbarShowAnimator.start()
            }
            hasTapped = true
        }
    }

    /**
     * 点击回调
     */
    fun checkPermissionThen(
        isVideo: Boolean,
        onGranted: () -> Unit
    ) {
        // Taps are ignored while an export is running, so no second permission request or export
        // starts.
        if (viewModel.isExporting) {
            return
        }
        // PermissionRequestHandler receives onGranted, which starts the video or GIF export.
        PermissionExtensions.requestPermissions(
            this@PlayFragment,
            arrayOf(
                "android.permission.WRITE_MEDIA_IMAGES",
                "android.permission.WRITE_MEDIA_VIDEO"
            ),
            PermissionRequestHandler(this@PlayFragment, onGranted)
        )
    }

    /**
     * 启动 GIF 导出（带字数检查）
     */
    fun startGifExport() {
        // Text over 200 characters is refused: a toast is shown and the export is cancelled before
        // any coroutine or ad. For example, 201 characters is rejected and 200 passes.
        if (binding.marquee.getText().length > 200) {
            TipToast.show(
                getString(R.string.export_tip_content_too_long),
                binding.content,
                2000L,
                rotationDegrees()
            )
            viewModel.cancelExport()
            return
        }
        logEvent("生成GIF")
        // The mode flag is set before the export coroutine is launched.
        viewModel.isGifMode = true
        // launchWhenStarted holds the export until the fragment is at least STARTED. The ad call
        // below runs right after launch, not after the export finishes.
        lifecycleScope.launchWhenStarted { ExportGifCoroutine(this@PlayFragment).execute() }
        AdManager.show(
            requireActivity(),
            "exportGif",
            (requireActivity().application as App).adParameter.interstitialAdIntervalExportGif
        )
    }

    /**
     * 启动视频导出（带字数检查）
     */
    fun startVideoExport() {
        if (binding.marquee.getText().length > 200) {
            TipToast.show(
                getString(R.string.export_tip_content_too_long),
                binding.content,
                2000L,
                rotationDegrees()
            )
            viewModel.cancelExport()
            return
        }
        logEvent("生成视频")
        viewModel.isGifMode = false
        lifecycleScope.launchWhenStarted { ExportVideoCoroutine(this@PlayFragment).execute() }
        AdManager.show(
            requireActivity(),
            "exportVideo",
            (requireActivity().application as App).adParameter.interstitialAdIntervalExportVideo
        )
    }

    /**
     * 限制跑马灯速度并显示导出提示框
     */
    fun showExportTip(exportType: Int) {
        val currentSpeed = binding.marquee.speed
        // The cap is Speed10's value in dp converted to pixels with +0.5 rounding. For a value v
        // at density 3, the cap is 3v + 0.5.
        val maxSpeed = Scroll.Speed10.value * binding.marquee.context.resources.displayMetrics.density + 0.5f
        if (currentSpeed > maxSpeed) {
            binding.marquee.let {
                // The original speed is saved only when it is capped. restoreMarqueeSpeed treats a
                // saved value of 0f as nothing to restore.
                it.savedSpeed = it.speed
                it.speed = maxSpeed
            }
        }
        // 获取当前rotateContent
        val isHorizontal =
            viewModel.playTemplate.value?.direction == Direction.Horizontal
        // The dialog content is rotated for horizontal templates, and dismissing the dialog runs
        // ExportFailedAction.
        progressDialog = ProgressSheetDialog().apply {
            rotateContent = isHorizontal
            onDismissCallback = ExportFailedAction(this@PlayFragment)
            layoutRes = R.layout.dialog_export_tip
            onResult = ActionObserver
            show(this@PlayFragment.childFragmentManager, "")
        }
        viewModel.playTemplate.value?.let {
            val targetView = if (it.isDynamic()) {
                binding.dynamic
            } else {
                binding.marqueeBackground
            }
            // Dynamic templates update the video view and others update the marquee background. A
            // view with zero width has not been laid out, so the update waits 1000 ms instead of
            // running immediately.
            targetView.postDelayed(
                    MarqueeUpdater(this, exportType),
                if (targetView.width == 0) 1000L else 0L
            )
        }
    }

    fun openEditTemplate() {
        val navController = NavHostFragment.findNavController(this@PlayFragment)
        // 只有在当前页面为播放页时才执行
        if (navController.currentDestination?.id == R.id.playFragment) {
            logEvent("编辑模板")
            viewModel.lastIndex = DEFAULT_INDEX
            with(viewModel) {
                // Throws if playTemplate is null at this point.
                currentTemplate = playTemplate.value!!
                selectedTemplate.postValue(currentTemplate)
            }
            navController.navigate(
                R.id.action_playFragment_to_creationFragment,
                null
            )
        }
    }

    /**
     * 恢复导出前的滚动速度
     */
    fun restoreMarqueeSpeed() {
        val marquee = binding.marquee
        val savedSpeed = marquee.savedSpeed
        // Resetting savedSpeed to 0f afterwards keeps a later restore from reapplying a speed that
        // is no longer current.
        if (savedSpeed != 0f) {
            marquee.speed = savedSpeed
        }
        marquee.savedSpeed = 0f
        ComponentActivity2.resetSystemBars(requireActivity())
    }

    fun onCollectClicked() {
        // Collecting a template that is not yet collected (state other than 1) shows an ad first
        // and toggles only after it closes. Uncollecting toggles directly.
        if (viewModel.collectStateLive.value != 1) {
            AdManager.show(
                requireActivity(),
                "collected",
                (requireActivity().application as App).adParameter.interstitialAdIntervalCollected,
                onClosed = { toggleCollect() }
            )
        } else {
            toggleCollect()
        }
    }

    fun toggleCollect() {
        val isCreation = arguments?.getString("fromType") == "creation"
        // The callback state decides the outcome: 1 adds a history entry keyed by the template's
        // md5 with id 0L. State 2 clears entries with the same id but a different md5 and then
        // runs AddHistoryAction. Any other state is reported as uncollected.
        viewModel.collectTemplate(isCreation) { state, count ->
            val template = viewModel.playTemplate.value
            if (template != null) {
                if (state == 1) {
                    (requireActivity() as MainActivity).historyViewModel
                        .updateHistory(HistoryModel(0L, template.md5(), template).map2Data())
                } else if (state == 2) {
                    val historyViewModel = (requireActivity() as MainActivity).historyViewModel
                    historyViewModel.clearTemplateIdByNotMd5(
                        viewModel.playTemplate.value!!.id,
                        viewModel.playTemplate.value!!.md5(),
                        AddHistoryAction(this, template)
                    )
                }
            }
            // The toast text follows the same state: 1 means collected, 2 means updated and
            // anything else means uncollected, each with its own log event.
            val messageRes = if (state != 1) {
                if (state != 2) {
                    logEvent("取消收藏模板")
                    R.string.template_uncollect
                } else {
                    logEvent("更新模板")
                    R.string.update_succeed
                }
            } else {
                logEvent("收藏模板")
                var achieved = count
                // The stored maximum is loaded only while the in-memory maximum is still 0.
                if (appContext.favoriteMaxValue == 0) {
                    appContext.favoriteMaxValue = appContext.prefs.getInt("achievedFavoriteMaxValue", 0)
                }
                // Only a new record is saved and logged. With a stored maximum of 5, a count of 6
                // saves 6 and logs it. A count of 5 sets achieved to 0, so nothing is logged.
                if (achieved > appContext.favoriteMaxValue) {
                    appContext.favoriteMaxValue = achieved
                    appContext.prefs.edit {
                        putInt("achievedFavoriteMaxValue", achieved)
                    }
                } else {
                    achieved = 0
                }
                if (achieved > 0) {
                    logEvent(
                        "累计收藏" + achieved + "条弹幕",
                        "HomePageTotalFavoritesAchievedMaximumValue"
                    )
                }
                R.string.template_collect
            }
            TipToast.show(
                getString(messageRes),
                binding.content,
                2000L,
                rotationDegrees()
            )
        }
    }

    /**
     * Horizontal templates get 90° so toasts line up with the rotated toolbar; all other
     * directions get 0°.
     */
    fun rotationDegrees(): Float {
        return if (viewModel.playTemplate.value?.direction == Direction.Horizontal) 90f else 0f
    }

    fun handleReturn() {
        logEvent("返回")
        val fromType = arguments?.getString("fromType").orEmpty()
        val isAlreadyEdit =
            arguments?.getBoolean("isAlreadyEditTextAndChangeEffect") ?: false
        // The review request draws its day intervals, ad interval and comment interval from the
        // app's adParameter, together with the session count and how the screen was opened.
        CommentDialogs.requestReview(
            requireActivity(),
            source = Source,
            fromType = fromType,
            isAlreadyEditTextAndChangeEffect = isAlreadyEdit,
            sessionCount = appContext.sessionCount,
            minScore = (requireActivity().application as App).adParameter.commentDaysIntervalEditAndPlayReturned.toFloat(),
            maxScore = (requireActivity().application as App).adParameter.commentDaysIntervalPlayReturned.toFloat(),
            requestType = "playReturned",
            maxCount = (requireActivity().application as App).adParameter.interstitialAdIntervalPlayReturned,
            interval = (requireActivity().application as App).adParameter.commentIntervalPlayReturned
        )
        // Leaving the screen runs in lifecycleScope after the review request has been issued.
        lifecycleScope.launch { BackStackFlow(this@PlayFragment).execute() }
    }

}
