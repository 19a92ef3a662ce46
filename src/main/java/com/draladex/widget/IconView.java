/*
 * An image view that tints its icon and, by style, puts a filled or outlined circle behind it.
 * Init reads the style, an optional icon and two colours from XML attributes. The colour defaults
 * depend on the style. setIconDrawable is the main path: it tints the drawable with the icon
 * colour, or a faded black while disabled, sets it, and rebuilds the background. The colour
 * setters and setEnabled change the shared mStyle, mIconColor or mBackgroundColor state and then
 * rerun that path or updateBackground, so the drawn view follows the latest values.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;

import com.draladex.R;
import com.draladex.util.BitmapUtil;

public class IconView extends AppCompatImageView {

    private Style mStyle;
    private int mIconColor;
    private int mBackgroundColor;

    public IconView(Context context) {
        super(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The view's layout params must be MarginLayoutParams or the cast throws. Right is rounded,
     * e.g. 12.6 becomes 13, and the other three margins are kept.
     */
    public static void setRightMargin(@NonNull View view, float right){
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(params.leftMargin, params.topMargin, Math.round(right), params.bottomMargin);
        view.setLayoutParams(params);
    }

    private void init(Context context, AttributeSet attrs) {
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IconView);
        // The attribute's integer is used as an index into Style's declaration order, so the XML
        // values must match those ordinals.
        mStyle = Style.values()[a.getInt(R.styleable.IconView_iconViewType, Style.CIRCLE_BACKGROUND_SOLID.ordinal())];
        // -1 marks "no icon attribute", and then no drawable is set in init.
        int resId = a.getResourceId(R.styleable.IconView_iconViewSrc, -1);
        Drawable icon = null;
        if (resId != -1) {
            icon = BitmapUtil.getDrawable(getResources(), resId, null);
        }

        // These hold colour resource ids, not colours. They are resolved only as fallbacks for
        // tint attributes that are not set.
        int defaultIconColor = android.R.color.white;
        int defaultBackgroundColor = R.color.common_secondary;
        switch (mStyle) {
            case CIRCLE_BACKGROUND_SOLID: {
                break;
            }
            case CIRCLE_BACKGROUND_OUTLINE: {
                defaultIconColor = R.color.common_secondary;
                defaultBackgroundColor = android.R.color.white;
                break;
            }
            case NO_BACKGROUND: {
                defaultIconColor = R.color.common_secondary;
                defaultBackgroundColor = android.R.color.transparent;
                break;
            }
        }
        // Explicit tint attributes override the style defaults; e.g. an outline view with no tints
        // gets a common_secondary icon on white.
        mIconColor = a.getColor(R.styleable.IconView_iconViewTint, ActivityCompat.getColor(context, defaultIconColor));
        mBackgroundColor = a.getColor(R.styleable.IconView_iconViewTintBackground, ActivityCompat.getColor(context, defaultBackgroundColor));
        a.recycle();

        // CENTER draws the icon at its own size without scaling, centred inside the circle
        // background.
        setScaleType(ImageView.ScaleType.CENTER);
        if (icon != null) {
            setIconDrawable(icon);
        }
    }

    private void updateBackground() {
        // NO_BACKGROUND matches no case, so the view keeps whatever background it already has.
        switch (mStyle) {
            case CIRCLE_BACKGROUND_SOLID:
                // mutate gives this view its own copy of the shape, so setting its colour does not
                // recolour other users of the same resource.
                GradientDrawable iconBg = (GradientDrawable) BitmapUtil.getDrawable(getResources(), R.drawable.shape_circle_primary, null).mutate();
                iconBg.setColor(mBackgroundColor);
                setBackground(iconBg);
                break;
            case CIRCLE_BACKGROUND_OUTLINE:
                GradientDrawable outlineIconBg = (GradientDrawable) BitmapUtil.getDrawable(getResources(), R.drawable.shape_circle_white_primary_outline, null).mutate();
                outlineIconBg.setColor(mBackgroundColor);
                // The outline stroke uses the icon colour, so the ring always matches the icon's
                // tint.
                outlineIconBg.setStroke(getResources().getDimensionPixelSize(R.dimen.shape_outline_stroke_width), mIconColor);
                setBackground(outlineIconBg);
                break;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Tints the current drawable again so it switches between mIconColor and the disabled
        // grey.
        setIconDrawable(getDrawable());
    }

    public void setIconDrawable(Drawable drawable) {
        Drawable tintedDrawable = drawable;
        if (drawable != null) {
            // While disabled, the icon is tinted with black_30 instead of mIconColor, but the
            // stored colour is kept for re-enabling.
            tintedDrawable = BitmapUtil.getTintedDrawableWithColor(drawable, isEnabled() ? mIconColor : ActivityCompat.getColor(getContext(), R.color.black_30));
        }
        setImageDrawable(tintedDrawable);
        updateBackground();
    }

    public void setIconResource(@DrawableRes int idSrc) {
        // Resource 0 clears the image; the background is left as it was.
        if (idSrc == 0) {
            setImageResource(0);
        } else {
            // This path always tints with mIconColor, even while the view is disabled.
            setImageDrawable(BitmapUtil.getTintedDrawableWithColor(getContext(), idSrc, mIconColor));
            updateBackground();
        }
    }

    public void setIconColor(@ColorRes int idRes) {
        mIconColor = ActivityCompat.getColor(getContext(), idRes);
        // With no drawable yet, only the stored colour changes; the next icon set will use it.
        if (getDrawable() != null) {
            setIconDrawable(getDrawable());
        }
    }

    public void setIconColor(String colorString) {
        // parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException for any
        // it cannot parse.
        mIconColor = Color.parseColor(colorString);
        if (getDrawable() != null) {
            setIconDrawable(getDrawable());
        }
    }

    public void setIconBackgroundColorResource(@ColorRes int idRes) {
        if (idRes == 0) {
            // A colour of 0 is fully transparent, so a solid circle gets an invisible fill.
            mBackgroundColor = 0;
        } else {
            mBackgroundColor = ActivityCompat.getColor(getContext(), idRes);
        }
        updateBackground();
    }

    public void setIconBackgroundColor(@ColorInt int color) {
        mBackgroundColor = color;
        updateBackground();
    }

    /**
     * The declaration order is significant, because init selects a style by ordinal from the XML
     * attribute.
     */
    private enum Style {
        CIRCLE_BACKGROUND_SOLID, CIRCLE_BACKGROUND_OUTLINE, NO_BACKGROUND
    }
}
