/*
 * Runs the LED text creation screen. It wires the close, share, template, play and clear buttons,
 * sizes the preview card, shows a one-time guide pointing at the template button, and hosts a
 * three-tab pager of editors. Shared state lives in activity-scoped view models: typed text in
 * textInput, the edited template in pendingTemplate and selectedTemplate, and the saved one in
 * currentTemplate. Leaving goes through confirmLeave, while playing copies the pending template to
 * playTemplate, logs its settings, records history and opens the player. A VIP bar fades in and
 * out through two alpha animators, with vipBarShown tracking which state it last moved to.
 */
package com.wt.led.ui.creation

import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.billing.SheetState
import com.google.android.material.tabs.TabLayoutMediator
import com.wt.led.R
import app.binding.PlayBinding as FragmentCreationBinding
import app.binding.ViewOnlyBinding as GuideBgBinding
import app.binding.GotoTemplateBaseBinding as GuideCreationTemplateBinding
import com.wt.led.model.Direction
import com.wt.led.model.Flash
import com.wt.led.model.HistoryModel
import com.wt.led.model.Led
import com.wt.led.model.Shadow
import com.wt.led.model.TextFont
import com.wt.led.model.map2Data
import com.wt.led.ui.HistoryViewModel
import com.wt.led.ui.MainViewModel
import com.wt.led.ui.phrase.PhraseViewModel
import com.wt.led.ui.settings.SettingsFragment
import app.ads.AppConfigStore
import app.creation.effect.CloseOrUpdateAction as CreationLeaveCallback
import app.creation.effect.CreationPageChangeListener
import app.creation.effect.HiltFragmentBase
import app.creation.effect.FragmentIdAdapter as MediaAdapter
import app.creation.effect.PhraseInputClickAction as MediaPhraseClick
import app.creation.effect.ResetCreationAction
import app.creation.effect.UpgradeClickAction as MediaStartClick
import app.creation.effect.InputPaddingWatcher as MediaTextWatcher
import app.creation.effect.TemplateUpdateDialog
import app.creation.effect.UpgradeClickAction
import app.creation.effect.EditInfoClickAction as VipClickAction
import app.creation.effect.VipHideAnimatorListener
import app.creation.effect.TopMarginAnimator2 as VipHideUpdateListener
import app.creation.effect.VipShowAnimatorListener
import app.creation.effect.TopMarginAnimator as VipShowUpdateListener
import app.creation.effect.CreationStateObserver as VipStateObserver
import app.guide.GuideClickIgnore
import app.guide.GuideDismissAction
import javax.inject.Inject
import app.media.ui.MediaListObserver
import app.media.ui.ViewStateObserver
import util.dp2px
import extensions.dpToPx
import extensions.singleClick
import ui.toast.TipToast as SnackTip
import com.wt.led.marquee.MarqueeTextView

class CreationFragment : HiltFragmentBase() {
    /**
     * Assigned at the start of onViewCreated; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreationBinding

    @Inject
    lateinit var appContext: AppConfigStore
    /**
     * activityViewModels gives the instance owned by the activity, so the same view model is
     * shared with sibling fragments and outlives this fragment's view.
     */
    val mainViewModel by activityViewModels<MainViewModel>()
    private val phraseViewModel by activityViewModels<PhraseViewModel>()
    val historyViewModel by activityViewModels<HistoryViewModel>()

    override fun getPageName(): String? {
        return "LEDScreenCreationPageTap"
    }

    /**
     * Public wrappers over the base class logging calls: one label, one event with a screen name,
     * or a list of labels under one screen name.
     */
    fun logClick(label: String) = sendEvent(label)
    fun trackEvent(event: String, screen: String) = logEvent(event, screen)
    fun logEvents(events: List<String>, screen: String) = sendEvents(events, screen)

    override fun getLayoutId(): Int {
        return R.layout.fragment_creation
    }

    /**
     * Both flags are reset in onViewCreated; playing passes textEdited && effectChanged to the
     * player as one flag.
     */
    var textEdited = false //是否编辑过文本
    var effectChanged = false //是否改变过效果

    /**
     * Runs action directly when there is no pending template or its id is -1. Otherwise empty text
     * stops with a toast, and a pending template that differs from currentTemplate goes through
     * CreationLeaveCallback. With sessionCount 1 the callback gets true, with 2 it gets false, and
     * with any other count, e.g. 3, a TemplateUpdateDialog is shown and its result goes to the
     * callback.
     */
    fun confirmLeave(action:() -> Unit) {
        if (mainViewModel.pendingTemplate.value == null) {
            action()
            return
        }
        val model = mainViewModel.pendingTemplate.value!!
        // This id skips both the empty-text check and the comparison with the saved template.
        if(model.id == -1L) {
            action()
            return
        }
        val s = mainViewModel.textInput.value
        if (s.isNullOrEmpty()) {
            SnackTip.show(getString(R.string.cannot_be_empty), binding.content, 2000L)
            return
        }
        //与上次保存的创作不一样，提示更新创作模板
        if(!mainViewModel.currentTemplate.equals(mainViewModel.pendingTemplate.value, true)) {
            val callback = CreationLeaveCallback(this, action)
            if (appContext.sessionCount == 1) {
                callback(true)
            } else if (appContext.sessionCount == 2) {
                callback(false)
            } else {
                TemplateUpdateDialog().apply {
                    layoutRes = R.layout.dialog_custom_alert_title_two_selected
                    onResultCallback = callback
                }.show(childFragmentManager, null)
            }
        } else {
            action()
        }
    }

    /**
     * The toast lasts 2000 ms, but action is posted to the content view's queue after 1000 ms, so
     * it runs while the toast is still showing.
     */
    fun onTemplateSaved(action: () -> Unit) {
        logClick("关闭弹窗-收藏")
        SnackTip.show(getString(R.string.update_succeed), binding.content, 2000L)
        binding.content.postDelayed(action, 1000L)
    }

    /**
     * Returns true only when vipState is SheetState.NONE and the selected template reports
     * isVipEffect; a null selected template gives false. On true the member screen is opened with
     * scene as fromScene, and callers stop their own work.
     */
    fun navigateToMemberIfVip(scene:String): Boolean {
        if (appContext.billingState.vipState.value == SheetState.NONE && mainViewModel.selectedTemplate.value?.isVipEffect() == true) {
            findNavController().navigate(R.id.action_creationFragment_to_memberFragment, bundleOf(
                "fromPage" to "creationFragment",
                "fromScene" to scene
            ))
            return true
        }
        return false
    }

    //当前导航位置是否仍在创作页
    fun isCurrentPage(): Boolean {
        // navigate with an action id the current destination lacks throws, so click handlers bail
        // out when a fast second tap arrives after navigation already left this screen.
        val destination = findNavController().currentDestination
        return destination != null && destination.id == R.id.creationFragment
    }

    //输入的文本与当前模板不同时，把文本写回模板
    fun applyTextEdit() {
        val text = mainViewModel.textInput.value.toString()
        if (text != mainViewModel.selectedTemplate.value?.text) {
            // The text is compared with selectedTemplate, but the pending template is the object
            // changed; it is mutated in place and then posted as the selected template. postValue
            // delivers later on the main thread, not before this method returns.
            val model = mainViewModel.pendingTemplate.value
            if (model != null) {
                textEdited = true
                logEvent("完成编辑", "TextEditBarTap")
                val liveData = mainViewModel.selectedTemplate
                model.text = mainViewModel.textInput.value ?: ""
                liveData.postValue(model)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // dataBinding comes from the base class inflating getLayoutId; setting lifecycleOwner lets
        // LiveData bound in the layout update the views.
        binding = dataBinding as FragmentCreationBinding
        binding.executePendingBindings()
        binding.setViewModel(mainViewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // Cleared on every view creation so flags from an earlier visit to this screen don't carry
        // over.
        textEdited = false
        effectChanged = false
        //返回键逻辑
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // Registered with viewLifecycleOwner, so it is removed when the view is destroyed;
            // while enabled it takes every back press, and navigation happens only if confirmLeave
            // runs the lambda.
            override fun handleOnBackPressed() {
                confirmLeave {
                    logClick("关闭")
                    // Same sequence as the close button: initCreation runs before navigating up.
                    mainViewModel.initCreation()
                    findNavController().navigateUp()
                }
            }
        })
        binding.titleBar.btnClose.singleClick {
            confirmLeave {
                logClick("关闭")
                mainViewModel.initCreation()
                findNavController().navigateUp()
            }
        }
        binding.titleBar.btnShare.singleClick {
            logClick("分享给好友")
            SettingsFragment.shareApp(requireContext())
        }
        binding.btnTemplate.singleClick {
            if (!isCurrentPage()) return@singleClick
            logClick("模板导入")
            //导航到模板页面
            findNavController().navigate(R.id.action_creationFragment_to_templateFragment, null)
        }
        binding.btnPlay.singleClick {
            if (!isCurrentPage()) return@singleClick
            // Same empty-text rule as confirmLeave: null or "" shows the toast and nothing is
            // played.
            val s = mainViewModel.textInput.value
            if (s.isNullOrEmpty()) {
                SnackTip.show(getString(R.string.cannot_be_empty), binding.content, 2000L)
                return@singleClick
            }

            //会员权益：播放会员效果
            if(navigateToMemberIfVip("播放")){
                // When the member screen was opened, only the subscription entrance event is
                // logged and playback does not start.
                logEvent("播放", "OSubscriptionPageEntranceTap")
                return@singleClick
            }
            logClick("播放")
            //跳转播放页面
            mainViewModel.playTemplate.value = mainViewModel.pendingTemplate.value
            mainViewModel.playTemplate.value?.let { t ->
                logEvents(arrayListOf<String>().apply {
                    add(if (t.bold) "加粗-开" else "加粗-关")
                    add(if (t.glow) "发光-开" else "发光-关")
                    add(t.direction.desc)
                    add(t.led.desc)
                    add(t.flash.desc)
                    add(t.scroll.desc)
                    add(if (t.textFont == TextFont.None) "使用系统字体" else t.textFont.fileName)
                    add(when (t.textPresetColor) {
                        0 -> "文字调色板"
                        1 -> "文字颜色-黑"
                        2 -> "文字颜色-白（默认）"
                        else -> {
                            if (t.textPresetColor > 1000) "使用文字渐变颜色"
                            else {
                                // 处理免费/付费颜色
                                (if (t.isVipTextColor()) "使用付费文字颜色" else "使用免费文字颜色")
                            }
                        }
                    })
                    add(if (t.stroke == 0) "描边-关" else "描边-${t.stroke}")
                    // When the preset is not 0 an empty string is still added, so the list always
                    // has the same number of entries.
                    add(if (t.strokePresetColor == 0) "描边调色板" else "")
                    add(t.shadow.desc)
                    add(if (t.shadowPresetColor == 0) "阴影调色板" else "")
                    add(when (t.backgroundPreset) {
                        0 -> "背景调色板"
                        1 -> "背景颜色-黑（默认）"
                        2 -> "背景颜色-白"
                        else -> {
                            if (t.backgroundPreset > 1000) {
                                when {
                                    t.backgroundPreset<=2000 -> "使用背景渐变颜色"
                                    t.backgroundPreset<=3000 -> "使用图片${t.backgroundPreset%2000}"
                                    t.backgroundPreset<=4000 -> "使用动效${t.backgroundPreset%3000}"
                                    else -> "使用自定义图片"
                                }
                             }
                            else {
                                // 处理免费/付费颜色
                                (if (t.isVipTextColor()) "使用付费背景颜色" else "使用免费背景颜色")
                            }
                        }
                    })
                    // Both -1 and any value not listed fall into the same off label.
                    add(when(t.framePreset){
                        -1 -> "边框-关"
                        1 -> "边框2"
                        2 -> "边框1"
                        2003 -> "边框3"
                        2004 -> "边框4"
                        2005 -> "边框5"
                        2006 -> "边框6"
                        2007 -> "边框7"
                        2008 -> "边框8"
                        2009 -> "边框9"
                        else -> "边框-关"
                    })
                }, "CreationPageParameterApplication")
                //统计效果
                logEvents(arrayListOf<String>().apply {
                    // Second batch is coarser, mostly on/off states; frame counts as on for any
                    // framePreset above 0, so 2003 is on and -1 is off.
                    add(if (!t.bold) "加粗-关" else "加粗-开")
                    add(if (!t.glow) "发光-关" else "发光-开")
                    add(if (t.direction == Direction.Vertical) "垂直-开" else "垂直-关")
                    add(if (t.led == Led.None) "LED-关" else "LED-开")
                    add(if (t.flash == Flash.None) "闪烁-关" else "闪烁-开")
                    add(if (t.textFont == TextFont.None) "使用系统字体" else "使用已下载字")
                    add(when (t.textPresetColor) {
                        0 -> "文字调色板"
                        1, 2 -> when(t.textPresetColor){
                            2 -> "文字颜色-白"
                            else -> "文字颜色-黑"
                        }
                        else -> {
                            if (t.textPresetColor > 1000) "文字渐变颜色"
                            else {
                                // 处理免费/付费颜色
                                (if (t.isVipTextColor()) "文字颜色-付费" else "文字颜色-免费")
                            }
                        }
                    })
                    add(if (t.stroke == 0) "描边-关" else "描边-开")
                    add(if (t.shadow == Shadow.Size0) "阴影-关" else "阴影-开")
                    add(when (t.backgroundPreset) {
                        0 -> "背景调色板"
                        1 -> "背景颜色-黑"
                        2 -> "背景颜色-白"
                        else -> {
                            if (t.backgroundPreset > 1000) {
                                when {
                                    t.backgroundPreset<=2000 -> "背景渐变颜色"
                                    t.backgroundPreset<=3000 -> "内置图片背景"
                                    t.backgroundPreset<=4000 -> "动效背景"
                                    else -> "已添加图片背景"
                                }
                            }
                            else { // 处理免费/付费颜色
                                if (t.isVipTextColor()) "背景颜色-付费" else "背景颜色-免费"
                            }
                        }
                    })
                    add(if (t.framePreset > 0) "边框-开" else "边框-关")
                }, "LEDScreenCreationPageEffectUsage")
                //本次创作模板存储到链表模板中
                historyViewModel.updateHistory(HistoryModel(0L, t.md5(), t).map2Data().apply {
                    if (t.id == mainViewModel.currentTemplate.id && !mainViewModel.currentTemplate.equals(t,true)) {
                        template.templateId = -1L
                    }
                })
            }
            // fromType tells the player where it was opened from; the second flag is true only
            // when both edit flags are set.
            findNavController().navigate(R.id.action_creationFragment_to_playFragment, bundleOf(
                "fromType" to "creation",
                "isAlreadyEditTextAndChangeEffect" to (textEdited&&effectChanged)
            ))
        }
        binding.btnClear.singleClick {
            // postValue is asynchronous, so the input clears on a later main-thread pass.
            mainViewModel.textInput.postValue("")
        }
        binding.etInput.singleClick {
            logClick("编辑文本框")
        }

        binding.previewView.setLifecycleObserver(viewLifecycleOwner)
        binding.ledPreview.setScreenOrientation(MarqueeTextView.SCREEN_ORIENTATION_LANDSCAPE)
        val context = requireContext()
        val metrics = context.resources.displayMetrics
        val screenWidth = metrics.widthPixels
        val screenHeight = metrics.heightPixels
        // 计算卡片预期高度
        val width = screenWidth.toFloat()
        // Height is (screen width minus 32dp) times width over height. On a 1080x2400 screen where
        // 32dp is 96 px: (1080 - 96) * 1080 / 2400 = 442.8, truncated to 442.
        val cardHeight = ((width - dpToPx(context, 32)) * width / screenHeight).toInt()
        // 调整布局高度
        binding.bannerCard.layoutParams = binding.bannerCard.layoutParams.apply {
            height = cardHeight
        }
        binding.ledPreview.layoutParams = binding.ledPreview.layoutParams.apply {
            height = cardHeight
        }

        val attr = appContext
        val content = binding.content
        val btn = binding.btnTemplate
        // Simulated tap on the template button, handed to the guide so dismissing it can continue
        // to the template screen.
        val action: () -> Unit = { binding.btnTemplate.performClick() }
        // The guide appears only while the sp_goto_template preference is false, which is its
        // default when unset.
        if(!attr.prefs.getBoolean("sp_goto_template", false)) {//判断是否显示引导页
            val layout_guide: View? = content.findViewById(R.id.layout_guide_goto_template)
            // If the guide is already in the hierarchy it is just made visible again; otherwise a
            // full-size background and the guide bubble are inflated and added.
            if (layout_guide != null) {
                layout_guide.visibility = View.VISIBLE
            } else {
                val byg = GuideBgBinding.inflate(LayoutInflater.from(content.context), content, false)
                content.addView(byg.root)
                byg.root.singleClick(action = GuideClickIgnore)
                //导航到模板页面引导
                val binding = GuideCreationTemplateBinding.inflate(LayoutInflater.from(content.context), content, false)
                content.addView(binding.root)
                // Cloned after addView so the new child is part of the set; the guide's top aligns
                // with the button's top and its start sits 20dp before the button's start.
                val constraintSet = ConstraintSet()
                constraintSet.clone(content)
                constraintSet.connect(binding.root.id, ConstraintSet.TOP, btn.id, ConstraintSet.TOP)
                constraintSet.connect(binding.root.id, ConstraintSet.START, btn.id, ConstraintSet.START, -dp2px(content.context, 20).toInt())
                constraintSet.applyTo(content)

                binding.root.findViewById<View>(R.id.btn_guide).singleClick(action = GuideDismissAction(attr, content, binding, byg, action))
            }
        }

        //运营内容表栏
        val tabNames = arrayListOf(R.string.effect, R.string.text, R.string.background)
        // Logging labels for the page listener; their order must match tabNames, one per page.
        val tabNamesStr = arrayListOf("效果", "文字", "背景")
        // With a limit of 3 all three pages stay alive, and swiping is turned off so pages change
        // only through the tabs.
        binding.pager.offscreenPageLimit = tabNames.size
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(
            CreationPageChangeListener(this, tabNamesStr)
        )
        binding.pager.adapter = MediaAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, tabNames)
        // attach needs the pager adapter already set, so it must come after the adapter line;
        // otherwise it throws.
        TabLayoutMediator(binding.tabLayout, binding.pager, { tab, i -> tab.setText(tabNames[i]) }).attach()

        // 设置选中和非选中状态的颜色
        binding.tabLayout.setTabTextColors(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected)),
            intArrayOf(Color.parseColor("#FFFFFF"), Color.parseColor("#999999"))
        ))

        // Inside apply, this is the PhraseControl, so the phrase click action receives it while
        // the edit button and close actions receive the fragment; it follows the view lifecycle as
        // an observer.
        PhraseControl().apply {
            rootView = binding.content
            phraseInput = binding.etInput
            topView = binding.phrase.content
            bottomView = binding.bottom
            phrase_bg = binding.phraseBg
            activity = requireActivity()
            onCloseCallback = ResetCreationAction(this@CreationFragment)
            phrase_bg.singleClick(action = MediaPhraseClick(this, phraseInput))
            binding.phrase.editButton.singleClick(action = VipClickAction(this@CreationFragment, this))
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
        phraseViewModel.phraseList.observe(viewLifecycleOwner, MediaListObserver(this, 1))

        // Watches every change to the input text through a watcher that holds this fragment.
        binding.etInput.addTextChangedListener(MediaTextWatcher(this))
        binding.startButton.singleClick(action = MediaStartClick(this))

        //会员条
        vipBarShown = false
        // Scales 62 units of a 375-wide design to the screen using integer math, e.g. 1080 * 62 /
        // 375 = 66960 / 375 = 178 px.
        val vipBarHeight = requireContext().resources.displayMetrics.widthPixels*62/375
        // Both animators run 200 ms on the bar's alpha; their update listeners receive the bar
        // height computed above.
        vipBarShowAnimator = ObjectAnimator.ofFloat(binding.vipBar, "alpha", 0f, 1f).apply {
            duration = 200
            addListener(VipShowAnimatorListener(this@CreationFragment))
            addUpdateListener(VipShowUpdateListener(this@CreationFragment, vipBarHeight))
        }
        vipBarHideAnimator = ObjectAnimator.ofFloat(binding.vipBar, "alpha", 1f, 0f).apply {
            duration = 200
            addListener(VipHideAnimatorListener(this@CreationFragment))
            addUpdateListener(VipHideUpdateListener(this@CreationFragment, vipBarHeight))
        }
        // Observed with the view lifecycle, so both observers stop when the view is destroyed.
        mainViewModel.selectedTemplate.observe(viewLifecycleOwner, ViewStateObserver(this, 1))
        appContext.billingState.vipState.observe(viewLifecycleOwner, VipStateObserver(this))
    }
    /**
     * Created in onViewCreated; calling hideVipBar or showVipBar before that throws.
     */
    lateinit var vipBarShowAnimator: ObjectAnimator
    lateinit var vipBarHideAnimator: ObjectAnimator
    var vipBarShown = false
    /**
     * Starts the fade-out only when the bar was shown, so repeated calls don't restart it;
     * cancelling the show animator stops a fade-in still running.
     */
    fun hideVipBar() {
        //执行隐藏动画
        if(vipBarShown) vipBarHideAnimator.start()
        //取消显示动画，如果有的话
        vipBarShowAnimator.cancel()
        vipBarShown = false
    }
    /**
     * Mirror of hideVipBar: any running fade-out is cancelled first, and the fade-in starts only
     * when the bar was hidden.
     */
    fun showVipBar() {
        //取消隐藏动画，如果有的话
        vipBarHideAnimator.cancel()
        //执行显示动画
        if(!vipBarShown) vipBarShowAnimator.start()
        vipBarShown = true
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Static entry point that forwards to onTemplateSaved on the given fragment.
         */
        @JvmStatic fun showUpdateSucceed(f: CreationFragment, action: () -> Unit) = f.onTemplateSaved(action)
    }
}
