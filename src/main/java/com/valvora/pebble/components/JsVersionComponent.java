/*
 * Produces the js version string from the last non-empty line of js/_ver.txt under a root
 * directory, otherwise the current time in milliseconds. It follows the same path as the css
 * component: one lazily built instance, and file reading inherited from VersionComponent.
 */
package com.valvora.pebble.components;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class JsVersionComponent extends VersionComponent {

	private JsVersionComponent(){}

	private static class SingleTonHolder {
		/**
		 * Created by the class loader on the first getInstance call only.
		 */
		private static final JsVersionComponent instance = new JsVersionComponent();
	}

	public static JsVersionComponent getInstance() {
		return SingleTonHolder.instance;
	}


	/**
	 * js 버전파일을 읽어 버전 문자열을 만든다. 버전이 없으면 현재 시각을 쓴다.
	 */
	public String getJsVersion(String profile, String rootDirectory, String instNum) {

		String sVersion = "";

		try {
			boolean versionChk = false;
			if (!"local".equals(profile) && StringUtils.isNotEmpty(rootDirectory)) {
				List<String> rootDirectoryList = Arrays.asList(rootDirectory.split(","));
				// With one root the file is read from it; otherwise instNum "2" selects the second
				// listed root and anything else the first.
				if (rootDirectoryList.size() == 1) {
					VersionData result = makeVersionData(rootDirectory + "/js/_ver.txt");
					sVersion = result.getStrVersion();
					versionChk = result.getVersionChk();
				} else {
					String rootDir;
					if (instNum.equals("2")) {
						rootDir = rootDirectoryList.get(1);
					} else {
						rootDir = rootDirectoryList.get(0);
					}
					VersionData result = makeVersionData(rootDir + "/js/_ver.txt");
					if (result != null && result.getVersionChk()) {
						sVersion = result.getStrVersion();
						versionChk = result.getVersionChk();
					}
				}
			}
			if (versionChk) {
				// A found version such as "5" becomes "0.0005" after padding to four digits.
				sVersion = "0." + StringUtils.leftPad(sVersion, 4, "0");
			} else {
				// The local profile, no root directory or an empty file all end here with a
				// millisecond timestamp.
				sVersion	= String.valueOf(System.currentTimeMillis());
			}
		} catch (IOException ioe) {
			// IOException from opening or reading the file is turned into the timestamp fallback.
			sVersion = String.valueOf(System.currentTimeMillis());
		}
		return sVersion;
	}
}
