package com.draladex.util.html;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.Gravity;

import com.draladex.R;

/**
 * Classe permettant d'afficher des images incrustees dans le code html de type <img src="nomImageSansExtension"> si elles sont en ressources
 * Attention, il faut setMovementMethod(new LinkMovementMethod()); dans TextView afin de rendre les image cliquable.
 */
public class ResourceImageGetter implements Html.ImageGetter {
	private Context mContext;
	private int mTextSize;

	/**
	 * p_textSize becomes the drawable height in pixels.
	 */
	public ResourceImageGetter(Context p_context, int p_textSize) {
		mContext = p_context;
		mTextSize = p_textSize;
	}

	@SuppressWarnings("deprecation")
	@Override
	public Drawable getDrawable(String p_imageName) {
		BitmapDrawable imgD = null;

		Resources resources = mContext.getResources();

		int resID = resources.getIdentifier(p_imageName, "drawable", resources.getResourcePackageName(R.string.applicationName));
		if (resID == 0) {
			return null;
		} else {
			// Only bitmap drawables fit this cast; other drawable types throw here.
			imgD = (BitmapDrawable) resources.getDrawable(resID);
			// resize Drawable to textSize
			imgD.setBounds(0, 0, imgD.getIntrinsicWidth(), mTextSize);
			// A non-fill gravity keeps the bitmap from being stretched to those bounds.
			imgD.setGravity(Gravity.TOP);
			return imgD;
		}
	}
}
