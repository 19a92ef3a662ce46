/*
 * Base fragment that finds a typed callbacks object when it attaches and keeps it until it
 * detaches, and offers toast shortcuts. On attach, the parent fragment, or else the host context,
 * is used directly as the callbacks or, if it implements ICallbackProvider, asked to supply them.
 * The toast methods go through ToastHelper only while the fragment has an activity.
 */
package com.draladex.app.common.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.draladex.app.common.ToastHelper;

public class BaseFragment<C> extends Fragment {

  /**
   * Volatile so a value written on one thread is seen by readers on others; null while the
   * fragment is detached.
   */
  private volatile C mCallbacks;

  /**
   * Resolves the callbacks from the parent fragment if there is one, otherwise from the context.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // Callbacks set before attach, for example through setCallbacks, are kept rather than
    // overwritten.
    if (getCallbacks() == null) {
      Object target = activity;
      if (getParentFragment() != null) {
        target = getParentFragment();
      }
      if (target instanceof ICallbackProvider) {
        setCallbackProvider((ICallbackProvider) target);
      } else {
        setCallbacks((C) target);
      }
    }
  }

  @Override
  public void onDetach() {
    setCallbacks(null);
    super.onDetach();
  }

  public C getCallbacks() {
    return mCallbacks;
  }

  @SuppressWarnings("unchecked")
  protected void setCallbackProvider(ICallbackProvider callback) {
    setCallbacks((C) callback.provide(this));
  }

  protected void setCallbacks(C callbacks) {
    this.mCallbacks = callbacks;
  }

  public boolean isStillAlive() {
    return isAdded() && !getActivity().isFinishing();
  }

  public interface ICallbackProvider {
    Object provide(BaseFragment baseFragment);
  }

  public void shortToast(String msg) {
    if (getActivity() != null) {
      ToastHelper.get().shortToast(msg);
    }
  }

  public void shortToast(int id) {
    if (getActivity() != null) {
      ToastHelper.get().shortToast(id);
    }
  }

  public void longToast(String msg) {
    if (getActivity() != null) {
      ToastHelper.get().longToast(msg);
    }
  }

  public void longToast(int id) {
    if (getActivity() != null) {
      ToastHelper.get().longToast(id);
    }
  }

}
