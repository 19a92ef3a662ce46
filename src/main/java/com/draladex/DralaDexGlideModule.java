/*
 * Lets Glide load a CustomImageSizeModel into an InputStream by registering the factory of
 * CustomImageSizeUrlLoader when Glide is set up.
 */
package com.draladex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.glide.CustomImageSizeUrlLoader;

import java.io.InputStream;

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp and GlideRequest from it.
 */
@GlideModule
public final class DralaDexGlideModule extends AppGlideModule {

	@Override
	public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
		// append puts this factory after any loader already registered for the same model and data
		// pair, so those loaders are tried first.
		registry.append(CustomImageSizeModel.class, InputStream.class, new CustomImageSizeUrlLoader.Factory());
	}
}
