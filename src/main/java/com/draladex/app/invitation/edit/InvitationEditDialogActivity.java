/*
 * Shows the invitation editor as a dialog: it sets the dialog flag after base initialisation and
 * applies a dialog theme.
 */
package com.draladex.app.invitation.edit;

import android.os.Bundle;

import com.draladex.R;

public class InvitationEditDialogActivity extends InvitationEditActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        mDisplayAsDialog = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, which builds the views using the current
        // theme.
        setTheme(R.style.Theme_DralaDex2_Dialog_Invitation);
        super.onCreate(savedInstanceState);
    }
}
