// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), which no reachable registry
// serves: only the members this app calls. Analytics are not sent anywhere: every call does
// nothing.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.Map;

public class TCAgent {

    /**
     * Would record the event eventId with label; does nothing here.
     */
    public static void onEvent(Context context, String eventId, String label) {
    }

    /**
     * Would record the event eventId with label and attributes; does nothing here.
     */
    public static void onEvent(Context context, String eventId, String label, Map<String, Object> map) {
    }
}
