/*
 * Activity that runs one activation call on a background task and then finishes with a result
 * code. The background step reads an ise2 value from OrangeManager, sends it through enableByISE2,
 * and keeps any failure reported to the future's callback. postExecute then maps success or the
 * failure type to a result code before finish.
 */
package com.draladex.customization.orange.app;

import android.os.Bundle;

import com.draladex.app.common.base.BaseActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.customization.orange.manager.OrangeManager;
import com.draladex.util.SimpleAsyncTask;
import com.draladex.util.log.Log;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.orange.FizOrangeApiDraladexIdAlreadyAssociatedException;
import com.dranero.orange.IOrangeApiFutured;
import com.dranero.orange.OrangeIntegrationStatusBean;

import java.util.concurrent.atomic.AtomicReference;

public class ActivationDialogActivity extends BaseActivity {

	/**
	 * Failure codes start at RESULT_FIRST_USER, so they never clash with RESULT_OK or
	 * RESULT_CANCELED.
	 */
	public static final int RESULT_ENABLE_BY_ISE2_FAILED_OTHER = RESULT_FIRST_USER;
	public static final int RESULT_ENABLE_BY_ISE2_FAILED_201 = RESULT_FIRST_USER + 1;
	public static final int RESULT_ENABLE_BY_ISE2_FAILED_202 = RESULT_FIRST_USER + 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivation();
	}

	private void startActivation() {
		SimpleAsyncTask task = new SimpleAsyncTask(thiz) {
			@Override
			protected void background() throws Exception {
				String ise2 = OrangeManager.get().getIse2(ActivationDialogActivity.this.thiz);
				// Without an ise2 there is nothing to send, so the task fails and ends with
				// RESULT_ENABLE_BY_ISE2_FAILED_OTHER.
				if (ise2 == null) {
					throw new Exception("ise2 is null, give up");
				}

				final IApiClientRequest request = ApiClientRequestFactory.newRequest();
				final IOrangeApiFutured orangeApi = request.getStub(IOrangeApiFutured.class);
				final FutureResult<OrangeIntegrationStatusBean> dataF = orangeApi.enableByISE2(ise2, false);

				// Holds the callback's exception so it can be checked after doRequest; an
				// AtomicReference is used because the anonymous callback can only capture
				// effectively final variables.
				final AtomicReference<Exception> exception = new AtomicReference<>();
				dataF.addCallback(new IFutureCallback<OrangeIntegrationStatusBean>() {

					@Override
					public void onResult(OrangeIntegrationStatusBean data) {
						Log.d("data=%s", data);
					}

					@Override
					public void onException(Exception e) {
						Log.w(e, "Could not make call");
						exception.set(e);
					}
				});

				try {
					// An exception thrown by doRequest itself is only logged, so the task fails
					// only if the callback recorded an exception.
					request.doRequest();
				} catch (Exception e) {
					Log.w(e, "Could not make call");
				}
				
				// Rethrow the failure reported by the callback so postExecute sees it
				if (exception.get() != null) {
					throw exception.get();
				}
			}

			@Override
			protected void postExecute(boolean success) {
				if (!success) {
					// For example, an already-associated id exception yields RESULT_FIRST_USER +
					// 2, and any other failure yields RESULT_FIRST_USER.
					if (getException() instanceof FizOrangeApiDraladexIdAlreadyAssociatedException) {
						ActivationDialogActivity.this.setResult(RESULT_ENABLE_BY_ISE2_FAILED_202);
					} else {
						ActivationDialogActivity.this.setResult(RESULT_ENABLE_BY_ISE2_FAILED_OTHER);
					}
				} else {
					ActivationDialogActivity.this.setResult(RESULT_OK);
				}
				ActivationDialogActivity.this.finish();
			}
		};
		task.execute();
	}
}
