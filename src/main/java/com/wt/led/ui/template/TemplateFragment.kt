/*
 * Shows a template picker with a tab row, five fixed featured-template lists and a collection
 * list, all bound to a MainViewModel shared with the host activity. onViewCreated wires the
 * binding, restores the last selected tab from preferences and lets updateFeaturedVisibility
 * decide which list is visible for that tab. A tap on a featured card turns it into a template
 * model, stores it in the shared view model and navigates back, so the previous screen can read
 * the choice from that same view model.
 */
package com.wt.led.ui.template

import action.ActionType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import app.ads.AppConfigStore
import app.member.inject.ObserverDispatcher
import click.clickWithDebounce
import com.wt.led.R
import app.binding.MainBinding2
import com.wt.led.model.TemplateTab
import com.wt.led.model.map2Data
import com.wt.led.model.map2Model
import com.wt.led.ui.MainViewModel
import adapter.ListItem
import androidx.lifecycle.lifecycleScope
import ui.template.list.BaseFragment
import ui.template.list.FeaturedTemplateAdapter
import ui.template.list.TemplateActionHandler
import ui.template.list.TemplateListAdapter
import ui.template.list.TemplateTabActionHandler
import ui.template.list.TemplateTabAdapter

class TemplateFragment : BaseFragment() {

    /**
     * Read in onViewCreated for the saved tab index, so it must be assigned before the view is
     * created or that read throws UninitializedPropertyAccessException.
     */
    lateinit var appContext: AppConfigStore

    /**
     * Assigned at the start of onViewCreated; updateFeaturedVisibility reads it, so calling that
     * before the view exists throws.
     */
    lateinit var binding: MainBinding2

    /**
     * Both suppliers resolve the activity's store and factory, so this is the activity's
     * MainViewModel instance and outlives this fragment.
     */
    val mainViewModel: MainViewModel by createViewModelLazy(
        MainViewModel::class,
        ViewModelStoreSupplier(this),
        DefaultFactorySupplier(this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if dataBinding is not a MainBinding2.
        binding = dataBinding as MainBinding2
        binding.executePendingBindings()
        binding.setViewModel(mainViewModel)
        // With the view lifecycle owner, LiveData used by the layout stops updating once the view
        // is destroyed, even if the fragment itself lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)

        binding.toolbarBinding.ivClose.clickWithDebounce {
            logEvent("关闭")
            NavHostFragment.findNavController(this).navigateUp()
        }

        val tabAdapter = TemplateTabAdapter(TemplateTabActionHandler(this))
        // A missing preference gives DEFAULT_INDEX. The same index serves as a TemplateTab.Type
        // ordinal and as the tab adapter position, so the orders of Type.values() and
        // TemplateTab.tabs() must agree.
        val tabsSelectIndex = appContext.prefs.getInt(CProxyImpl, DEFAULT_INDEX)
        // An index outside Type.values() throws inside runCatching and is dropped: with, say, four
        // types and a stored 7, neither visibility nor selectedPosition changes and the adapter
        // keeps its own default.
        runCatching {
            val type = TemplateTab.Type.values()[tabsSelectIndex]
            // Runs before the featured adapters are attached; it only toggles visibility, so their
            // contents are unaffected.
            updateFeaturedVisibility(this, type)
            tabAdapter.selectedPosition = tabsSelectIndex
        }
        tabAdapter.submitList(TemplateTab.tabs().map { item -> ListItem(item) })
        binding.tabs.setAdapter(tabAdapter)

        // Each featured list gets its own adapter with a fixed list; updateFeaturedVisibility
        // shows rvFeatured1 for Concert through rvFeatured5 for SportsEvents.
        binding.rvFeatured1.setAdapter(createTemplateAdapter(this).apply {
            submitList(TemplateTab.cTemplates)
        })
        binding.rvFeatured2.setAdapter(createTemplateAdapter(this).apply {
            submitList(TemplateTab.liTemplates)
        })
        binding.rvFeatured3.setAdapter(createTemplateAdapter(this).apply {
            submitList(TemplateTab.shTemplates)
        })
        binding.rvFeatured4.setAdapter(createTemplateAdapter(this).apply {
            submitList(TemplateTab.seTemplates)
        })
        binding.rvFeatured5.setAdapter(createTemplateAdapter(this).apply {
            submitList(TemplateTab.spTemplates)
        })

        // Nothing is submitted to this adapter here; the collectionItems observer below is
        // registered on the view lifecycle, so it is removed when the view is destroyed.
        binding.recycler.setAdapter(TemplateListAdapter(TemplateActionHandler(this)))
        mainViewModel.collectionItems.observe(viewLifecycleOwner, ObserverDispatcher(this, 1))
    }

    override fun getPageName(): String {
        return "MyFavoritePageTap"
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_template
    }

    companion object {
        /**
         * Preference key holding the last selected tab index.
         */
        private const val CProxyImpl = "sp_template_tab_selected"
        /**
         * Used when nothing is stored yet: Type.values()[1], the second type.
         */
        private const val DEFAULT_INDEX = 1

        /**
         * Builds one adapter for a featured list. Only a tap on a card (ActionType.CLICK) is handled;
         * every other action is ignored.
         */
        private fun createTemplateAdapter(context: TemplateFragment): FeaturedTemplateAdapter {
            // The adapter receives the fragment's lifecycleScope, which is cancelled when the
            // fragment is destroyed.
            return FeaturedTemplateAdapter(context.requireContext(), context.lifecycleScope, { item, position, actionType ->
                when (actionType) {
                    ActionType.CLICK -> {
                        // Sample text of the featured template, sent with the import event
                        val text = when (item.featuredId) {
                            101 -> "[\u6b4c\u624b\u540d\u79f0]\uff0c\u6211\u7231\u4f60\uff01"
                            102 -> "\u5b89\u53ef\uff01\u5b89\u53ef\uff01\u5b89\u53ef\uff01"
                            103 -> "\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a\u554a"
                            104 -> "\u592a\u9177\u5566\uff01\uff01\uff01"
                            105 -> "\u4eba\u95f4\u7406\u60f3[\u6b4c\u624b\u540d\u79f0]"
                            201 -> "[\u7403\u961f\u540d\u79f0]\u603b\u51a0\u519b\uff01"
                            202 -> "\u4e00\u8d77\u6765\u73a9\u5427\uff01"
                            203 -> "\u9650\u65f6\u62a2\u8d2d\uff01"
                            204 -> "\u91cd\u8981\u63d0\u9192\uff01"
                            205 -> "\u4e3a\u68a6\u60f3\u6253Call"
                            301 -> "\u5723\u8bde\u5feb\u4e50\uff01"
                            302 -> "\u65b0\u5e74\u5feb\u4e50\uff01"
                            303 -> "\u60c5\u4eba\u8282\u5feb\u4e50\uff01"
                            304 -> "\u4e07\u5723\u8282\u5feb\u4e50\uff01"
                            305 -> "\u4e0d\u7ed9\u7cd6\u5c31\u6363\u86cb\ud83c\udf6c"
                            401 -> "\u4eca\u665a\u4f60\u771f\u597d\u770b\uff01"
                            402 -> "WX\uff1a123456789"
                            403 -> "\u9ad8\u8003\u52a0\u6cb9\uff01\ud83d\udcaa"
                            404 -> "\u751f\u65e5\u5feb\u4e50\uff01"
                            405 -> "\u5ac1\u7ed9\u6211"
                            406 -> "\u6e38\u620f\u65f6\u95f4\u5230\uff01"
                            501 -> "\u52a0\u6cb9\uff01"
                            502 -> "\u66f4\u9ad8 \u66f4\u5feb \u66f4\u5f3a"
                            503 -> "\u80dc\u5229\u5728\u671b\uff01"
                            else -> ""
                        }
                        // Any featuredId not listed above logs an empty text.
                        context.logEvent(text, "TemplateImportPageImportSuccessfulSuccess")
                        // The model text is replaced with the string resource from textResId, so
                        // the template carries that resource, not the sample text just logged.
                        var model2 = item.map2Data().map2Model().apply { this.text = context.getString(item.textResId) }
                        model2.textFont = TemplateTab.getTextFont(context.requireContext(), item)
                        // postValue applies later on the main thread, while the assignment below
                        // takes effect at once, so observers see the new selectedTemplate before
                        // pendingTemplate turns null.
                        context.mainViewModel.pendingTemplate.postValue(null)
                        context.mainViewModel.selectedTemplate.value = model2
                        // Set to the same instance as selectedTemplate, but assigned directly
                        // rather than through LiveData, so nothing is notified of it.
                        context.mainViewModel.currentTemplate = model2
                        NavHostFragment.findNavController(context).navigateUp()
                    }
                    else -> {
                    }
                }
            })
        }

        /**
         * Makes at most one content area visible for the given tab type; callers need binding to
         * be set already.
         */
        fun updateFeaturedVisibility(context: TemplateFragment, type: TemplateTab.Type) {
            context.binding.apply {
                if (type == TemplateTab.Type.MyCollection) {
                    recycler.setVisibility(View.VISIBLE)
                    emptyTip.setVisibility(
                        if (context.mainViewModel.collectionItems.value?.isEmpty() ?: true) View.VISIBLE else View.GONE
                    )
                    rvFeatured1.setVisibility(View.GONE)
                    rvFeatured2.setVisibility(View.GONE)
                    rvFeatured3.setVisibility(View.GONE)
                    rvFeatured4.setVisibility(View.GONE)
                    rvFeatured5.setVisibility(View.GONE)
                } else {
                    // Everything is hidden first, so switching from one tab to another leaves only
                    // the new list visible.
                    recycler.setVisibility(View.GONE)
                    emptyTip.setVisibility(View.GONE)
                    rvFeatured1.setVisibility(View.GONE)
                    rvFeatured2.setVisibility(View.GONE)
                    rvFeatured3.setVisibility(View.GONE)
                    rvFeatured4.setVisibility(View.GONE)
                    rvFeatured5.setVisibility(View.GONE)

                    // Any type without a branch here falls to the empty else and leaves every list
                    // hidden.
                    when (type) {
                        TemplateTab.Type.Concert -> {
                            rvFeatured1.setVisibility(View.VISIBLE)
                        }
                        TemplateTab.Type.LiveInteraction -> {
                            rvFeatured2.setVisibility(View.VISIBLE)
                        }
                        TemplateTab.Type.SpecialHoliday -> {
                            rvFeatured3.setVisibility(View.VISIBLE)
                        }
                        TemplateTab.Type.SocialEntertainment -> {
                            rvFeatured4.setVisibility(View.VISIBLE)
                        }
                        TemplateTab.Type.SportsEvents -> {
                            rvFeatured5.setVisibility(View.VISIBLE)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

}
