/*
 * Loading pane that inflates its content layout, either loading_pane by default or the one named
 * by the loadingLayout attribute, and starts with the loadinPane_contents view hidden. After
 * DELAY_SHOW_LOADING milliseconds the contents become visible with a fade-in lasting
 * SHOW_LOADING_FADE milliseconds, so loads shorter than the delay never show them. The fragment
 * bases compare against the same delay when they decide whether to fade the pane out.
 */
package com.draladex.app.common.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.draladex.DralaDexApplication;
import com.draladex.R;
import com.draladex.util.handler.HandlerUtil;

public class LoadingPaneView extends LinearLayout {

  /** Delay before the loading contents are shown. */
  public static final int DELAY_SHOW_LOADING = 800;

  /**
   * Length of the fade-in in milliseconds, applied once the delay has passed.
   */
  private static final int SHOW_LOADING_FADE = 2000;

  public LoadingPaneView(Context context) {
    super(context);
    init(context, null);
  }

  public LoadingPaneView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public LoadingPaneView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    int resId = R.layout.loading_pane;
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingPaneView);
      // When loadingLayout is not set, the default loading_pane layout is used.
      resId = typedArray.getResourceId(R.styleable.LoadingPaneView_loadingLayout, R.layout.loading_pane);
      // Returns the TypedArray for reuse; it must not be read after this.
      typedArray.recycle();
    }
    View root = LayoutInflater.from(context).inflate(resId, this, true);
    // The inflated layout must contain loadinPane_contents; it is hidden before the delayed reveal
    // is posted.
    final View loadingPaneContents = root.findViewById(R.id.loadinPane_contents);
    loadingPaneContents.setVisibility(GONE);
    HandlerUtil.getMainHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        loadingPaneContents.setVisibility(View.VISIBLE);
        Animation fade = AnimationUtils.loadAnimation(DralaDexApplication.getApplication(), android.R.anim.fade_in);
        fade.setDuration(SHOW_LOADING_FADE);
        loadingPaneContents.startAnimation(fade);
      }
    }, DELAY_SHOW_LOADING);
  }
}
