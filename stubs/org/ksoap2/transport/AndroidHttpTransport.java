// Replaces the ksoap2 SOAP client (no registry serves it): POSTs the envelope
// and reads the reply; throws on an HTTP error or a SOAP fault.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class AndroidHttpTransport {
	private final String url;

	public AndroidHttpTransport(String url) {
		this.url = url;
	}

	/**
	 * Throws only IOException; ksoap2's call also declares XmlPullParserException.
	 */
	public void call(String soapAction, SoapEnvelope envelope) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestProperty("SOAPAction", soapAction);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(envelope.write().getBytes(StandardCharsets.UTF_8));
		}
		int status = connection.getResponseCode();
		Element body = null;
		try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			body = SoapEnvelope.body(in);
		} catch (Exception e) {
			// not a SOAP reply: the status below tells what went wrong
		}
		if (body != null) {
			envelope.parse(body);
		}
		if (status != HttpURLConnection.HTTP_OK || body == null) {
			throw new IOException("HTTP " + status + " from " + url);
		}
	}
}
