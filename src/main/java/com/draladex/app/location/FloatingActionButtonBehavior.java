/*
 * Moves a view attached through CoordinatorLayout up so that a Snackbar does not cover it.
 * CoordinatorLayout calls layoutDependsOn to pick Snackbar layouts as dependencies, then calls
 * onDependentViewChanged whenever one moves or resizes. That call sets the child's vertical
 * translation from the snackbar's position, and a detach listener puts the child back at zero once
 * the snackbar leaves the window.
 */
package com.draladex.app.location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.draladex.util.log.Log;
import com.google.android.material.snackbar.Snackbar;

public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<View> {

    /**
     * This (Context, AttributeSet) constructor is the one CoordinatorLayout uses when the behavior
     * is named in a layout file.
     */
    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, final View child, View dependency) {
        if (!(dependency instanceof Snackbar.SnackbarLayout)) {
            return true;
        }
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) dependency;
        // The child rises by the visible part of the snackbar: a 48px-high snackbar at translation
        // 0 gives -48, and as it slides down to translation 48 the result reaches 0; Math.min
        // keeps the value from going positive.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        snackbarLayout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Once the snackbar is gone the child returns to its resting place.
                child.setTranslationY(0);
            }
        });
        child.setTranslationY(translationY);
        Log.d("%d",(int)translationY);
        return true;
    }
}
