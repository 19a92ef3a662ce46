/*
 * Exposes the two ImageViews of the write-back media item layout, a thumbnail and a remove button.
 * It provides factories that inflate R.layout.write_back_media_item or bind to a view already
 * inflated from it, returning the generated binding cast to this type. Overloads without a binding
 * component forward DataBindingUtil.getDefaultComponent() to the deprecated variants.
 */
package com.draladex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public abstract class WriteBackMediaItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnRemove;
    @NonNull
    public final ImageView imgThumbnail;

    /**
     * localFieldCount goes to ViewDataBinding, while both view handles stay fixed for the life of
     * the binding.
     */
    protected WriteBackMediaItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView btnRemove, ImageView imgThumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.btnRemove = btnRemove;
        this.imgThumbnail = imgThumbnail;
    }

    @NonNull
    public static WriteBackMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root provides layout params for the inflated view, which is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WriteBackMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WriteBackMediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.write_back_media_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WriteBackMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WriteBackMediaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and no attach, so no parent layout params are applied.
        return (WriteBackMediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.write_back_media_item, null, false, bindingComponent);
    }

    @NonNull
    public static WriteBackMediaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WriteBackMediaItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the binder mapper which generated class to build for view.
        return (WriteBackMediaItemBinding) bind(bindingComponent, view, R.layout.write_back_media_item);
    }
}
