package com.wt.led

import android.view.View
import ad.control.AdManager
import ad.parameter.AdParameterContext
import app.ad.AdParameter
import com.sun.net.httpserver.HttpServer
import com.umeng.analytics.MobclickAgent
import com.wt.led.ui.main.MainFragment
import com.wt.led.ui.settings.SettingsFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress

/** The start with remote parameters served on this machine, at the address of the string ad_parameter_url, that turn the ads off and set the year plan's price. */
@RunWith(RobolectricTestRunner::class)
class ServedParametersTest {
    companion object {
        private lateinit var server: HttpServer

        @BeforeClass @JvmStatic
        fun serve() { // before each test's App starts and downloads them
            AdParameterContext.loaded = false // the first start reads the cache first, which marks them ready, as a new process does
            // Listens on loopback port 8080; creation throws if the port is taken.
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0).apply {
                createContext("/ad_parameter") { exchange ->
                    val body = """{"广告开关": 0, "会员订阅信息": {"年会员": {"产品ID": "year", "价格": 8.49}}}""".toByteArray()
                    // A fixed length is given, so the body is not sent chunked.
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { it.write(body) }
                }
                start()
            }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop(0)
    }

    private val app get() = AppStart.app

    @After
    fun nextStartIsANewProcess() {
        // Resetting the flag makes the next test's start read the parameters again.
        AdParameterContext.loaded = false
    }

    @Before
    fun served() {
        AdParameter.defaultUnset = -1 // process-wide state of an earlier start in this JVM
        MobclickAgent.events.clear()
        // Waits until the served values, with ads off and a price of 8.49, replace any cached or
        // default ones.
        AppStart.waitFor { !app.adParameter.enableAd && app.adParameter.vip.year.price == 8.49 }
    }

    @Test
    fun noSplashAdAndNoBanner() {
        val main = AppStart.main()
        // With ads off, no ad provider is set up.
        assertNull(AdManager.provider)
        assertFalse(MobclickAgent.events.any { it.key == "AdSplashAdShow" })
        assertEquals(0, AppStart.current<MainFragment>(main).binding.adContainer.childCount)
    }

    @Test
    fun theSettingsHideTheVipPrivilegesAndTheBanner() {
        val main = AppStart.main()
        AppStart.current<MainFragment>(main).binding.btnSettings.performClick()
        AppStart.idle()
        val settings = AppStart.current<SettingsFragment>(main).binding
        // The banner hides only once the settings have the parameters, so the test waits for it.
        AppStart.waitFor { settings.layoutBanner.visibility == View.GONE }
        assertEquals(View.GONE, settings.tvVipPrivileges.visibility)
    }
}
