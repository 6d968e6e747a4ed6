package com.wt.sdk;

import java.util.Properties;

/**
 * The SDK settings that WTSDK reads from its assets file.
 */
public class SDKParams {
	private final Properties configs;

	public SDKParams(Properties configs) {
		this.configs = configs;
	}

	/** The setting's text, or null when the file has no such key. */
	public String getString(String key) {
		return configs.getProperty(key);
	}

	/** The setting as a whole number, or 0 when it is missing or not a number. */
	public int getInt(String key) {
		try {
			return Integer.parseInt(getString(key).trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
