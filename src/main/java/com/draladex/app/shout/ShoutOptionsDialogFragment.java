/*
 * Shows a long-press options list for one wall message and carries out the chosen action: copying
 * its text, opening the editor, or deleting it through the backend. newInstance packs the message
 * and two flags into the fragment arguments and keeps the host activity in a field. onCreateDialog
 * reads them back, builds the item list from the message rights, and the click listener maps the
 * tapped position to an action. Edit and delete items appear only when fromWall is true, and
 * finishDelete decides whether a successful delete sends a reload broadcast or closes the host
 * activity.
 */
package com.draladex.app.shout;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.draladex.R;
import com.draladex.app.common.base.BaseActivity;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.shout.edit.ShoutEditActivity;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.databinding.ShoutOptionsFragmentBinding;
import com.draladex.util.RequestWithDialog;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.core.future.IFutureCallback;

import java.util.ArrayList;

public class ShoutOptionsDialogFragment extends DialogFragment {


    ShoutOptionsFragmentBinding binding;
    IWallMessage message;
    Boolean comingFromWall;

    /**
     * Host activity used for snackbars, reload broadcasts and finish; newInstance sets it but it
     * is not in the arguments, so onCreateDialog falls back to getActivity() when it is null.
     */
    BaseActivity context;

    public void setContext(BaseActivity context){
        this.context = context;
    }

    /**
     * finishDelete and fromWall are unboxed by putBoolean, so passing a null Boolean for either
     * throws a NullPointerException here.
     */
    public static ShoutOptionsDialogFragment newInstance(final IWallMessage message, final Boolean finishDelete, BaseActivity context, final Boolean fromWall) {
        final ShoutOptionsDialogFragment frag = new ShoutOptionsDialogFragment();
        frag.setContext(context);
        final Bundle args = new Bundle();
        args.putSerializable("message", message);
        args.putBoolean("finishDelete", finishDelete);
        args.putBoolean("fromWall", fromWall);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (context == null) context = (BaseActivity) getActivity();
        builder.setTitle(getString(R.string.shout_option_dialog_title));

        ArrayList<String> choiceList = new ArrayList();
        choiceList.add(getString(R.string.shout_option_dialog_copy));
        // The message field is filled here from the arguments, so it holds a value only once the
        // dialog has been created.
        message = (IWallMessage) getArguments().getSerializable("message");
        comingFromWall = getArguments().getBoolean("fromWall");
        // Items go in the order copy, edit, delete, and an item left out for lack of rights shifts
        // later ones down: with only the delete right the list is copy at 0 and delete at 1.
        if (comingFromWall) {
            if(message.getRights().getCanUpdate() != null && message.getRights().getCanUpdate())
                choiceList.add(getString(R.string.shout_option_dialog_edit));
            if(message.getRights().getCanDelete() != null && message.getRights().getCanDelete())
                choiceList.add(getString(R.string.shout_option_dialog_delete_note));
        }

        // The listener receives a position in choiceList rather than a fixed action id, which is
        // why case 1 has to check the update right again.
        builder.setItems(choiceList.toArray(new CharSequence[choiceList.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                switch (which) {
                    case 0:
                        // Copies the raw message text under an empty clip label, closes the
                        // dialog, then shows a green confirmation snackbar through the host
                        // activity.
                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("", message.getText());
                        clipboard.setPrimaryClip(clip);
                        ShoutOptionsDialogFragment.this.dismiss();
                        BaseActivity.broadCastSnackBarText(context.getString(R.string.shout_text_copied), context, R.color.draladex_green);
                        break;
                    case 1:
                        // When the update right holds, position 1 is the edit item and the break
                        // ends the case; otherwise execution continues into the delete code of
                        // case 2.
                        if (message.getRights().getCanUpdate() != null && message.getRights().getCanUpdate()) {
                            final Intent intentEdit = new Intent(getActivity(), ShoutEditActivity.class);
                            intentEdit.putExtra("message", message);
                            startActivity(intentEdit);
                            break;
                        }
                        // Without edit rights, item 1 is the delete option
                    case 2:
                        // A fresh request gets the delete of this message registered on it, then
                        // RequestWithDialog runs that request with an ongoing and a failure
                        // message.
                        final CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
                        // This local reads the message from the arguments again and shadows the
                        // field of the same name.
                        final IWallMessage message = (IWallMessage) getArguments().getSerializable("message");
                        DataAccessFactory.getDataAccess().wallMessageDelete(request, message.getMetaId());
                        RequestWithDialog.getBuilder()
                                .messageOngoing(R.string.shout_detail_deleting)
                                .messageFail(R.string.shout_detail_delete_fail)
                                .callback(new IFutureCallback<Boolean>() {
                                    @Override
                                    public void onResult(final Boolean result) {
                                        // The Handler is created on the thread running onResult,
                                        // and the snackbar is posted one second later, so dismiss
                                        // and the reload or finish below have already run by then.
                                        final Handler handler = new Handler();
                                        handler.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                BaseActivity.broadCastSnackBarText(context.getString(R.string.shout_detail_delete_success), context, R.color.draladex_green);
                                            }
                                        }, 1000);

                                        dismiss();
                                        // finishDelete counts as false when absent: false sends a
                                        // reload broadcast with CACHE_AND_NETWORK_FORCE, true
                                        // finishes the host activity instead.
                                        if (!getArguments().getBoolean("finishDelete", false)) {
                                            DataActivity.sendReloadBroadcast(context, CacheControl.CACHE_AND_NETWORK_FORCE);
                                        } else {
                                            context.finish();
                                        }
                                    }

                                    @Override
                                    public void onException(final Exception ex) {
                                        // On failure only the dialog is dismissed; no snackbar,
                                        // reload or finish follows.
                                        dismiss();
                                        return;
                                    }
                                })
                                .finishOnSuccess(false)
                                .build()
                                .doIt((BaseActivity) getActivity(), request);
                        break;
                    default:
                        break;
                }

            }
        });
        // show() creates and displays the dialog and returns it, so the fragment hands back an
        // AlertDialog that is already showing.
        return builder.show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
