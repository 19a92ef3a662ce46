/*
 * Static binding adapters that the data binding library calls when a layout sets the annotated
 * attributes through binding expressions. They toggle visibility, optionally with a height
 * animation, load images through Glide, apply an image tint, and set text whose links are made
 * clickable and shortened. Each method changes only the view it receives.
 */
package com.draladex.databinding;

import android.content.res.ColorStateList;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;

import com.draladex.GlideApp;
import com.draladex.view.extensions.ViewKt;
import com.draladex.widget.LinkShortener;

public class DatabindingAdapter {

    @BindingAdapter({"android:visibility"})
    public static void setVisible(@NonNull View view, boolean b) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Only mode "HEIGHT" acts; any other mode leaves the view unchanged, and a null mode throws
     * NullPointerException on equals.
     */
    @BindingAdapter({"android:visibility", "android:animate"})
    public static void setVisible(@NonNull View view, String mode, boolean b) {
        if (mode.equals("HEIGHT")) {
            if (b) {
                // Measures at the parent's exact width with unbounded height to get the natural
                // height. The height is then forced to 0 and animateHeight is given 300 and that
                // target, and the view is made visible at once so it shows while it grows.
                view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                final int targethHeight = view.getMeasuredHeight();
                view.getLayoutParams().height = 0;
                ViewKt.animateHeight(view, 300, targethHeight, () -> null);
                view.setVisibility(View.VISIBLE);
            } else {
                // When hiding, the view stays visible while it shrinks to 0 and is set to GONE
                // only inside the callback handed to animateHeight.
                ViewKt.animateHeight(view, 300, 0, () -> {
                    view.setVisibility(View.GONE);
                    return null;
                });
            }
        }
    }

    /**
     * The bound value is passed to Glide's load(Object), so its runtime type decides how it is
     * loaded; the request is asynchronous.
     */
    @BindingAdapter(value = {"android:src"})
    public static void setImageResource(@NonNull ImageView imageView, Object resource) {
        GlideApp.with(imageView.getContext()).load(resource).into(imageView);
    }

    @BindingAdapter(value = {"android:tint"})
    public static void setTint(@NonNull ImageView imageView, ColorStateList color) {
        imageView.setImageTintList(color);
    }

    @BindingAdapter(value = {"android:text", "shortenLinks"})
    public static void setShortenLinksText(@NonNull TextView txtView, String text) {
        txtView.setText(text);
        Linkify.addLinks(txtView, Linkify.ALL);

        // The text has already been set and linkified, so null text still reaches the view but
        // skips shortening.
        if (text == null) {
            return;
        }

        if (LinkShortener.textContainsUrls(text)) {
            // Reads the view's current text rather than the argument and passes it with 15 to
            // onlyShowDomains. The result is linkified again below because setText with a plain
            // String drops the earlier link spans.
            String setText = LinkShortener.onlyShowDomains(txtView.getText().toString(), 15);
            txtView.setText(setText);
        } else {
            txtView.setText(text);
        }
        Linkify.addLinks(txtView, Linkify.ALL);
    }
}
