import java.io.File;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import com.renrazo.apploader.ConfigFileReader.ConfigFileReader;

/**
 * Prints each element of every FILE_NAME found for APP_ROOT, one line each: its name, then its
 * attributes as name=value.
 */
public class ReadConfig {

	public static void main(String[] args) throws Exception {
		DefaultHandler handler = new DefaultHandler() {
			@Override
			public void startElement(String uri, String localName, String qName, Attributes attributes) {
				StringBuilder line = new StringBuilder(qName);
				for (int i = 0; i < attributes.getLength(); i++) {
					line.append(' ').append(attributes.getQName(i)).append('=').append(attributes.getValue(i));
				}
				System.out.println(line);
			}
		};
		new ConfigFileReader().readXMLFile(ReadConfig.class, args[1], handler, true, new File(args[0]));
	}
}
