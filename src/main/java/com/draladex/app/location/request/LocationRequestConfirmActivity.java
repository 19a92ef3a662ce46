/*
 * Shows a yes/close confirmation for one family member, passed in the "profile" extra, and reports
 * the choice to the caller that started it for a result. Yes returns RESULT_OK with the same
 * member under "member". The close icon and back both return RESULT_CANCELED. All three paths
 * finish the activity.
 */
package com.draladex.app.location.request;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.widget.AvatarView;
import com.draladex.widget.Button;
import com.dranero.fiz.api.account.IExtendedFamilyMember;

public class LocationRequestConfirmActivity extends BaseActivity {

  private static final String PREFIX = LocationRequestConfirmActivity.class.getName() + ".";

  public static final String  MODE_ALWAYS = PREFIX + "ALWAYS";

  public static final String  MODE_NEVER = PREFIX + "NEVER";

  private IExtendedFamilyMember mProfile;

  @Override
  protected void onCreate(Bundle pSavedInstanceState) {
    super.onCreate(pSavedInstanceState);

    setContentView(R.layout.location_sharing_requests_dialog_contents);

    // Precondition: the caller must put a Serializable IExtendedFamilyMember under "profile",
    // because the title and avatar read it right away.
    mProfile = (IExtendedFamilyMember) getIntent().getSerializableExtra("profile");

    // Display title and question
    TextView txtTitle = findViewById(R.id.txtTitle);
    txtTitle.setText(getString(R.string.location_map_requestSharingDialog_confirmation_message, mProfile.getFirstName()));
    TextView txtMessage = findViewById(R.id.txtMessage);
    // The shared dialog layout is reused. The question is carried by the title, so the message
    // line is hidden.
    txtMessage.setVisibility(View.GONE);
    // Profile avatar
    AvatarView vieAvatar = findViewById(R.id.vieAvatar);
    vieAvatar.fill(mProfile);

    ((Button)findViewById(R.id.btnAccept)).setText(R.string.common_yes);

    findViewById(R.id.btnAccept).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p_view) {
        Intent intent = new Intent();
        // The member is echoed back so that the caller's result handler knows who was confirmed
        // without keeping its own copy.
        intent.putExtra("member", mProfile);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });

    findViewById(R.id.icoCloseRequest).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View p_view) {
        setResult(Activity.RESULT_CANCELED);
        finish();
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back is treated the same as the close icon.
    setResult(Activity.RESULT_CANCELED);
    finish();
  }
}
