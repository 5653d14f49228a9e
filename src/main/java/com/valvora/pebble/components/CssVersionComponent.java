/*
 * Produces the css version string from the last non-empty line of css/_ver.txt under a root
 * directory, and falls back to the current time in milliseconds. One shared instance comes from
 * getInstance, and the file reading is inherited from VersionComponent.
 */
package com.valvora.pebble.components;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CssVersionComponent extends VersionComponent {

	private CssVersionComponent(){}

	private static class SingleTonHolder {
		/**
		 * The holder class loads only on the first getInstance call, so the class loader creates
		 * the instance lazily and once.
		 */
		private static final CssVersionComponent instance = new CssVersionComponent();
	}

	public static CssVersionComponent getInstance() {
		return SingleTonHolder.instance;
	}

	/**
	 * css 버전파일을 읽어 버전 문자열을 만든다. 버전이 없으면 현재 시각을 쓴다.
	 */
	public String getCssVersion(String profile, String rootDirectory, String instNum) {

		String sVersion = "";

		try {
			boolean versionChk = false;
			if (!"local".equals(profile) && StringUtils.isNotEmpty(rootDirectory)) {
				List<String> rootDirectoryList = Arrays.asList(rootDirectory.split(","));
				// A single root is used as given; with a comma-separated list, instNum "2" picks
				// the second entry and any other value the first.
				if (rootDirectoryList.size() == 1) {
					VersionData result = makeVersionData(rootDirectory + "/css/_ver.txt");
					sVersion = result.getStrVersion();
					versionChk = result.getVersionChk();
				} else {
					String rootDir;
					if (instNum.equals("2")) {
						rootDir = rootDirectoryList.get(1);
					} else {
						rootDir = rootDirectoryList.get(0);
					}
					VersionData result = makeVersionData(rootDir + "/css/_ver.txt");
					if (result != null	&& result.getVersionChk()) {
						sVersion = result.getStrVersion();
						versionChk = result.getVersionChk();
					}
				}
			}
			if (versionChk) {
				// Left-pads the version to four characters, e.g. "37" becomes "0.0037".
				sVersion = "0." + StringUtils.leftPad(sVersion, 4, "0");
			} else {
				// Reached for the local profile, an empty root directory, or a file with no
				// non-empty line.
				sVersion	= String.valueOf(System.currentTimeMillis());
			}
		} catch (IOException ioe) {
			// A missing or unreadable version file also falls back to the current time.
			sVersion = String.valueOf(System.currentTimeMillis());
		}
		return sVersion;
	}
}
