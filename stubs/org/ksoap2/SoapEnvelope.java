// Replaces the ksoap2 SOAP client (no registry serves it): a SOAP 1.1 envelope.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public Object bodyIn;
	public Object bodyOut;

	public static Element body(InputStream message) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return (Element) factory.newDocumentBuilder().parse(message).getElementsByTagNameNS(ENV, "Body").item(0);
	}

	/**
	 * ksoap2 writes to an XmlSerializer and parses from an XmlPullParser instead.
	 */
	public abstract String write();

	public abstract void parse(Element body) throws IOException;
}
