// Stand-in for the Adjust SDK v4 event (com.adjust.sdk.AdjustEvent): an event token plus partner parameters.
package com.adjust.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AdjustEvent {

    private final String eventToken;
    private final Map<String, String> partnerParameters = new LinkedHashMap<>();

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }

    public void addPartnerParameter(String key, String value) {
        partnerParameters.put(key, value);
    }

    public String getEventToken() {
        return eventToken;
    }

    /** The partner parameters in the order they were added (read-only view). */
    public Map<String, String> getPartnerParameters() {
        return Collections.unmodifiableMap(partnerParameters);
    }

    @Override
    public String toString() {
        return "AdjustEvent{token=" + eventToken + ", partnerParameters=" + partnerParameters + "}";
    }
}
