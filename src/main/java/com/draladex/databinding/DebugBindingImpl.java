/*
 * Builds the debug layout's binding from an inflated view tree. The public constructor asks
 * mapBindings for a 36-slot array, and the private constructor casts slots 1 to 35 into the
 * parent's fields and keeps slot 0 as the root ScrollView. No variables or observed fields exist,
 * so the only state is mDirtyFlags. It starts at all ones, the constructor's invalidateAll sets it
 * to 0x1 and schedules a rebind, and executeBindings resets it to 0 without updating any view.
 */
package com.draladex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;

public class DebugBindingImpl extends DebugBinding {

    /**
     * Null, so mapBindings resolves no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot numbered 1 to 35, leaving slot 0 for the root; every number here
     * must match an index read in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btnSendLogs, 1);
        sViewsWithIds.put(R.id.btnViewLogs, 2);
        sViewsWithIds.put(R.id.txtMccMnc, 3);
        sViewsWithIds.put(R.id.txtOperator, 4);
        sViewsWithIds.put(R.id.btnResetAllPopups, 5);
        sViewsWithIds.put(R.id.btnResetFamilyScope, 6);
        sViewsWithIds.put(R.id.chkForceTutorial, 7);
        sViewsWithIds.put(R.id.chkSimulateBadNetwork, 8);
        sViewsWithIds.put(R.id.chkUseProxy, 9);
        sViewsWithIds.put(R.id.radUseRealMccMnc, 10);
        sViewsWithIds.put(R.id.radSimulateOrangeMccMnc, 11);
        sViewsWithIds.put(R.id.radSimulateVerizonMccMnc, 12);
        sViewsWithIds.put(R.id.radSimulateTMobileMccMnc, 13);
        sViewsWithIds.put(R.id.radSimulateSprintMccMnc, 14);
        sViewsWithIds.put(R.id.radSimulateTelekomAlbaniaMccMnc, 15);
        sViewsWithIds.put(R.id.radSimulateEagleAlbaniaMccMnc, 16);
        sViewsWithIds.put(R.id.radSimulateVivoMccMnc, 17);
        sViewsWithIds.put(R.id.radSimulateNonExistingMccMnc, 18);
        sViewsWithIds.put(R.id.chkSimulateNoTelephony, 19);
        sViewsWithIds.put(R.id.txtStatus, 20);
        sViewsWithIds.put(R.id.btnClear, 21);
        sViewsWithIds.put(R.id.edtMsisdn, 22);
        sViewsWithIds.put(R.id.edtPassword, 23);
        sViewsWithIds.put(R.id.btnAutoFill, 24);
        sViewsWithIds.put(R.id.btnRequestCookie, 25);
        sViewsWithIds.put(R.id.btnSendSmsByApi, 26);
        sViewsWithIds.put(R.id.btnSendSmsByIntent, 27);
        sViewsWithIds.put(R.id.btnCrash, 28);
        sViewsWithIds.put(R.id.btnCreateEvents, 29);
        sViewsWithIds.put(R.id.edtOAuthAccessToken, 30);
        sViewsWithIds.put(R.id.edtUniqueDeviceId, 31);
        sViewsWithIds.put(R.id.edtAccountId, 32);
        sViewsWithIds.put(R.id.btnSaveOAuthAccessToken, 33);
        sViewsWithIds.put(R.id.btnSprintMsisdnAutoProvisioning, 34);
        sViewsWithIds.put(R.id.btnSprintResetTrialSeenPopup, 35);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public DebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the 35 id-mapped views plus the root; the highest index read, 35, needs an array
        // at least this long.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private DebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's grouped, alphabetical parameter order, not slot order. For
        // example, btnAutoFill is passed first from slot 24, and btnSendLogs, slot 1, is passed
        // ninth. Each cast type must match the parameter type, including the com.draladex.widget
        // classes.
        super(bindingComponent, root, 0
            , (com.draladex.widget.Button) bindings[24]
            , (com.draladex.widget.Button) bindings[21]
            , (com.draladex.widget.Button) bindings[28]
            , (com.draladex.widget.Button) bindings[29]
            , (com.draladex.widget.Button) bindings[25]
            , (com.draladex.widget.Button) bindings[5]
            , (com.draladex.widget.Button) bindings[6]
            , (com.draladex.widget.Button) bindings[33]
            , (com.draladex.widget.Button) bindings[1]
            , (com.draladex.widget.Button) bindings[26]
            , (com.draladex.widget.Button) bindings[27]
            , (com.draladex.widget.Button) bindings[34]
            , (com.draladex.widget.Button) bindings[35]
            , (com.draladex.widget.Button) bindings[2]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[22]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[31]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[18]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[10]
            , (com.draladex.widget.TextView) bindings[3]
            , (com.draladex.widget.TextView) bindings[4]
            , (com.draladex.widget.TextView) bindings[20]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the root's tag after mapping, then setRootTag attaches this binding to the root
        // so DataBindingUtil can return it later for the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under this object's lock, then requestRebind schedules a pass of
     * executeBindings, which clears it again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings write it under. It
     * is true from construction until the first binding pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true for every variable id but keeps nothing; this binding has no variable fields.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * False for every change: with 0 local fields passed to the parent, no observable is
     * registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, so the views keep whatever the layout and callers set on them.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
