/*
 * Holds a client's service type, device platform, device id and app and phone versions, with
 * Lombok generating the accessors, and turns a dotted three-part app version into numbers.
 */
package com.valvora.data;

import lombok.Data;
import org.apache.commons.lang3.StringUtils;
import org.springframework.mobile.device.DevicePlatform;

@Data
public class ValvoraAgentParent {

    String serviceType;

    Enum<DevicePlatform> deviceType;

    String deviceId;

    String appVersion;

    String phoneVersion;

    public int getAppVersionNumber() {
        int version = 0;
        if (this.appVersion == null) return version;
        String appVersionArray[] = this.appVersion.split("\\.");
        if (appVersionArray.length == 3) {
            // Packs major, minor and micro into one int, e.g. "2.13.5" gives 2*10000 + 13*100 + 5
            // = 21305; any other part count leaves 0.
            version = Integer.parseInt(appVersionArray[0]) * 10000 + Integer.parseInt(appVersionArray[1]) * 100 + Integer.parseInt(appVersionArray[2]);
        }
        return version;
    }

    /**
     * 인덱스에 해당하는 버전값을 가져온다. 0: 메이저 1: 마이너 2: 마이크로
     *
     * @param index 0~2 사이의 값으로 받는다.
     */
    public int getAppVersionByIndex(final int index) {

        if (index < 0 || index > 2) throw new IllegalArgumentException("index는 0~2 사이로 입력하세요.");
        if (StringUtils.isEmpty(this.appVersion)) return 0;

        final String[] appVersionArray = this.appVersion.split("\\.");
        // Anything but exactly three parts yields 0, so "2.13" gives 0 for every index.
        return appVersionArray.length == 3 ? Integer.parseInt(appVersionArray[index]) : 0;
    }
}
