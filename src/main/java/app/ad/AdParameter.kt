/*
 * Holds the app's tunable settings as one data class extending BaseParameter: update prompts, VIP
 * switch and plans, rating-prompt counts, ad switches, per-placement ad intervals and store share
 * links. Every value has a constructor default, so an instance built with no arguments is
 * complete. Most fields carry a @FieldName key, the share fields carry none, and only
 * updateCopywriting also has @FieldFlag and @FieldOption.
 */
package app.ad

import app.annotations.FieldFlag
import app.annotations.FieldName
import app.annotations.FieldOption
import com.wt.led.model.UpdateCopywriting
import com.wt.led.model.VersionParameter
import com.wt.led.model.VipParameter
import parameter.BaseParameter

/**
 * Mixes val and var, so only the var fields, such as enableAd, the comment counts and the share
 * URLs, can be reassigned after construction. The val fields, such as the interstitial intervals,
 * change only through copy(), which builds a new instance. Equality covers every constructor
 * field.
 */
data class AdParameter(
    @FieldName(key = "弹窗-更新版本")
    val versionParameter: VersionParameter = VersionParameter(),

    @FieldName(key = "弹窗-更新弹窗文案")
    @FieldFlag
    @FieldOption
    var updateCopywriting: UpdateCopywriting = UpdateCopywriting(),

    @FieldName(key = "会员功能开关")
    val useVip: Boolean = true,

    @FieldName(key = "会员订阅信息")
    val vip: VipParameter = VipParameter(),

    @FieldName(key = "评分-弹幕返回")
    var commentIntervalPlayReturned: Int = 2,

    @FieldName(key = "评分-编辑文本")
    var commentIntervalEditAndPlayReturned: Int = 2,

    @FieldName(key = "评论-累计使用编辑")
    var commentDaysIntervalPlayReturned: Double = 2.0,

    @FieldName(key = "评论-累计使用收藏")
    var commentDaysIntervalEditAndPlayReturned: Double = 2.0,

    @FieldName(key = "广告开关")
    var enableAd: Boolean = true,

    @FieldName(key = "Banner-首页")
    var bannerAdInHome: Boolean = true,

    @FieldName(key = "开屏-启动")
    val openAppAdInterval: Int = 1,

    @FieldName(key = "开屏-切换")
    val switchAppAdInterval: Int = 2,

    @FieldName(key = "插屏-播放弹幕")
    val interstitialAdIntervalPlayReturned: Int = 3,

    @FieldName(key = "插屏-收藏")
    val interstitialAdIntervalCollected: Int = 2,

    @FieldName(key = "插屏-GIF导出")
    val interstitialAdIntervalExportGif: Int = 2,

    @FieldName(key = "插屏-相册导出")
    val interstitialAdIntervalExportVideo: Int = 2,

    @FieldName(key = "插屏-调色盘")
    val interstitialAdIntervalColorPalette: Int = 3,

    @FieldName(key = "插屏-字体")
    val interstitialAdIntervalSwitchFont: Int = 5,

    @FieldName(key = "插屏替换-启动")
    val probabilityOpenAppAdChangeInterstitialAd: Int = 0,

    @FieldName(key = "插屏替换-切换")
    val probabilitySwitchAppAdChangeInterstitialAd: Int = 0,

    @FieldName(key = "广告-时间间隔")
    val adTimeInterval: Double = 2.0,

    @FieldName(key = "开屏-加载时间")
    val openAppAdTimeout: Int = 5,

    var shareEnable: Int = 1,

    var shareUrlYingYongBao: String = "",

    var shareUrlGoogle: String = "",

    var shareUrlHuawei: String = "",

    var shareUrlXiaomi: String = "",

    var shareUrlOppo: String = "",

    var shareUrlVivo: String = "",

    var shareUrl360: String = "",

    val shareUrlsSamsung: String = ""

) : BaseParameter() {

    /** The VIP plans under the name the member screen reads (no field of its own, so the parameter loader skips it). */
    val plans get() = vip

    // defaultUnset sits outside the constructor, so it is shared by all instances and takes no
    // part in equals or copy.
    companion object {
        @JvmField
        var defaultUnset = -1
    }
}
