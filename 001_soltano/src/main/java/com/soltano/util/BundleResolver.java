/*
 * Resolves paths against a base file or directory and serves entities stored in OSGi bundles, so
 * the parser can use one object as both path resolver and entity resolver.
 */
package com.soltano.util;

import com.soltano.dom.IResolver;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class BundleResolver implements EntityResolver, IResolver {
    private String basePath = "";

    public BundleResolver(String uri) {
        basePath = uri;
    }

    public boolean isAbsolute(String path) {
        return new File(path).isAbsolute();
    }

    public String resolveToAbsolute(String uri) {
        String base = basePath;
        File file = new File(base);
        // A base that is not an existing directory, such as a file path, is replaced by its
        // parent.
        if (!file.isDirectory()) {
            base = file.getParent();
        }

        IPath path = Path.fromOSString(uri);
        IPath baseDir = Path.fromOSString(base);
        String device = null;

        if (!path.isAbsolute()) {
            baseDir = baseDir.addTrailingSeparator();
            String dirName = baseDir.toOSString();
            // Leading segments the path shares with the base are dropped before joining. With base
            // /work/proj, the path work/proj/b.xml matches two segments and becomes
            // /work/proj/b.xml, while sub/b.xml becomes /work/proj/sub/b.xml.
            IPath rootPath = path.removeFirstSegments(path.matchingFirstSegments(baseDir));
            String relativePath = rootPath.toOSString();
            IPath absolutePath = Path.fromOSString(dirName + relativePath);
            device = absolutePath.getDevice();
            path = absolutePath.makeUNC(false);
        }

        String portable = path.toPortableString();
        // The device of the joined path, if it has one, is put back in front of the portable form.
        if (device != null && !device.equals("")) {
            portable = device + portable;
        }

        return portable;
    }

    public InputSource resolveEntity(String publicId,
                                     String systemId) throws SAXException,
                                                             IOException {
        URI uri;
        try {
            uri = new URI(systemId);
        } catch (URISyntaxException e) {
            System.err.println("Could not resolve URI: " + systemId);
            return null;
        }

        String scheme = uri.getScheme();
        // Only bundleresource URIs are handled: the host names the bundle and the path names the
        // resource in it. Any other scheme, or a missing bundle or resource, returns null, and the
        // parser then falls back to the plain system id.
        if ("bundleresource".equals(scheme)) {
            String bundleName = uri.getHost();
            String bundlePath = uri.getPath();
            Bundle bundle = Platform.getBundle(bundleName);
            URL resource = (bundle == null) ? null : bundle.getResource(bundlePath);
            if (resource != null) {
                return new InputSource(resource.openStream());
            }
        }
        return null;
    }
}
