/*
 * Holds app-wide settings and state backed by the "config" shared preferences, together with
 * LiveData for the ad switch, member offer and SKU events. The three subscription SKUs come from
 * the App's ad parameters and feed a BillingViewModel, whose product state is observed for the
 * store's whole life. The context must be the App, because several members cast it.
 */
package app.ads

import android.content.Context
import app.billing.BillingViewModel
import app.billing.SkuItem
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import com.wt.led.App

class AppConfigStore(val context: Context) {

    /** 配置数据 */
    val sp get() = prefs
    val prefs = context.getSharedPreferences("config",
        Context.MODE_PRIVATE)

    @JvmField
    var collectTemplate = false

    /** Highest number of collected templates reported so far. */
    var favoriteMaxValue = 0

    val skuLiveData = MutableLiveData<Pair<Long, Boolean>>()

    var sessionCount = 0

    //首次启动时间
    @JvmField
    var firstStartTime = 0L

    /**
     * Reads in three steps: the cached field first, then the stored preference, and on the very
     * first launch the current time, which is also persisted.
     */
    fun getFirstStartTime():Long{
        var firstTime = firstStartTime
        if(firstTime == 0L){
            firstTime = prefs.getLong("first_time_starting_app_time",0L)
            if(firstTime == 0L){
                firstTime = System.currentTimeMillis()
                prefs.edit {
                    putLong("first_time_starting_app_time",firstTime)
                }
                firstTime = System.currentTimeMillis()
            }
            // Caching here means later calls skip the preference read.
            firstStartTime = firstTime
        }

        return firstTime
    }

    var adState=0

    /**
     * Throws ClassCastException unless the context passed in is the App instance.
     */
    fun getMonthSku () = (context as App).adParameter.vip.month.sku
    fun getMonthTrialSku () = (context as App).adParameter.vip.monthTrial.sku
    fun getYearSku() = (context as App).adParameter.vip.year.sku

    /*
    * 包含订阅和内购的所有类型
    * */
    val billingState = BillingViewModel(
        listOf(
            SkuItem.SubscriptionSku(getYearSku()),
            SkuItem.SubscriptionSku(getMonthSku()),
            SkuItem.SubscriptionSku(getMonthTrialSku()),
        )
    )

    /**
     * Must stay below billingState: initializers run in declaration order, so billingState would
     * still be null here if this block came first. observeForever needs no lifecycle owner and is
     * never removed here.
     */
    init {
        billingState.productState.observeForever(ObserverAdapter(this, 0))
    }

    val adEnabled = MutableLiveData<Boolean>(true)

    /** Whether the member offer is switched on (remote parameter); the promotion dialog closes when it is not. */
    val memberState = MutableLiveData((context as App).adParameter.useVip)

    var currentSku: String = ""

    /** The member screen's name for setting [currentSku]. */
    @JvmName("updateCurrentSku")
    fun setCurrentSku(sku: String) { currentSku = sku }

    /** The owned plans, as the member screen asks for them. */
    @JvmField val subscription = Subscription()

    inner class Subscription {
        fun isAnnualMember() = billingState.isYearSubscribed()
        fun isSubscribed() = billingState.hasOwnedSubscription()
    }

    /**
     * Writes only the stored preference; the in-memory collectTemplate field is left unchanged.
     */
    fun setCollectTemplate(value: Boolean) {
        prefs.edit { putBoolean("sp_collect_template", value) }
    }

}
