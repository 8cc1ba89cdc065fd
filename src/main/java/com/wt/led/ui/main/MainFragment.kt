/*
 * Sets up the home screen. The settings and history buttons navigate only while the main
 * destination is current. An optional banner ad loads when a provider exists and the app enables
 * it. The template list is shown either as a two-column grid or as a linear list, depending on
 * layoutTypeLive. Each button and list callback is a handler object built with this fragment, so
 * all of them act on the same fragment and its activity-scoped MainViewModel. onViewCreated must
 * assign binding and attach the adapters before observeViewModels registers the item decoration
 * and the LiveData observers on the view lifecycle.
 */
package com.wt.led.ui.main

import kotlinx.coroutines.launch
import ad.control.AdManager
import ad.control.AdBannerSize
import ad.control.loadBannerJob
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.MainFragmentBinding
import com.rallevex.ad.AdProvider
import com.wt.led.App
import com.wt.led.R
import com.wt.led.ui.HistoryViewModel
import com.wt.led.ui.MainViewModel
import app.creation.effect.ItemSpacingDecoration as FragmentPlayBinding
import ext.clickWithTrigger
import app.main.listeners.AdBannerHandler
import app.main.listeners.CreateTemplateClick
import app.main.listeners.DeleteSelectedClick
import app.main.listeners.DeselectAllClick
import home.MainBaseFragment
import app.main.listeners.SelectModeClick
import app.main.listeners.SelectModeFlagProvider
import app.main.listeners.LinearLayoutProvider
import app.main.listeners.SelectModeOnProvider
import app.main.listeners.SingleSpanLookup
import app.main.listeners.TemplateActionHandler
import app.main.listeners.TemplateDeleteOrPlayHandler
import home.TemplateTouchListener
import app.main.listeners.ToggleLayoutClick
import app.main.listeners.ToggleSelectAllClick
import app.main.listeners.ToggleSelectionHandler
import androidx.navigation.NavController as NavHolder
import app.media.ui.FragmentObserver
import app.media.ui.LiveObserver
import template.ui.LinearTemplateAdapter
import template.ui.TemplateAdapter
import app.ads.AppConfigStore
import javax.inject.Inject

class MainFragment : MainBaseFragment() {

    var navController: NavHolder? = null

    /**
     * Filled in by dependency injection; as a lateinit it throws
     * UninitializedPropertyAccessException if read before injection has run.
     */
    @Inject
    lateinit var appContext: AppConfigStore

    val mainViewModel: MainViewModel by activityViewModels()
    /**
     * vm and getViewModel() both return the same activity-scoped mainViewModel instance.
     */
    val vm get() = mainViewModel
    fun getViewModel() = mainViewModel
    /**
     * Holds the Lazy delegate itself rather than a HistoryViewModel; the view model is obtained
     * only when its value is read.
     */
    val historyViewModelLazy = activityViewModels<HistoryViewModel>()

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun getPageName(): String = "HomePageTap"

    lateinit var binding: MainFragmentBinding

    override fun onViewCreated(
        view: View, bundle: Bundle?
    ) {
        binding = dataBinding as MainFragmentBinding
        with(binding) {
            executePendingBindings()
            setViewModel(mainViewModel)
            setLifecycleOwner(viewLifecycleOwner)
            // A second tap after navigation has begun does nothing, because the current
            // destination is no longer mainFragment; without the check, the action would be looked
            // up from another destination.
            btnSettings.clickWithTrigger(block = {
                if (isMainDestination(this@MainFragment)) {
                    trackClick("设置")
                    NavHostFragment.findNavController(this@MainFragment).navigate(
                        R.id.action_mainFragment_to_settingsFragment,
                        null
                    )
                }
            })
            btnHistory.clickWithTrigger(block = {
                if (isMainDestination(this@MainFragment)) {
                    trackClick("历史弹幕")
                    NavHostFragment.findNavController(this@MainFragment).navigate(
                        R.id.action_creationFragment_to_historyFragment,
                        null
                    )
                }
            })

            // The banner loads only when an ad provider exists and bannerAdInHome is true. The job
            // runs in AdManager.scope() rather than in the fragment's view lifecycle, and the
            // final argument is an empty lambda.
            val showAdBanner =
                (requireActivity().application as App).adParameter.bannerAdInHome
            val bannerHandler = AdBannerHandler(this@MainFragment)
            val provider: AdProvider? = AdManager.provider
            if (provider != null && showAdBanner) {
                AdManager.scope().launch {
                    loadBannerJob(provider, AdBannerSize.BANNER, this@MainFragment, bannerHandler, {})
                }
            }
            btnCreate.clickWithTrigger(block = CreateTemplateClick(this@MainFragment))
            btnCreate.setOnTouchListener(
                TemplateTouchListener(this@MainFragment)
            )
            btnLayout.clickWithTrigger(block = ToggleLayoutClick(this@MainFragment))
            btnSelectAll.clickWithTrigger(block = SelectModeClick(this@MainFragment))
            btnDeselectAll.clickWithTrigger(block = DeselectAllClick(this@MainFragment))
            btnToggleSelectAll.clickWithTrigger(block = ToggleSelectAllClick(this@MainFragment))

            // 删除按钮激活状态颜色选择器（白色字体/图标，原色背景）
            btnDelete.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checkable)
                    ),
                    intArrayOf(
                        -1, // 激活状态：白色文字
                        android.graphics.Color.parseColor("#666666") // 未激活状态：#666666文字
                    )
                )
            )
            // As with the text color above, a state list picks the first matching row. An enabled
            // button gets white, since -1 is 0xFFFFFFFF, and a disabled, non-checkable button gets
            // #666666.
            btnDelete.setIconTint(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checkable)
                    ),
                    intArrayOf(
                        -1, // 激活状态：白色图标
                        android.graphics.Color.parseColor("#666666") // 未激活状态：#666666图标
                    )
                )
            )
            // The background uses the same two rows, so enabling the button switches it from
            // #1F1F1F to #FF2E4E.
            btnDelete.setBackgroundTintList(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_checkable)
                    ),
                    intArrayOf(
                        android.graphics.Color.parseColor("#FF2E4E"), // 激活状态：原始背景色
                        android.graphics.Color.parseColor("#1F1F1F") // 未激活状态：#1F1F1F背景色
                    )
                )
            )

            btnDelete.clickWithTrigger(block = DeleteSelectedClick(this@MainFragment))


            // A false layout type shows the linear list and true shows the grid; while
            // layoutTypeLive has no value, both comparisons fail and both lists stay GONE.
            rvLinear.visibility =
                if (mainViewModel.layoutTypeLive.value == false) View.VISIBLE else View.GONE
            rvGrid.visibility =
                if (mainViewModel.layoutTypeLive.value == true) View.VISIBLE else View.GONE

            // The grid has two columns; the span of each position is decided by SingleSpanLookup.
            val layoutManager = GridLayoutManager(
                requireActivity(),
                2
            )
            // then define a custom span size lookup
            // telling the span size based on the item position
            layoutManager.spanSizeLookup = SingleSpanLookup()
            rvGrid.layoutManager = layoutManager
            // The grid adapter reads select mode and layout state through providers built on this
            // fragment and sends item actions to TemplateActionHandler.
            val templateAdapter = TemplateAdapter(
                SelectModeFlagProvider(
                    this@MainFragment
                ),
                LinearLayoutProvider(
                    this@MainFragment
                ),
                TemplateActionHandler(
                    this@MainFragment
                )
            )
            // Drag selection reads the select mode and toggles items through these handlers,
            // so it relies on the same fragment state as the grid adapter.
            binding.rvGrid.setupDragSelect(
                SelectModeOnProvider(
                    this@MainFragment
                ),
                ToggleSelectionHandler(
                    this@MainFragment
                )
            )
            rvGrid.adapter =
                templateAdapter

            // The linear list routes item actions to TemplateDeleteOrPlayHandler instead of the
            // grid's handlers.
            rvLinear.adapter =
                LinearTemplateAdapter(
                    onItemAction = TemplateDeleteOrPlayHandler(
                        this@MainFragment
                    )
                )
        }

        observeViewModels()
    }

    fun observeViewModels() {
        with(binding) {
            with(rvGrid) {
                // addItemDecoration appends rather than replaces, so calling observeViewModels
                // more than once per view stacks decorations and registers duplicate observers.
                addItemDecoration(
                    FragmentPlayBinding(rvGrid)
                )
            }

            with(mainViewModel) {
                templateListLive.observe(viewLifecycleOwner, LiveObserver(this@MainFragment, 1))
                selectedCount.observe(
                    viewLifecycleOwner,
                    FragmentObserver(this@MainFragment, 1)
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        fun isMainDestination(fragment: MainFragment): Boolean {
            // Returns false when the controller has no current destination, or when another
            // destination, such as settings after a first tap, is on top.
            val destination = NavHostFragment.findNavController(fragment).currentDestination
            return destination != null && destination.id == R.id.mainFragment
        }
    }
}
