/*
 * A LinearLayout that inflates a data-bound empty-state layout into itself and binds itself as the
 * layout's variable, so the layout's title, message and action text come from this view's getters.
 * Init reads title, message and action strings and an illustration from XML attributes, and falls
 * back to default resources for any attribute that is not set. Each text setter replaces one
 * string field and then sets the binding variable again so the layout shows the new value. The
 * image, click-listener and hide methods work on the bound child views directly, so they need the
 * binding that init creates.
 */
package com.draladex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.databinding.EmptyScreenViewBinding;

/**
 * This custom view allows you to display a message in order to make the empty screens look more
 * beautiful. Title, message, action text and illustration can be set from layout attributes.
 */
public class EmptyScreenViews extends LinearLayout {

    /**
     * The layout reads these strings through the public getters below, not through any listener.
     */
    private String txtEmptyTitle;
    private String txtEmptyMessage;
    private String txtActionMessage;

    private EmptyScreenViewBinding mBinding;

    public ImageView getImage() {
        return mBinding.imgEmptyIllustration;
    }

    public String getTxtEmptyTitle() {
        return txtEmptyTitle;
    }

    public String getTxtEmptyMessage() {
        return txtEmptyMessage;
    }

    public String getTxtActionMessage() {
        return txtActionMessage;
    }

    public EmptyScreenViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public EmptyScreenViews(Context context) {
        super(context);
    }

    private void init(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EmptyScreenViews);

        // getResourceId returns the fallback resource id when the attribute is absent, so each
        // string always resolves to some resource.
        txtEmptyTitle = context.getString(a.getResourceId(R.styleable.EmptyScreenViews_emptyHeadline, R.string.album_empty_title));
        txtEmptyMessage = context.getString(a.getResourceId(R.styleable.EmptyScreenViews_emptyMessage, R.string.album_empty_text));
        txtActionMessage = context.getString(a.getResourceId(R.styleable.EmptyScreenViews_emptyAction, R.string.gallery_empty_action));

        Drawable image = context.getResources().getDrawable(a.getResourceId(R.styleable.EmptyScreenViews_emptyImage, R.drawable.gallery_ic_empty));
        // Every attribute read, the drawable included, happens before recycle, because the
        // TypedArray must not be used after it is recycled.
        a.recycle();

        // Inflate view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated layout becomes this view's child instead of being
        // returned detached.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.empty_screen_view, this, true);
        // Binding this object lets layout expressions call getTxtEmptyTitle and the other getters.
        mBinding.setEmptyScreen(this);
        if (image != null) {
            mBinding.imgEmptyIllustration.setImageDrawable(image);
        }
    }

    public void setTextMessage(int resId) {
        this.txtEmptyMessage = getResources().getString(resId);
        // The fields are plain strings, so setting the variable again is what makes the binding
        // read the changed message.
        mBinding.setEmptyScreen(this);
    }

    public void setTextMessage(String message) {
        this.txtEmptyMessage = message;
        mBinding.setEmptyScreen(this);
    }

    public void setProfileNameInMessage(String profileName, int rId) {
        // rId must be a format string that takes one argument; profileName fills it.
        this.txtEmptyMessage = getResources().getString(rId, profileName);
        mBinding.setEmptyScreen(this);
    }

    public void setTextTitle(int resId) {
        this.txtEmptyTitle = getResources().getString(resId);
        mBinding.setEmptyScreen(this);
    }

    public void setTextAction(int resId) {
        this.txtActionMessage = getResources().getString(resId);
        mBinding.setEmptyScreen(this);
    }

    public void setImageResource(int resId) {
        // Goes straight to the ImageView and bypasses the binding, so no rebind is needed.
        mBinding.imgEmptyIllustration.setImageResource(resId);
    }

    public void setActionClickListener(OnClickListener onClickListener) {
        mBinding.txtEmptyAction.setOnClickListener(onClickListener);
    }

    /**
     * GONE also frees the space the action text took in the layout.
     */
    public void hideActionMessage() {
        mBinding.txtEmptyAction.setVisibility(GONE);
    }
}
