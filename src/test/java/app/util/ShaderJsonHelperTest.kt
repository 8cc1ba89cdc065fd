package app.util

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The remote parameters' merge rules, as AdParameterContext.decodeParameters applies them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP")
class ShaderJsonHelperTest {
    @Test
    fun flavorListedChannelAndRegionalEntriesOverrideTheTopLevel() {
        val json = JSONObject(
            """{"a": 1, "b": 1, "p-huawei": {"a": 2},
               "p-cv1": {"channel": ["huawei"], "b": 3},
               "p-cv2": "{\"channel\": [\"xiaomi\"], \"a\": 9}",
               "title": {"ja": "ja text", "OTHERS": "default"},
               "tip": {"ko": "ko text", "others": "fallback"}}"""
        )
        // Each step overrides what the earlier ones left: "a" becomes 2 from p-huawei, and "b"
        // becomes 3 from p-cv1, whose channel list holds huawei.
        val helper = ShaderJsonHelper.DEFAULT_INSTANCE
        helper.mergeFlavorInto(json, "p-huawei")
        helper.applyChannelOverrides(json, "p-cv1", "huawei")
        // p-cv2 lists only xiaomi, so its a = 9 is never applied, even though the string is
        // parsed.
        helper.applyChannelOverrides(json, "p-cv2", "huawei") // a section held as a string; channel not listed
        helper.applyRegionalOverrides(RuntimeEnvironment.getApplication(), json)

        assertEquals(2, json.getInt("a"))
        assertEquals(3, json.getInt("b"))
        // The channel list only selects a section; it is not copied to the top level.
        assertFalse(json.has("channel"))
        assertEquals("ja text", json.getString("title")) // OTHERS: by the device's region, JP
        assertEquals("fallback", json.getString("tip")) // others: by its language, ja, absent here
    }
}
