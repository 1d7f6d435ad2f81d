/*
 * Checks which strings isBlank treats as blank.
 */
package com.renrazo.apploader.ConfigFileReader;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class RenrazoStringUtilsTest {

	@Test
	void blankIsNullEmptyOrWhitespace() {
		assertTrue(RenrazoStringUtils.isBlank(null));
		assertTrue(RenrazoStringUtils.isBlank(""));
		assertTrue(RenrazoStringUtils.isBlank(" \t\r\n"));
		// Surrounding whitespace does not make a string with content blank.
		assertFalse(RenrazoStringUtils.isBlank(" x "));
	}
}
