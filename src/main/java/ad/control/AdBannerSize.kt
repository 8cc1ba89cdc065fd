/*
 * Enumerates five banner ad size choices as plain constants.
 */
package ad.control

/**
 * 横幅广告
 */
enum class AdBannerSize{
    BANNER, // 常规视图横幅广告尺寸。
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
    LEADERBOARD
}
