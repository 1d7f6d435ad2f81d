/*
 * Treats null, empty and whitespace-only strings, as judged by trim, as blank.
 */
package com.renrazo.apploader.ConfigFileReader;

public class RenrazoStringUtils {
	public static boolean isBlank(String s) {
		if (null == s) {
			return true;
		}
		if (0==s.trim().length()) {
			return true;
		}
		
		return false;
	}
}
