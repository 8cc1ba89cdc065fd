package umeng

/** The analytics entry under the name SplashActivity uses. */
typealias UmengManager = analytics.meta.AnalyticsHelper
