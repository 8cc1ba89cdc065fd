// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics), which is not served here:
// it records the events it is given, in order, instead of sending them.
package com.umeng.analytics;

import android.content.Context;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    /** The events recorded so far: event id to its parameters. */
    public static final List<Map.Entry<String, Map<String, Object>>> events = new ArrayList<>();

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        events.add(new AbstractMap.SimpleEntry<>(eventId, params));
    }
}
