package com.renrazo.apploader.ConfigFileReader;

import static com.renrazo.apploader.ConfigFileReader.ConfigFileReaderTest.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class RenrazoBestPracticeFileLocatorTest {

	@TempDir
	Path tmp;

	private final String oldHome = System.getProperty("user.home");

	@AfterEach
	void restoreHome() {
		System.setProperty("user.home", oldHome);
	}

	@Test
	void findsConfigThenBesideAppRootThenHome() throws Exception {
		Path appRoot = tmp.resolve("apps/app");
		File inConfig = write(appRoot.resolve("config/app.xml"), "<a/>");
		File beside = write(appRoot.resolve("app.xml"), "<a/>");
		File inHome = write(tmp.resolve("home/app.xml"), "<a/>");
		System.setProperty("user.home", tmp.resolve("home").toString());

		assertEquals(List.of(inConfig, beside, inHome), RenrazoBestPracticeFileLocator.findFiles("app.xml", appRoot.toFile()));
		assertEquals(List.of(inHome), RenrazoBestPracticeFileLocator.findFiles("app.xml", null));
		assertTrue(RenrazoBestPracticeFileLocator.findFiles(" ", appRoot.toFile()).isEmpty());
	}

	@Test
	void appRootWithoutParentHasNothingBesideIt() {
		File root = new File("/");
		assertEquals(List.of(new File(root, "config"), RenrazoBestPracticeFileLocator.findUserRoot()),
				RenrazoBestPracticeFileLocator.findSearchPaths(root));
	}
}
