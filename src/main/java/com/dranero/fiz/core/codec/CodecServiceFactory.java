/*
 * Resolves one process-wide ICodecService through ServiceLoader, caching the first registered
 * provider and falling back to CodecServiceImpl with a warning when none is found.
 */
package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.codec.impl.CodecServiceImpl;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * 
 * Defines which serialization backend is used for codec
 * 
 * ICodecService defined by META-INF/services/com.dranero.fiz.core.codec.ICodecService
 *
 */
public class CodecServiceFactory {
	private static ICodecService defaultInstance;

	/**
	 * @return ICodeService stateless default instance
	 */
	public static ICodecService get() {
		// The class lock lets the lookup run once even when first calls race; later calls return
		// the cached instance.
		synchronized (CodecServiceFactory.class) {
			if (defaultInstance == null) {
				final ServiceLoader<ICodecService> load = ServiceLoader.load(ICodecService.class);
				final Iterator<ICodecService> iterator = load.iterator();
				if (iterator.hasNext()) {
					defaultInstance = iterator.next();
				} else {
					System.err.println("no instance of ICodecService found, probably a buggy ServiceProvider, fallback to com.dranero.fiz.core.codec.impl.CodecServiceImpl");
					defaultInstance = new CodecServiceImpl();
				}
			}
			return defaultInstance;
		}
	}

}
