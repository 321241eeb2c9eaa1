// Replaces the ksoap2 SOAP client (no registry serves it): a named element and its properties.
package org.ksoap2.serialization;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapObject {
	private final String namespace;
	private final String name;
	private final List<Map.Entry<String, Object>> properties = new ArrayList<>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public void addProperty(String name, Object value) {
		properties.add(new AbstractMap.SimpleEntry<>(name, value));
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}

	@Override
	public String toString() {
		return name + properties;
	}

	void write(StringBuilder xml, boolean qualified) {
		xml.append("<n0:").append(name).append(" xmlns:n0=\"").append(namespace).append("\">");
		for (Map.Entry<String, Object> property : properties) {
			String tag = (qualified ? "n0:" : "") + property.getKey();
			String value = property.getValue() == null ? "" : property.getValue().toString();
			xml.append('<').append(tag).append('>')
				.append(value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
				.append("</").append(tag).append('>');
		}
		xml.append("</n0:").append(name).append('>');
	}

	static SoapObject parse(Element element) {
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child instanceof Element) {
				// Children keep only their text as a String, where ksoap2 gives a SoapPrimitive or
				// a nested SoapObject.
				object.addProperty(child.getLocalName(), child.getTextContent());
			}
		}
		return object;
	}
}
