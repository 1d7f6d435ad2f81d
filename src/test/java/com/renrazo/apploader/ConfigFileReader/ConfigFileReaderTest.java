/*
 * Checks that ConfigFileReader passes XML from a string, a stream or found files into a SAX
 * handler. The Recorder handler turns each start tag into one line of its name and name=value
 * attributes, and keeps all text, so each test can compare a plain list. The temp folder and
 * user.home reset come from TempHomeTest.
 */
package com.renrazo.apploader.ConfigFileReader;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ConfigFileReaderTest extends TempHomeTest {

	/**
	 * Collects events across every parse it is given, so one instance can show the order of
	 * several reads.
	 */
	static class Recorder extends DefaultHandler {
		final List<String> elements = new ArrayList<>();
		final StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) {
			StringBuilder line = new StringBuilder(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				line.append(' ').append(attributes.getQName(i)).append('=').append(attributes.getValue(i));
			}
			elements.add(line.toString());
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// Text may arrive in several chunks, so it is appended rather than replaced.
			text.append(ch, start, length);
		}
	}

	@Test
	void parsesStringAndStreamIntoHandler() throws Exception {
		Recorder handler = new Recorder();
		new ConfigFileReader().readXMLString("<app name=\"x\"><db url=\"u\" user=\"me\"/></app>", handler);
		new ConfigFileReader().readXMLInputStream(new ByteArrayInputStream("<more/>".getBytes()), handler);
		// Both reads share one handler, so the string's elements come before the stream's.
		assertEquals(List.of("app name=x", "db url=u user=me", "more"), handler.elements);

		// A null handler is rejected with this exact message instead of parsing.
		Exception e = assertThrows(Exception.class, () -> new ConfigFileReader().readXMLString("<a/>", null));
		assertEquals("Missing required parameter 'handler'", e.getMessage());
	}

	@Test
	void doesNotLoadExternalEntitiesOrDtds() throws Exception {
		File secret = write("secret.txt", "SECRET");
		Recorder handler = new Recorder();
		// The entity points at a real file, so its text would appear inside <a> if external
		// entities were resolved.
		new ConfigFileReader().readXMLString("<!DOCTYPE a [<!ENTITY x SYSTEM \"" + secret.toURI() + "\">]><a>&x;</a>", handler);
		assertFalse(handler.text.toString().contains("SECRET"));

		// The DTD file does not exist, so this parse only succeeds if the DTD is not fetched; both
		// roots are then recorded.
		new ConfigFileReader().readXMLString("<!DOCTYPE b SYSTEM \"" + tmp.resolve("missing.dtd").toUri() + "\"><b/>", handler);
		assertEquals(List.of("a", "b"), handler.elements);
	}

	@Test
	void readsResourceThenSearchPathSkippingBlankFiles() throws Exception {
		String name = "test-config.xml";
		File appRoot = tmp.resolve("apps/app").toFile();
		write("apps/app/config/" + name, "<config/>");
		write("apps/app/" + name, "<beside/>");
		write("apps/other/" + name, " \n\t\n");
		write("home/" + name, "<home/>");
		// Sends the home search to the temp folder; TempHomeTest restores it after the test.
		System.setProperty("user.home", tmp.resolve("home").toString());

		Recorder all = new Recorder();
		new ConfigFileReader().readXMLFile(getClass(), name, all, true, appRoot);
		// The classpath resource found through the owner class comes first, then the files from
		// the config folder, beside the app root, and home.
		assertEquals(List.of("res id=r", "config", "beside", "home"), all.elements);

		Recorder resourceOnly = new Recorder();
		new ConfigFileReader().readXMLFile(getClass(), name, resourceOnly, false, appRoot);
		// With false, only the classpath resource is read.
		assertEquals(List.of("res id=r"), resourceOnly.elements);

		Recorder noOwner = new Recorder();
		new ConfigFileReader().readXMLFile(null, name, noOwner, true, appRoot);
		// A null owner class skips the resource, leaving only the files.
		assertEquals(List.of("config", "beside", "home"), noOwner.elements);
	}
}
