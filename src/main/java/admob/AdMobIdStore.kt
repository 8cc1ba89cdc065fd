package admob

/** The ad unit ids per provider type: ads.AdProviderManager under the name SplashActivity uses. */
typealias AdMobIdStore = ads.AdProviderManager
