/*
 * Holds the app name, app ID and per-format ad unit IDs read by AdProvider.
 */
package com.rallevex.ad

data class ConfigMetaData(
    val appName: String,
    val appId: String,
    val splashId: String,
    val interstitialId: String,
    val bannerId: String,
    val rewardId: String,
    val nativeId: String,
)
