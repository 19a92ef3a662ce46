/*
 * Shows the tasks what's-new screen through data binding and closes it when the accept button is
 * tapped.
 */
package com.draladex.app.task;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.databinding.ActivityTasksWhatsnewBinding;

public class TasksWhatsNewActivity extends BaseActivity {

    ActivityTasksWhatsnewBinding binding;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        super.onInitViews(savedInstanceState);
        // The layout is set through DataBindingUtil, so the accept button is reached as a binding
        // field.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tasks_whatsnew);
        binding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Finishes the screen the same way as the accept button, for any view wired to this handler.
     */
    public void onClose(View view) {
        finish();
    }
}
