/*
 * Parses XML configuration with SAX and sends every parse event to a handler that the caller
 * supplies. readXMLFile first parses a classpath resource found relative to the owner class. If
 * asked, it then parses each external file found by RenrazoBestPracticeFileLocator, in the order
 * returned. The same handler receives all of them, so events from later files follow those from
 * earlier ones.
 */
package com.renrazo.apploader.ConfigFileReader;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Read configuration from a file or Stream
 */

public class ConfigFileReader {

	// Standard XML reader
	public void readXMLInputStream(InputStream inStream, DefaultHandler handler) throws Exception {
		// Only the handler is checked here; inStream is passed to the parser as given.
		if (null == handler) {
			throw new Exception("Missing required parameter 'handler'");
		}

		// A new factory is made on each call, so the features set below apply to this parse only.
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Do not resolve external entities or load external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		SAXParser parser = factory.newSAXParser();

		parser.parse(inStream, handler);
	}
	
	private String readXMLInputStreamContents(InputStream inStream) throws Exception {
		// lines() strips line terminators and they are rejoined with "\n", so CRLF becomes LF and
		// any trailing newline is dropped. Bytes are always decoded as UTF-8.
		return new BufferedReader(
				new InputStreamReader(inStream, StandardCharsets.UTF_8))
				  .lines()
				  .collect(Collectors.joining("\n"));
	}

	public void readXMLString(String xml, DefaultHandler handler) throws Exception {
		// The string is encoded back to UTF-8 bytes so the same stream-based parse path is used.
		readXMLInputStream(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), handler);
	}

	public void readXMLFile(Class<?> owner, String configFileName, DefaultHandler handler, boolean readExternalFiles, File applicationRootDir) throws Exception {
		if (null!=owner) {
            try (InputStream inStream = owner.getResourceAsStream(configFileName)) {
                // A missing resource is skipped without error.
                if (null != inStream) {
                    readXMLInputStream(inStream, handler);
                }
            }
        }

        // When false, only the classpath resource is read.
        if (!readExternalFiles) {
		    return;
		}

		List<File> filesToLoad = RenrazoBestPracticeFileLocator.findFiles(configFileName, applicationRootDir);
		for (File file : filesToLoad) {
			String contents;
			// The whole file is read into memory and closed before parsing, so blank files can be
			// detected first.
			try(InputStream is = new FileInputStream(file)) {
				contents = this.readXMLInputStreamContents(is);
			}

			// Skip over blank strings
			if (RenrazoStringUtils.isBlank(contents)) {
				// A file with only whitespace has no root element, which would otherwise make the
				// parser throw.
				continue;
			}
				
			this.readXMLString(contents, handler);
		}
	}

}
