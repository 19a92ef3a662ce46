/*
 * Shows the about screen: tinted logo, app name with version name and code, and a list of two
 * entries that open WebViewActivity with a URL and a title. A list click starts the item's intent,
 * or runs its runnable when the intent is null. The options menu sends app logs by mail, wat shows
 * a Glide-loaded image after enough calls, and onClick opens a fixed URL in a viewer.
 */
package com.draladex.app.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.draladex.DralaDexApplication;
import com.draladex.GlideApp;
import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.webview.WebViewActivity;
import com.draladex.databinding.AboutBinding;
import com.draladex.util.LogUtil;

public class AboutActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private AboutBinding mBinding;
    private AboutAdapter adapter;
    private int mCounter;

    @Override
    protected void onInitViews(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.about);
        int colorWhite = ContextCompat.getColor(this, R.color.common_white);
        int colorBlack = ContextCompat.getColor(this, R.color.black_85);
        // 'ic_draladex_logo_flat' is black so we opted for black
        mBinding.imgLogo.setIconColor(R.color.black_85);
        mBinding.setHeaderTextColor(colorBlack);
        // Produces the app name, a space, then about_version filled with the version name (turned
        // into a string, "null" if absent) and the version code.
        mBinding.txtVersion.setText(String.format("%s %s", getString(R.string.applicationName),
                getString(R.string.about_version, DralaDexApplication.getApplicationManager().getVersionName() + "", DralaDexApplication.getApplicationManager().getVersionCode())));

        adapter = new AboutAdapter(this);

        Intent privacy = new Intent(this, WebViewActivity.class);
        privacy.setData(Uri.parse(getString(R.string.url_privacy)));
        privacy.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.account_create_terms_link_privacy));
        // The same string resource serves as the list label and as the web page title.
        adapter.add(new AboutItem(privacy, R.string.account_create_terms_link_privacy, R.drawable.ic_password_24dp));

        Intent terms = new Intent(this, WebViewActivity.class);
        terms.setData(Uri.parse(getString(R.string.url_termsAndConditions)));
        terms.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.terms_title));
        // The list label uses about_terms while the opened page's title uses terms_title.
        adapter.add(new AboutItem(terms, R.string.about_terms, R.drawable.ic_terms_24dp));



        mBinding.aboutList.setAdapter(adapter);
        mBinding.aboutList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AboutItem item = adapter.getItem(position);
        // An item with a null intent must carry a runnable, or this throws; both items added above
        // use intents.
        if (item.intent == null) {
            item.runnable.run();
        } else {
            startActivity(item.intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.about, menu);
        // Returns the superclass result after inflating the about menu into it.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sendLogs:
                // Returns true to mark the item handled; other ids fall through to the superclass.
                LogUtil.sendAppLogsByMail(this, "support@app.example");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void wat(View view) {
        // Post-increment compares the old count, so calls 1 to 9 see 0 to 8 and do nothing, and
        // the 10th and every later call show the image.
        if (mCounter++ > 8) {
            onShow();
        }
    }

    private void onShow() {
        mBinding.img.setVisibility(View.VISIBLE);
        GlideApp.with(this).load("http://goo.gl/qMfmG7").into(mBinding.img);
        // The image stays disabled for 1000 ms and is then re-enabled by a runnable posted to the
        // view.
        mBinding.img.setEnabled(false);
        mBinding.img.postDelayed(new Runnable() {

            @Override
            public void run() {
                mBinding.img.setEnabled(true);
            }
        }, 1000);
    }

    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://bit.ly/J02Scd"));
        startActivity(intent);
    }

}
