package logging

/** The log switches: app.util.AppConfig under the name SplashActivity uses. */
typealias LogConfig = app.util.AppConfig
