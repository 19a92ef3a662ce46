package com.draladex.util.async;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.draladex.DralaDexApplication;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.log.Log;

/**
 * A retained fragment without view that runs a {@link Task} in the background and delivers its end
 * once an activity is attached again.
 */
public class TaskFragment extends Fragment {
	private final Task<?> mTask;
	private boolean mDone;
	private Throwable mThrowable;

	public TaskFragment() {
		this(null);
	}

	public TaskFragment(Task<?> p_task) {
		mTask = p_task;
		if (p_task != null) {
			p_task.mFragment = this;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		if (mTask == null) {
			// re-created by the system without its task: nothing to run
			getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
		}
	}

	/**
	 * Adds this fragment and starts the task.
	 */
	public void execute(FragmentManager p_fragmentManager) {
		p_fragmentManager.beginTransaction().add(this, null).commitAllowingStateLoss();
		DralaDexApplication.DRALADEX_ASYNCTASK_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				Throwable throwable = null;
				try {
					mTask.doInBackground();
				} catch (Throwable t) {
					Log.w(t, "doInBackground");
					throwable = t;
				}
				final Throwable result = throwable;
				HandlerUtil.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mDone = true;
						mThrowable = result;
						deliver();
					}
				});
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		deliver();
	}

	private void deliver() {
		if (!mDone || !isResumed()) {
			return;
		}
		mDone = false;
		if (mThrowable == null) {
			mTask.onPostExecuteOk();
		} else {
			mTask.onPostExecuteFail(mThrowable);
		}
		getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
	}
}
