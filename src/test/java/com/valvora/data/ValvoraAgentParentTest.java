/*
 * Checks that ValvoraAgentParent stores the device platform as set, and reads a dotted app version
 * string both as one packed number and part by part. It also checks the zero results and
 * exceptions that odd version strings produce.
 */
package com.valvora.data;

import org.junit.jupiter.api.Test;
import org.springframework.mobile.device.DevicePlatform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ValvoraAgentParentTest {

    /**
     * Sets only the version, so each assertion below depends on that one string.
     */
    private static ValvoraAgentParent agent(String appVersion) {
        ValvoraAgentParent agent = new ValvoraAgentParent();
        agent.setAppVersion(appVersion);
        return agent;
    }

    @Test
    void agent() {
        ValvoraAgentParent agent = agent("2.13.5");
        agent.setDeviceType(DevicePlatform.IOS);

        assertEquals(DevicePlatform.IOS, agent.getDeviceType());
        // The three parts pack as 2 * 10000 + 13 * 100 + 5 = 21305.
        assertEquals(21305, agent.getAppVersionNumber());
        assertEquals(13, agent.getAppVersionByIndex(1));
    }

    @Test
    void appVersionRules() {
        // A null version and a two-part version both pack to 0, and reading a part of an empty or
        // four-part string gives 0.
        assertEquals(0, agent(null).getAppVersionNumber());
        assertEquals(0, agent("2.13").getAppVersionNumber());
        assertEquals(0, agent("").getAppVersionByIndex(0));
        assertEquals(0, agent("1.2.3.4").getAppVersionByIndex(2));
        // Asking for index 3 throws, even when the version has three valid parts.
        assertThrows(IllegalArgumentException.class, () -> agent("1.2.3").getAppVersionByIndex(3));
        // A non-numeric part throws NumberFormatException rather than giving 0.
        assertThrows(NumberFormatException.class, () -> agent("1.x.3").getAppVersionNumber());
    }
}
