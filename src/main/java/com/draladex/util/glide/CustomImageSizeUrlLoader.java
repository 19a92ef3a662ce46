/*
 * Routes Glide loads of CustomImageSizeModel either to a local file registered through
 * addLocalFileShortcut or to a remote url picked for the requested size. buildLoadData checks the
 * static localCache first. On a miss, the Glide base loader takes its primary url from getUrl and
 * its fallback urls from getAlternateUrls. A shortcut takes effect only for loads built after it
 * is registered, and the map is shared by every loader instance.
 */
package com.draladex.util.glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom Glide loader which picks the url of the right image size, or a registered local file.
 */
public class CustomImageSizeUrlLoader extends BaseGlideUrlLoader<CustomImageSizeModel> {

	/**
	 * Keys are url strings with the query removed and a trailing '?', so a registered URI must
	 * already be in that form to be matched.
	 */
	private static Map<String, LocalCacheItem> localCache = new HashMap<>();

	CustomImageSizeUrlLoader(ModelLoader<GlideUrl, InputStream> concreteLoader, ModelCache<CustomImageSizeModel, GlideUrl> modelCache) {
		super(concreteLoader, modelCache);
	}

	@Override
	protected String getUrl(CustomImageSizeModel schemeImageProviderModel, int width, int height, Options options) {
		return schemeImageProviderModel.requestCustomSizeUrl(width, height);
	}

	@Override
	public LoadData<InputStream> buildLoadData(CustomImageSizeModel model, int width, int height, Options options) {
		String cacheKey;
		if (model.getBaseImageUrl() != null) {
			cacheKey = model.getBaseImageUrl().split("\\?")[0] + '?';
		} else {
			// A null base url uses the empty key, which matches only if a shortcut was registered
			// under an empty URI string.
			cacheKey = "";
		}
		if (localCache.containsKey(cacheKey)) {
			LocalCacheItem cacheItem = localCache.get(cacheKey);
			if (cacheItem != null) {
				FileLoader.FileOpener<InputStream> opener = new FileLoader.FileOpener<InputStream>() {
					@Override
					public InputStream open(File file) throws FileNotFoundException {
						return new FileInputStream(file);
					}

					@Override
					public void close(InputStream is) throws IOException {
						is.close();
					}


					@Override
					public Class<InputStream> getDataClass() {
						return InputStream.class;
					}
				};
				FileLoader<InputStream> localLoader = new FileLoader<InputStream>(opener);
				// Local hits skip getUrl, so no size parameters apply and the file is read as it
				// is.
				return localLoader.buildLoadData(cacheItem.file, width, height, options);
			}
		}
		return super.buildLoadData(model, width, height, options);
	}


	@Override
	protected List<String> getAlternateUrls(CustomImageSizeModel model, int width, int height, Options options) {
		// Media urls give one url per non-original size; other urls give an empty list.
		return model.requestCustomSizeAllUrls();
	}

	public static void addLocalFileShortcut(File localFile, URI url) {
		// Registering the same url again replaces the earlier file.
		localCache.put(url.toString(), new LocalCacheItem(localFile));
	}

	/**
	 * The default factory for {@link CustomImageSizeUrlLoader}s.
	 */
	public static class Factory implements ModelLoaderFactory<CustomImageSizeModel, InputStream> {
		/**
		 * A single cache of up to 500 model-to-GlideUrl entries is shared by every loader this
		 * factory builds.
		 */
		private final ModelCache<CustomImageSizeModel, GlideUrl> modelCache = new ModelCache<>(500);
		@Override
		public ModelLoader<CustomImageSizeModel, InputStream> build(MultiModelLoaderFactory multiFactory) {
			final ModelLoader<GlideUrl, InputStream> modelLoader = multiFactory.build(GlideUrl.class,
					InputStream.class);
			return new CustomImageSizeUrlLoader(modelLoader, modelCache);
		}

		@Override
		public void teardown() {
			// Nothing to release
		}
	}

	@Override
	public boolean handles(CustomImageSizeModel model) {
		// Every model is accepted, including ones whose base url is null.
		return true;
	}

	private static class LocalCacheItem {
		File file;

		LocalCacheItem(File file) {
			this.file = file;
		}
	}
}
