package ad.control

enum class AdResult {
    //广告加载成功
    LoadSucceed,

    //加载出错
    LoadError,

    //广告被禁用
    Disabled,

    //广告加载超时
    Timeout,

    //要使用的广告提供商还不存在
    NotProvider,

    //没有设置广告id
    NotId,

    //Sdk已经可以用了
    SdkReady,

    //显示广告成功
    ShowSucceed,

    //无法显示广告
    ShowFailed,

    //显示广告可以发送回报
    RewardSucceed,

    //因为展示周期的影响，广告不做展示，统一返回这个类型结果
    PeriodShowAdSucceed,

    /**
     * Reported in place of showing, like PeriodShowAdSucceed.
     */
    LastOperationShowAdSucceed,

    CommentResult,

    //不展示开屏广告（静默处理）
    SplashSilent,

    NotApi
}
