/*
 * Holds typed references to the 35 views of the debug layout and provides the static inflate and
 * bind factories for it. There are fourteen buttons and three text views of com.draladex.widget
 * classes, plus four check boxes, five edit texts and nine radio buttons from android.widget. The
 * factories without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those inflate or bind R.layout.debug through ViewDataBinding and cast the result. A
 * subclass finds the views and passes them to the protected constructor, which stores each in a
 * final field exactly once.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DebugBinding extends ViewDataBinding {
    /**
     * The fourteen button fields are typed com.draladex.widget.Button, not android.widget.Button.
     * The layout must declare that class for these ids, or the cast made when the concrete binding
     * is built throws ClassCastException.
     */
    @NonNull
    public final com.draladex.widget.Button btnAutoFill;
    @NonNull
    public final com.draladex.widget.Button btnClear;
    @NonNull
    public final com.draladex.widget.Button btnCrash;
    @NonNull
    public final com.draladex.widget.Button btnCreateEvents;
    @NonNull
    public final com.draladex.widget.Button btnRequestCookie;
    @NonNull
    public final com.draladex.widget.Button btnResetAllPopups;
    @NonNull
    public final com.draladex.widget.Button btnResetFamilyScope;
    @NonNull
    public final com.draladex.widget.Button btnSaveOAuthAccessToken;
    @NonNull
    public final com.draladex.widget.Button btnSendLogs;
    @NonNull
    public final com.draladex.widget.Button btnSendSmsByApi;
    @NonNull
    public final com.draladex.widget.Button btnSendSmsByIntent;
    @NonNull
    public final com.draladex.widget.Button btnSprintMsisdnAutoProvisioning;
    @NonNull
    public final com.draladex.widget.Button btnSprintResetTrialSeenPopup;
    @NonNull
    public final com.draladex.widget.Button btnViewLogs;
    /**
     * Four check boxes; the binding only exposes them and neither reads nor writes their checked
     * state.
     */
    @NonNull
    public final android.widget.CheckBox chkForceTutorial;
    @NonNull
    public final android.widget.CheckBox chkSimulateBadNetwork;
    @NonNull
    public final android.widget.CheckBox chkSimulateNoTelephony;
    @NonNull
    public final android.widget.CheckBox chkUseProxy;
    /**
     * Five edit texts; their text is bound to no variable, so callers read and write it directly
     * on these fields.
     */
    @NonNull
    public final android.widget.EditText edtAccountId;
    @NonNull
    public final android.widget.EditText edtMsisdn;
    @NonNull
    public final android.widget.EditText edtOAuthAccessToken;
    @NonNull
    public final android.widget.EditText edtPassword;
    @NonNull
    public final android.widget.EditText edtUniqueDeviceId;
    /**
     * Nine radio buttons; this class only holds the references and does not group them or track
     * which is checked.
     */
    @NonNull
    public final android.widget.RadioButton radSimulateEagleAlbaniaMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateNonExistingMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateOrangeMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateSprintMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateTMobileMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateTelekomAlbaniaMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateVerizonMccMnc;
    @NonNull
    public final android.widget.RadioButton radSimulateVivoMccMnc;
    @NonNull
    public final android.widget.RadioButton radUseRealMccMnc;
    /**
     * The three text views use com.draladex.widget.TextView, which the layout must match for the
     * same cast reason as the buttons.
     */
    @NonNull
    public final com.draladex.widget.TextView txtMccMnc;
    @NonNull
    public final com.draladex.widget.TextView txtOperator;
    @NonNull
    public final com.draladex.widget.TextView txtStatus;
    /**
     * All 35 views come in as parameters in alphabetical order of field name, which also groups
     * them by prefix: buttons, check boxes, edit texts, radio buttons, then text views.
     * _localFieldCount is forwarded to ViewDataBinding.
     */
    protected DebugBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.draladex.widget.Button btnAutoFill
        , com.draladex.widget.Button btnClear
        , com.draladex.widget.Button btnCrash
        , com.draladex.widget.Button btnCreateEvents
        , com.draladex.widget.Button btnRequestCookie
        , com.draladex.widget.Button btnResetAllPopups
        , com.draladex.widget.Button btnResetFamilyScope
        , com.draladex.widget.Button btnSaveOAuthAccessToken
        , com.draladex.widget.Button btnSendLogs
        , com.draladex.widget.Button btnSendSmsByApi
        , com.draladex.widget.Button btnSendSmsByIntent
        , com.draladex.widget.Button btnSprintMsisdnAutoProvisioning
        , com.draladex.widget.Button btnSprintResetTrialSeenPopup
        , com.draladex.widget.Button btnViewLogs
        , android.widget.CheckBox chkForceTutorial
        , android.widget.CheckBox chkSimulateBadNetwork
        , android.widget.CheckBox chkSimulateNoTelephony
        , android.widget.CheckBox chkUseProxy
        , android.widget.EditText edtAccountId
        , android.widget.EditText edtMsisdn
        , android.widget.EditText edtOAuthAccessToken
        , android.widget.EditText edtPassword
        , android.widget.EditText edtUniqueDeviceId
        , android.widget.RadioButton radSimulateEagleAlbaniaMccMnc
        , android.widget.RadioButton radSimulateNonExistingMccMnc
        , android.widget.RadioButton radSimulateOrangeMccMnc
        , android.widget.RadioButton radSimulateSprintMccMnc
        , android.widget.RadioButton radSimulateTMobileMccMnc
        , android.widget.RadioButton radSimulateTelekomAlbaniaMccMnc
        , android.widget.RadioButton radSimulateVerizonMccMnc
        , android.widget.RadioButton radSimulateVivoMccMnc
        , android.widget.RadioButton radUseRealMccMnc
        , com.draladex.widget.TextView txtMccMnc
        , com.draladex.widget.TextView txtOperator
        , com.draladex.widget.TextView txtStatus
    ) {
        // The superclass is initialized first; the assignments after it are the only writes to
        // these final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAutoFill = btnAutoFill;
        this.btnClear = btnClear;
        this.btnCrash = btnCrash;
        this.btnCreateEvents = btnCreateEvents;
        this.btnRequestCookie = btnRequestCookie;
        this.btnResetAllPopups = btnResetAllPopups;
        this.btnResetFamilyScope = btnResetFamilyScope;
        this.btnSaveOAuthAccessToken = btnSaveOAuthAccessToken;
        this.btnSendLogs = btnSendLogs;
        this.btnSendSmsByApi = btnSendSmsByApi;
        this.btnSendSmsByIntent = btnSendSmsByIntent;
        this.btnSprintMsisdnAutoProvisioning = btnSprintMsisdnAutoProvisioning;
        this.btnSprintResetTrialSeenPopup = btnSprintResetTrialSeenPopup;
        this.btnViewLogs = btnViewLogs;
        this.chkForceTutorial = chkForceTutorial;
        this.chkSimulateBadNetwork = chkSimulateBadNetwork;
        this.chkSimulateNoTelephony = chkSimulateNoTelephony;
        this.chkUseProxy = chkUseProxy;
        this.edtAccountId = edtAccountId;
        this.edtMsisdn = edtMsisdn;
        this.edtOAuthAccessToken = edtOAuthAccessToken;
        this.edtPassword = edtPassword;
        this.edtUniqueDeviceId = edtUniqueDeviceId;
        this.radSimulateEagleAlbaniaMccMnc = radSimulateEagleAlbaniaMccMnc;
        this.radSimulateNonExistingMccMnc = radSimulateNonExistingMccMnc;
        this.radSimulateOrangeMccMnc = radSimulateOrangeMccMnc;
        this.radSimulateSprintMccMnc = radSimulateSprintMccMnc;
        this.radSimulateTMobileMccMnc = radSimulateTMobileMccMnc;
        this.radSimulateTelekomAlbaniaMccMnc = radSimulateTelekomAlbaniaMccMnc;
        this.radSimulateVerizonMccMnc = radSimulateVerizonMccMnc;
        this.radSimulateVivoMccMnc = radSimulateVivoMccMnc;
        this.radUseRealMccMnc = radUseRealMccMnc;
        this.txtMccMnc = txtMccMnc;
        this.txtOperator = txtOperator;
        this.txtStatus = txtStatus;
    }
    /**
     * root supplies layout parameters and, when attachToRoot is true, receives the inflated debug
     * view as a child.
     */
    @NonNull
    public static DebugBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component is passed through as an untyped Object to inflateInternal with R.layout.debug, and
     * the returned binding is cast to this type.
     */
    @Deprecated
    @NonNull
    public static DebugBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((DebugBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.debug, root, attachToRoot, component));
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static DebugBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DebugBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ((DebugBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.draladex.R.layout.debug, null, false, component));
    }
    /**
     * Wraps a view already inflated from R.layout.debug instead of inflating new ones; the given
     * view is taken as that layout's root.
     */
    @NonNull
    public static DebugBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * component goes first, as ViewDataBinding's static bind expects, along with the layout id
     * that selects the binding class.
     */
    @Deprecated
    @NonNull
    public static DebugBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DebugBinding)bind(component, view, com.draladex.R.layout.debug);
    }
}
