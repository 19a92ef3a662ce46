/*
 * Draws a round avatar. It shows a default circle, tinted when a color is given, with initials on
 * top, and can swap in a remote picture loaded with Glide. An optional colored ring shows status.
 * XML attributes pick a Size, which sets the measured width and the initials text size, and a
 * Type, which can double the height. Each public fill overload turns a domain object into a
 * background color, a show-picture flag, initials and a URL, then hands them to the private fill.
 * The private fill resets the image, shows the initials, loads the picture on or off the main
 * thread and refreshes the outline once. The ring state lives in mOutline and is drawn by
 * updateOutline.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.util.BitmapUtil;
import com.draladex.util.FirstNameUtil;
import com.draladex.util.PictureUtil;
import com.draladex.util.glide.CustomImageSizeModel;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.account.InvitationStatusEnum;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.profile.IProfile;

import java.util.Random;
import java.util.concurrent.ExecutionException;

/**
 *
 *         This view display the round picture for a profile, or a profile image, or random color one with initials
 *
 * It can have an outline around to display status
 *
 */
public class AvatarView extends RelativeLayout {

    /**
     * Set by setText and never cleared here; while true, a picture that finishes loading on the
     * main thread leaves the initials visible, so text the caller supplied stays shown.
     */
    private Boolean mTextSet = false;

    /**
     * Status ring colors; each constant holds a color resource id, and NONE holds 0, which is
     * never resolved because updateOutline hides the ring for NONE before reading any color.
     */
    public enum Outline {
        NONE(0), PENDING(R.color.avatar_border_pending), ERROR(R.color.avatar_border_error),
        PANIC(R.color.avatar_border_panic), PREMIUM(R.color.avatar_border_premium),
        SELECTABLE(R.color.avatar_border_selectable), SELECTED(R.color.avatar_border_selected);

        private int mColorResId;

        Outline(int mColorResId) {
            this.mColorResId = mColorResId;
        }

        public int getColorResId() {
            return mColorResId;
        }
    }

    /**
     * Child views come from the inflated avatar_view layout: the picture or tinted circle, the
     * status ring image, and the initials text.
     */
    private ImageView mImgAvatar;
    private ImageView mImgStroke;
    private android.widget.TextView mTxtInitials;

    private Size mSize = Size.MEDIUM;
    private Type mType = Type.SQUARE;
    private Outline mOutline = Outline.NONE;
    /**
     * True until updateOutline first runs; fill only redraws the outline while this is set, so
     * after a setOutline call or a first fill, later fills leave the ring as it is.
     */
    private boolean mIsOutlineDirty = true;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }


    public AvatarView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.AvatarView);
        // The attribute integer is used as an index into the declaration order of Size (and of
        // Type below), so XML values must follow that order; absent attributes fall back to MEDIUM
        // and SQUARE.
        int sizeInt = a.getInt(R.styleable.AvatarView_avatarSize, Size.MEDIUM.ordinal());
        mSize = Size.values()[sizeInt];
        int typeInt = a.getInt(R.styleable.AvatarView_avatarType, Type.SQUARE.ordinal());
        mType = Type.values()[typeInt];
        a.recycle();

        // Attaches the layout's children directly to this view (attachToRoot is true), which is
        // what lets the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.avatar_view, this, true);
        mImgAvatar = (ImageView) findViewById(R.id.imgAvatar);
        mImgStroke = (ImageView) findViewById(R.id.imgStroke);
        mTxtInitials = (android.widget.TextView) findViewById(R.id.txtInitials);
        
        // Only the extra-small size gets bold initials.
        if (mSize == Size.X_SMALL) {
            setTypeFace(Typeface.BOLD);
        }

        // set textsize for initials
        int textDimen = mSize.getTextSizeResId();
        // getDimensionPixelSize already converts to pixels, so the size is set in PX units; the
        // default SP unit would scale it a second time.
        mTxtInitials.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(textDimen));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width, the width spec is passed as the height spec too, so the view
        // becomes a square of the parent's width and any height constraint is ignored.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            // Do default
             super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            // Otherwise the parent's specs are replaced by the Size width, made exact.
            int dimen = getResources().getDimensionPixelSize(mSize.getAvatarWidthResId());
            int measureSpec = MeasureSpec.makeMeasureSpec(dimen, MeasureSpec.EXACTLY);

            if (mType == Type.VERTICAL_DOUBLE) { // override width and height
                // For example a 48px Size width measures 48 by 96 here, and 48 by 48 for SQUARE.
                int heightSpec = MeasureSpec.makeMeasureSpec(dimen * 2, MeasureSpec.EXACTLY);
                super.onMeasure(measureSpec, heightSpec);
            } else {
                super.onMeasure(measureSpec, measureSpec);
            }
        }
    }

    /**
     * Stores the status and redraws the ring at once; NONE hides it.
     */
    public void setOutline(Outline outline) {
        mOutline = outline;
        updateOutline();
    }

    /**
     * Shows caller text in the initials slot and marks it, so later main-thread picture loads keep
     * this text visible.
     */
    public void setText(String text) {
        mTxtInitials.setText(text);
        mTxtInitials.setVisibility(View.VISIBLE);
        mTextSet = true;
    }

    public void setTypeFace(int style) {
        mTxtInitials.setTypeface(null, style);
    }

    /**
     * Tints only the avatar image, not the ring or text; fill replaces this with a transparent
     * filter whenever a picture is requested.
     */
    public void setColorFilter(int color) {
        mImgAvatar.setColorFilter(color);
    }

    /**
     * Shared renderer for the fill overloads that pass a color: a backgroundColor of 0 means no
     * tint, initials are shown first, and urlStrPicture is only loaded when showPicture is true.
     */
    private void fill(int backgroundColor, boolean showPicture, String initials, String urlStrPicture) {

        // The default shape is both the immediate image and the Glide placeholder, so earlier
        // content is cleared before any load finishes.
        Drawable placeholder = getResources().getDrawable(R.drawable.shape_avatar_default);
        mImgAvatar.setImageDrawable(placeholder);
        
        // Zero skips tinting and leaves the shape's own color; a non-zero color is also applied
        // with the shape set as the image's background.
        if (backgroundColor != 0) {
            mImgAvatar.setColorFilter(backgroundColor);
            mImgAvatar.setBackground(placeholder);
        }
                
        mTxtInitials.setVisibility(View.VISIBLE);
        mTxtInitials.setText(initials);
        if (showPicture) {
            // Glide's into must be called on the main thread, so calls from other threads take the
            // blocking branch below instead.
            if(HandlerUtil.isMainThread()) {
                GlideApp.with(getContext()).load(new CustomImageSizeModel(urlStrPicture))
                        .placeholder(placeholder)
                        .circleCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // On failure the initials stay visible because only
                                // onResourceReady hides them; returning false lets Glide handle
                                // the failure itself.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Returning false lets Glide still put the resource into the
                                // image; the listener only hides the initials, and not when
                                // setText supplied them.
                                if (!mTextSet) mTxtInitials.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(mImgAvatar);
            } else {
                try {
                    // submit().get() blocks the calling thread until the circle-cropped bitmap is
                    // decoded; the branch condition keeps this off the main thread.
                    mImgAvatar.setImageBitmap(GlideApp.with(mImgAvatar.getContext())
                                .asBitmap()
                                .circleCrop()
                                .load(new CustomImageSizeModel(urlStrPicture))
                                .submit()
                                .get());
                    // Runs only if the load succeeded, and ignores mTextSet.
                    mTxtInitials.setVisibility(View.GONE);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that catching InterruptedException clears, so
                    // code up the stack can still see it; the placeholder and initials stay as set
                    // above.
                    Thread.currentThread().interrupt();
                    Log.w(e, "Could not load image " + urlStrPicture);
                } catch (ExecutionException e) {
                    // A failed load is only logged; the placeholder and initials remain.
                    Log.w(e, "Could not load image " + urlStrPicture);
                }
            }
        }

        // Only true before the first updateOutline call, so this draws the initial ring state at
        // most once per view.
        if (mIsOutlineDirty) {
            updateOutline();
        }

        if (showPicture) {
            // ImageView's int color filter uses SRC_ATOP, where a transparent color leaves pixels
            // unchanged, so this replaces the tint set above on the image.
            setColorFilter(Color.TRANSPARENT);
        }
                
    }

    private void updateOutline() {
        if (mOutline == Outline.NONE) {
            mImgStroke.setVisibility(View.GONE);
        } else  {
            mImgStroke.setVisibility(View.VISIBLE);
            // mutate gives this view its own copy of the drawable's state, so setStroke does not
            // recolor other views using the same resource.
            GradientDrawable b = (GradientDrawable) getResources().getDrawable(R.drawable.common_avatar_stroke).mutate();
            b.setStroke(
                    getResources().getDimensionPixelSize(R.dimen.avatar_stroke_width),
                    ResourcesCompat.getColor(getResources(), mOutline.getColorResId(), null));
            mImgStroke.setImageDrawable(b);
        }
        // Cleared after any update, so later fills stop redrawing the ring.
        mIsOutlineDirty = false;
    }

    public void fill(IProfile profile) {
        // A null profile gives no tint; otherwise Color.parseColor turns a string such as #FF5722
        // into 0xFFFF5722 and throws IllegalArgumentException on one it cannot parse.
        final String color = profile != null ? profile.getColor() : null;
        final int bgColor = color == null || color.isEmpty() ? 0 : Color.parseColor(color);
        fill(bgColor, PictureUtil.hasNotDefaultPicture(profile), FirstNameUtil.abbrevFirstName(profile), PictureUtil.getPictureUrlStr(profile));
    }

    /**
     * Same as the profile overload but loads imagePath instead of the profile's own picture URL;
     * profile must not be null here because getColor is called on it directly.
     */
    public void fill(IProfile profile, String imagePath) {
        final String color = profile.getColor();
        final int bgColor = color == null || color.isEmpty() ? 0 : Color.parseColor(color);
        fill(bgColor, PictureUtil.hasNotDefaultPicture(profile), FirstNameUtil.abbrevFirstName(profile), imagePath);
    }
    
    /**
     * Participant counterpart of the profile overload; participant must not be null.
     */
    public void fill(IIMParticipant participant) {
        final String color = participant.getColor();
        final int bgColor = color == null || color.isEmpty() ? 0 : Color.parseColor(color);
        fill(bgColor, PictureUtil.hasNotDefaultPicture(participant), FirstNameUtil.abbrevFirstName(participant), PictureUtil.getPictureUrlStr(participant));
    }

    /**
     * Picks a random entry of profile_colors on every call, so the same name can get a different
     * color each time; the array must not be empty, since Random.nextInt(0) throws. showPicture is
     * false, so only initials on the colored circle are shown.
     */
    public void fill(String firstName, String image) {
        String[] arrColors = getContext().getResources().getStringArray(R.array.profile_colors);
        int colorIdx = new Random().nextInt(arrColors.length);
        String color = arrColors[colorIdx];
        int bgColor = Color.parseColor(color);

        fill(bgColor, false, FirstNameUtil.abbrevFirstName(firstName), image);
    }
    
    public void fill(IInvitation iInvitation) {
        boolean hasNotDefaultPicture = PictureUtil.hasNotDefaultPicture(iInvitation);

        String firstNameAbbrev = FirstNameUtil.abbrevFirstName(iInvitation);
        String pictureUrl = PictureUtil.getPictureUrlStr(iInvitation);

        // This writes PENDING back into the caller's invitation object, not just into a local
        // value.
        if (iInvitation.getInvitationStatus() == null) {
            // No status given: assume the invitation is pending
            iInvitation.setInvitationStatus(InvitationStatusEnum.PENDING);
        }

        // Both pending states get the pending ring and any other status the error ring; setOutline
        // runs before fill, so fill's one-time outline refresh does not redraw it.
        switch (iInvitation.getInvitationStatus()) {
            case PENDING:
            case PENDING_EMAIL_DELIVERED:
                setOutline(Outline.PENDING);
                break;
            default:
                setOutline(Outline.ERROR);
                break;
        }

        fill(0, hasNotDefaultPicture, firstNameAbbrev, pictureUrl);
        // Applied after fill, so it replaces the transparent filter fill sets for pictures: the
        // image is dimmed with black at alpha 128 of 255.
        setColorFilter(Color.argb(128, 0, 0, 0));
    }

    /**
     * Received invitations draw untinted and leave the outline as it is, using the avatar URL
     * rather than a picture URL.
     */
    public void fill(InvitationReceivedBean invitation) {
        boolean hasNotDefaultPicture = PictureUtil.hasNotDefaultPicture(invitation);

        String firstNameAbbrev = FirstNameUtil.abbrevFirstName(invitation);
        String avatarUrl = PictureUtil.getAvatarUrlStr(invitation);

        fill(0, hasNotDefaultPicture, firstNameAbbrev, avatarUrl);
    }

    /**
     * Contacts draw untinted here; the two-argument overload below passes the caller's color
     * instead of 0.
     */
    public void fill(IContact contact) {
        boolean hasNotDefaultPicture = PictureUtil.hasNotDefaultPicture(contact);

        String firstNameAbbrev = FirstNameUtil.abbrevFirstName(contact);
        String pictureUrl = PictureUtil.getPictureUrlStr(contact);

        fill(0, hasNotDefaultPicture, firstNameAbbrev, pictureUrl);
    }
    
    public void fill(IContact contact, int bgColor) {
        boolean hasNotDefaultPicture = PictureUtil.hasNotDefaultPicture(contact);

        String firstNameAbbrev = FirstNameUtil.abbrevFirstName(contact);
        String pictureUrl = PictureUtil.getPictureUrlStr(contact);

        fill(bgColor, hasNotDefaultPicture, firstNameAbbrev, pictureUrl);
    }
    
    /**
     * Shows a family cover picture only: initials, tint and outline keep whatever earlier calls
     * left. A null cover URL shows the default shape; otherwise Glide loads a square at the
     * current Size width, circle-cropped, with the default shape while loading.
     */
    public void fill(IFamily iFamily) {
        String coverUrlStr = PictureUtil.getCoverUrlStr(iFamily);

        if (coverUrlStr == null) {
            mImgAvatar.setImageResource(R.drawable.shape_avatar_default);
        } else {
            GlideApp.with(getContext())
                    .load(new CustomImageSizeModel(coverUrlStr))
                    .override(getContext().getResources().getDimensionPixelSize(mSize.getAvatarWidthResId()))
                    .placeholder(R.drawable.shape_avatar_default)
                    .circleCrop()
                    .into(mImgAvatar);
        }

    }

    /**
     * The CENTER scale type shows the drawable unscaled; fill does not reset the scale type, so it
     * carries over to later fills.
     */
    public void setImageResource(@DrawableRes int resid) {
        mImgAvatar.setScaleType(ImageView.ScaleType.CENTER);
        mImgAvatar.setImageResource(resid);
    }

    public void setImageDrawable(Drawable drawable) {
        mImgAvatar.setScaleType(ImageView.ScaleType.CENTER);
        mImgAvatar.setImageDrawable(drawable);
    }

    /**
     * Redirects the background to the inner image instead of this layout.
     */
    @Override
    public void setBackgroundResource(int mStickerResId) {
        mImgAvatar.setBackgroundResource(mStickerResId);
    }

    /**
     * Each size pairs a width dimension, used by onMeasure and fill(IFamily), with an initials
     * text size. The double-height names reuse the normal widths; only Type.VERTICAL_DOUBLE
     * doubles the measured height.
     */
    private enum Size {
        XX_SMALL(R.dimen.common_avatar_xxSmall_width, R.dimen.common_text_xxSmall),
        X_SMALL(R.dimen.common_avatar_xSmall_width, R.dimen.common_avatar_text_xSmall),
        SMALL(R.dimen.common_avatar_small_width, R.dimen.common_avatar_text_medium),
        MEDIUM_SMALL(R.dimen.common_avatar_mediumSmall_width, R.dimen.common_avatar_text_xLarge),
        MEDIUM(R.dimen.common_avatar_medium_width, R.dimen.common_avatar_text_xxLarge),
        LARGE(R.dimen.common_avatar_large_width, R.dimen.common_avatar_text_xxxLarge),
        X_LARGE(R.dimen.common_avatar_xLarge_width, R.dimen.common_avatar_text_xxxxLarge),

        X_SMALL_DOUBLE_HEIGHT(R.dimen.common_avatar_xSmall_width,  R.dimen.common_avatar_text_small),
        SMALL_DOUBLE_HEIGHT(R.dimen.common_avatar_small_width,  R.dimen.common_avatar_text_xLarge);

        private int mAvatarWidthResId;
        private int mTextSizeResId;

        Size(int mAvatarWidthResId, int mTextSizeResId) {
            this.mAvatarWidthResId = mAvatarWidthResId;
            this.mTextSizeResId = mTextSizeResId;
        }

        public int getAvatarWidthResId() {
            return mAvatarWidthResId;
        }

        public int getTextSizeResId() {
            return mTextSizeResId;
        }
    }

    /**
     * VERTICAL_DOUBLE makes onMeasure use twice the width as the height when the incoming width is
     * not exact.
     */
    private enum Type {
        SQUARE, VERTICAL_DOUBLE
    }


    /**
     * Unlike fill, this hides the initials even after setText and removes any color filter, so the
     * bitmap shows untinted.
     */
    public void setImageBitmap(Bitmap scaledImageProfile) {
        mImgAvatar.setImageBitmap(scaledImageProfile);
        mTxtInitials.setVisibility(View.GONE);
        mImgAvatar.clearColorFilter(); 
    }

    /**
     * Maps a fraction to a quarter- or half-circle shape; null or any unlisted fraction yields the
     * full default circle. The casts require each shape resource to inflate as a GradientDrawable.
     */
    private GradientDrawable getColorDrawable(BitmapUtil.FractionType fractionType) {
        if (fractionType == null) {
            return (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_default);
        }

        GradientDrawable drawable;
        switch (fractionType) {
            case SINGLE_TOP_LEFT:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_quarter_circle_top_left);
                break;

            case SINGLE_TOP_RIGHT:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_quarter_circle_top_right);
                break;

            case SINGLE_BOTTOM_LEFT:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_quarter_circle_bottom_left);
                break;

            case SINGLE_BOTTOM_RIGHT:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_quarter_circle_bottom_right);
                break;

            case DOUBLE_LEFT:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_half_circle_left);
                break;

            case DOUBLE_RIGHT:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_half_circle_right);
                break;

            default:
                drawable = (GradientDrawable) getResources().getDrawable(R.drawable.shape_avatar_default);
                break;
        }

        return drawable;
    }

    /**
     * Pads the initials toward the corner of the matching quarter circle, for example
     * SINGLE_TOP_LEFT adds left and top padding; null, the half-circle fractions and others leave
     * the current padding unchanged.
     */
    private void setTextPadding(BitmapUtil.FractionType fractionType) {
        if (fractionType == null) {
            return;
        }

        switch (fractionType) {
            case SINGLE_TOP_LEFT:
                mTxtInitials.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_right_left),
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_top_bottom),
                        0,
                        0);
                break;

            case SINGLE_TOP_RIGHT:
                mTxtInitials.setPadding(
                        0,
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_top_bottom),
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_right_left),
                        0);
                break;

            case SINGLE_BOTTOM_LEFT:
                mTxtInitials.setPadding(
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_right_left),
                        0,
                        0,
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_top_bottom));
                break;

            case SINGLE_BOTTOM_RIGHT:
                mTxtInitials.setPadding(
                        0,
                        0,
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_right_left),
                        getResources().getDimensionPixelSize(R.dimen.common_avatar_xSmall_text_padding_top_bottom));
                break;

            default:
                break;
        }
    }
    
 }
