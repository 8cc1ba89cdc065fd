/*
 * Shows the settings screen. It binds MainViewModel and VipViewModel to the layout, sends the
 * close button to navigate up and the subscribe button to SettingsFragmentAction. For the view's
 * lifetime it also observes view-model events, billing results and ad enablement. Both view models
 * are taken from the activity's store through the provider classes, so their state is shared with
 * the activity's other fragments. The static shareApp builds a share chooser without needing a
 * fragment.
 */
package com.wt.led.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.wt.led.App
import com.wt.led.R
import app.binding.SubscribeBaseBinding as FragmentSettingsBinding
import com.wt.led.ui.MainViewModel
import com.wt.led.ui.VipViewModel
import app.ads.AppConfigStore
import dagger.hilt.android.AndroidEntryPoint
import event.EventObserver
import ext.click
import javax.inject.Inject
import app.billing.DataObserver
import app.billing.DataObserver as ListObserver

@AndroidEntryPoint
class SettingsFragment :BaseFragment() {

    companion object {

        const val DEFAULT_FLAG = 0;

        @JvmStatic
        fun shareApp(context: Context){
            // Falls back to a fixed store link when the configured share URL is null or empty.
            var url = (context.applicationContext as App).adParameter.shareUrlHuawei
            if(url.isNullOrEmpty())
                url ="https://a.app.qq.com/o/simple.jsp?pkgname=com.wt.led"
            val content = context.getString(R.string.share_content)
            // The intent and the chooser both carry FLAG_ACTIVITY_NEW_TASK, so starting them works
            // when context is not an activity, such as the application context.
            with(Intent("android.intent.action.SEND")){
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("android.intent.extra.TEXT",content + " " + url)
                type = "text/plain"
                context.startActivity((Intent.createChooser(this,"share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
            }
        }

    }
    lateinit var binding: FragmentSettingsBinding

    /**
     * Resolved lazily on first access, so the fragment must be attached by then.
     */
    private val mainViewModel by createViewModelLazy(
        MainViewModel::class,
        MainViewModelStoreProvider(this),
        MainViewModelFactoryProvider(this)
    )

    private val vipViewModel by createViewModelLazy(
        VipViewModel::class,
        VipViewModelStoreProvider(this),
        VipViewModelFactoryProvider(this)
    )

    override fun getLayoutId() = R.layout.fragment_settings

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = (dataBinding as FragmentSettingsBinding).apply {
            executePendingBindings()
            setMainViewModel(this@SettingsFragment.mainViewModel)
            setVipViewModel(this@SettingsFragment.vipViewModel)
            // With the view's lifecycle owner, bound LiveData stops updating once the view is
            // destroyed.
            setLifecycleOwner(viewLifecycleOwner)
            titleBar.ivClose.click {
                reportTap("关闭")
                findNavController().navigateUp()
            }
            if("huawei" == "vivo"){
                val recommendationConfig  = layoutRecommendations
                recommendationConfig.visibility  = View.VISIBLE
                val sp = requireContext().getSharedPreferences("config",Context.MODE_PRIVATE)
                switchRecommendations.isChecked = sp.getBoolean("recommendations",true)
                switchRecommendations.setOnCheckChanged(RecommendationCheckListener(this@SettingsFragment,sp))
            }

            // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
            // Events go through EventObserver to MainEventHandler.
            this@SettingsFragment.mainViewModel.event.observe(viewLifecycleOwner,
                EventObserver(MainEventHandler(this@SettingsFragment)))


            btnSubscribe.click(action = SettingsFragmentAction(this@SettingsFragment) )

            // ListObserver is an alias of DataObserver, so this observer and the one for adEnabled
            // are the same class and differ only in their integer argument.
            appContext.billingState.results.observe(viewLifecycleOwner, ListObserver(this@SettingsFragment, 3))


        appContext.adEnabled.observe(viewLifecycleOwner, DataObserver(this@SettingsFragment, 1))
        }
    }


    override fun getPageName() = "SettingsPageTap"

    /**
     * Hilt injects this field when the fragment attaches, before onViewCreated reads it.
     */
    @Inject
    lateinit var appContext: AppConfigStore

}
