/*
 * Reads a version file and reports its last non-empty line along with whether one was found; the
 * css and js components use it by inheritance.
 */
package com.valvora.pebble.components;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.apache.commons.lang3.StringUtils;

class VersionComponent {

	VersionData makeVersionData(String versionFileFullPath) throws IOException {

		VersionData result = new VersionData();

		// try-with-resources closes both readers, and a missing file throws IOException to the
		// caller.
		try (FileReader fileReader = new FileReader(versionFileFullPath);
				BufferedReader bufReader = new BufferedReader(fileReader)) {

			String line;

			// Each non-empty line overwrites the last, so the final one wins; an empty file leaves
			// versionChk false.
			while ((line = bufReader.readLine()) != null) {
				if (StringUtils.isNotEmpty(line)) {
					result.strVersion = line;
					result.versionChk = true;
				}
			}
		}
		return result;
	}

	class VersionData {
		private String strVersion = "";
		private boolean versionChk = false;

		String getStrVersion() {
			return strVersion;
		}

		boolean getVersionChk() {
			return versionChk;
		}
	}
}
