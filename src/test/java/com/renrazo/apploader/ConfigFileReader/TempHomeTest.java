/*
 * Gives each test a temporary folder, a helper that writes files into it, and a restore of
 * user.home after the test.
 */
package com.renrazo.apploader.ConfigFileReader;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/** A temporary folder for each test; user.home is put back after it. */
abstract class TempHomeTest {

	@TempDir
	Path tmp;

	/**
	 * Read when the test object is built, before any test changes it.
	 */
	private final String oldHome = System.getProperty("user.home");

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", oldHome);
	}

	File write(String path, String text) throws Exception {
		Path file = tmp.resolve(path);
		// Nested paths need their folders created first.
		Files.createDirectories(file.getParent());
		return Files.writeString(file, text).toFile();
	}
}
