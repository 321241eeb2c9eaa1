// Replaces the ksoap2 SOAP client (no registry serves it): writes a SoapObject
// request and reads the reply into one.
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {
	// writes the properties in the request's namespace
	public boolean dotNet;

	/**
	 * Ignores version; ksoap2 uses it to pick the envelope namespaces.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	public Object getResponse() {
		return ((SoapObject) bodyIn).getProperty(0);
	}

	@Override
	public String write() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ENV + "\"><v:Body>");
		((SoapObject) bodyOut).write(xml, dotNet);
		return xml.append("</v:Body></v:Envelope>").toString();
	}

	@Override
	public void parse(Element body) throws IOException {
		Element response = (Element) body.getElementsByTagName("*").item(0);
		if ("Fault".equals(response.getLocalName())) {
			throw new IOException("SOAP fault: " + response.getTextContent().trim());
		}
		bodyIn = SoapObject.parse(response);
	}
}
