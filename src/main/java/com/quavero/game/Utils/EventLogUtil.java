package com.quavero.game.Utils;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class EventLogUtil {

    /**
     * 统计事件发送
     *
     * @param event_id  事件id
     * @param parameters 参数键值集合
     */
    public static void logEvent(String event_id, Map<String, String> parameters) {
        // Each pair is copied onto the Answers event; Flurry receives the caller's map unchanged.
        // A null map throws before anything is sent.
        CustomEvent customEvent = new CustomEvent(event_id);
        Set<String> keySet = parameters.keySet();
        for (String k : keySet) {
            String value = parameters.get(k);
            customEvent.putCustomAttribute(k, value);
        }
        // Flurry is sent first, so an exception there means Answers never records the event.
        FlurryAgent.logEvent(event_id, parameters);
        Answers.getInstance().logCustom(customEvent);
    }

    /**
     * 统计事件发送
     *
     * @param event_id   事件ID
     * @param key_string 参数Key
     * @param obj_string 参数值
     */
    public static void logEvent(String event_id, String key_string, String obj_string) {
        // Single-pair form: one key and value go to both services.
        Map<String, String> parameters = new HashMap<>();
        parameters.put(key_string, obj_string);
        FlurryAgent.logEvent(event_id, parameters);
        Answers.getInstance().logCustom(new CustomEvent(event_id).putCustomAttribute(key_string, obj_string));
    }

    /**
     * 统计事件发送
     *
     * @param event_id 事件ID
     */
    public static void logEvent(String event_id) {
        // Event with no attributes, sent to Flurry then Answers.
        FlurryAgent.logEvent(event_id);
        Answers.getInstance().logCustom(new CustomEvent(event_id));
    }

}
