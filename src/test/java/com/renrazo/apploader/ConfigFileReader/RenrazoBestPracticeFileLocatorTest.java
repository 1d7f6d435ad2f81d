/*
 * Checks where the locator looks for a file name and in what order: the app root's config folder,
 * beside the app root, then the user's home.
 */
package com.renrazo.apploader.ConfigFileReader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

public class RenrazoBestPracticeFileLocatorTest extends TempHomeTest {

	@Test
	void findsConfigThenBesideAppRootThenHome() throws Exception {
		File appRoot = tmp.resolve("apps/app").toFile();
		File inConfig = write("apps/app/config/app.xml", "<a/>");
		File beside = write("apps/app/app.xml", "<a/>");
		File inHome = write("home/app.xml", "<a/>");
		System.setProperty("user.home", tmp.resolve("home").toString());

		assertEquals(List.of(inConfig, beside, inHome), RenrazoBestPracticeFileLocator.findFiles("app.xml", appRoot));
		// With no app root, only home is searched.
		assertEquals(List.of(inHome), RenrazoBestPracticeFileLocator.findFiles("app.xml", null));
		// A blank name finds nothing.
		assertTrue(RenrazoBestPracticeFileLocator.findFiles(" ", appRoot).isEmpty());
	}

	@Test
	void appRootWithoutParentHasNothingBesideIt() {
		File root = new File("/");
		// "/" has no parent, so the search list holds only its config folder and the user root.
		assertEquals(List.of(new File(root, "config"), RenrazoBestPracticeFileLocator.findUserRoot()),
				RenrazoBestPracticeFileLocator.findSearchPaths(root));
	}
}
