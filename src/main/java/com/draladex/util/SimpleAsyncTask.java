/*
 * Runs work off the UI thread on the app's AsyncTask executor and reports success as a Boolean to
 * postExecute. The work comes from a Runnable or an override of background. Any Throwable is
 * logged with the stack captured at construction, stored for getException, and turns the result
 * false. postExecute runs only while the activity is still alive, and the activity reference is
 * dropped either way.
 */
package com.draladex.util;

import android.os.AsyncTask;

import com.draladex.DralaDexApplication;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.future.IConsumer;

import java.util.concurrent.RejectedExecutionException;

public class SimpleAsyncTask extends AsyncTask<Void, Void, Boolean> {

    private final Exception mCallerStackTrace;
    protected BaseActivity mActivity;
    private Throwable mException;
    private Runnable backgroundLambda;
    private IConsumer<Boolean> postExecuteLambda;

    public SimpleAsyncTask(BaseActivity aActivity) {
        mCallerStackTrace = new Exception();
        mActivity = aActivity;
    }

    public SimpleAsyncTask(BaseActivity aActivity, Runnable backgroundLambda, IConsumer<Boolean> postExecuteLambda) {
        this(aActivity);
        this.backgroundLambda = backgroundLambda;
        this.postExecuteLambda = postExecuteLambda;
    }

    @Override
    protected Boolean doInBackground(Void... aParams) {
        try {
            background();
        } catch (Throwable e) {
            Log.w(e, "doInBackground");
            Log.w(mCallerStackTrace, "Caller stack trace: ");
            mException = e;
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aResult) {
        // A null activity always lets postExecute run; mActivity is cleared before the follow-up
        // code runs.
        if (mActivity == null || mActivity.isStillALive()) { // run the code only if activity is still 'alive' (not destroyed )
            final Boolean result = aResult;
            mActivity = null;
            postExecute(result);
        } else { // activity is dead, don't run the code!
            mActivity = null;
        }
    }

    protected void postExecute(boolean aResult) {
        if( postExecuteLambda != null)
            postExecuteLambda.accept(aResult);
    }

    /**
     * Subclasses built with the one-argument constructor override this, since backgroundLambda is
     * then null.
     */
    protected void background() throws Exception {
        backgroundLambda.run();
    }

    public Throwable getException() {
        return mException;
    }


    public void execute() {
        try {
            executeOnExecutor(DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR);
        } catch (RejectedExecutionException exception) {
            Log.w(exception,"Could not start a thread");
            // A rejected start reports failure at once on the calling thread, without the activity
            // check.
            postExecute(false);
        }
    }


}
