/*
 * STAND-IN, not the Eclipse platform. Outside a running Eclipse the platform that hosts these
 * bundles is not there; this class answers Platform.getBundle(String) with a Bundle whose
 * getEntry(path) and getResource(path) find that path in the class path, where each module's
 * src/main/resources stands for its bundle's root. Every other Bundle method is unsupported.
 */
package org.eclipse.core.runtime;

import java.lang.reflect.Proxy;

import org.osgi.framework.Bundle;

public final class Platform {

	private Platform() {
	}

	/**
	 * Returns the bundle of that symbolic name, its entries read from the class path.
	 */
	public static Bundle getBundle(String symbolicName) {
		ClassLoader loader = Platform.class.getClassLoader();
		return (Bundle) Proxy.newProxyInstance(loader, new Class<?>[] { Bundle.class }, (proxy, method, args) -> {
			switch (method.getName()) {
			case "getEntry":
			case "getResource":
				String path = (String) args[0];
				return loader.getResource(path.startsWith("/") ? path.substring(1) : path);
			case "getSymbolicName":
				return symbolicName;
			case "toString":
				return symbolicName;
			default:
				throw new UnsupportedOperationException(method.getName());
			}
		});
	}
}
