/*
 * Concrete binding for geocoded_address_pick_fragment that turns the controller variable into
 * click listeners on the my-location and satellite buttons. setController stores the controller,
 * raises dirty bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2. executeBindings
 * takes and clears the flags under the lock. When either bit is set, it builds or reuses two
 * listener stubs and attaches them. Each stub holds the controller and forwards onClick to one of
 * its methods, so the stub objects are created once and reused across rebinds.
 */
package com.draladex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draladex.R;
import com.draladex.app.location.pick.GeocodedAddressPickFragment;

public class GeocodedAddressPickFragmentBindingImpl extends GeocodedAddressPickFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The two buttons are not listed here. They reach slots 1 and 2 through their own binding
        // tags, which the constructor clears, while the ids listed here fill slots 3 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.conTouchIntercept, 3);
        sViewsWithIds.put(R.id.vieCenterAnchor, 4);
        sViewsWithIds.put(R.id.conMarker, 5);
        sViewsWithIds.put(R.id.imgPin, 6);
        sViewsWithIds.put(R.id.icoPlaceTypeMap, 7);
        sViewsWithIds.put(R.id.imgAvatarView, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mControllerOnMyLocationClickAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl1 mControllerOnSatelliteClickedAndroidViewViewOnClickListener;

    public GeocodedAddressPickFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the two tagged buttons and the six ids at indices 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private GeocodedAddressPickFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the slots above. For example, R.id.conMarker was put at 5, so
        // bindings[5] becomes conMarker, and bindings[1] and bindings[2] become the two buttons.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.draladex.widget.TouchInterceptFrameLayout) bindings[3]
            , (com.draladex.widget.IconView) bindings[7]
            , (com.draladex.widget.AvatarView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // The buttons' binding tags are cleared once the views are held in fields.
        this.btnMyLocation.setTag(null);
        this.btnSatellite.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the invalidate-all bit. executeBindings tests it together with the
                // controller bit through mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the variable id this binding answers to. For example, setVariable(8, fragment)
        // calls setController and returns true, while any other id returns false to signal an
        // unknown variable.
        if (8 == variableId) {
            setController((GeocodedAddressPickFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable GeocodedAddressPickFragment Controller) {
        // The field is written before the lock is taken, and only the flag update is synchronized.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces property 8 to listeners registered on this binding. requestRebind then
        // schedules executeBindings to rebuild the click listeners.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setController arriving during the
        // pass raises a fresh bit and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener myLocationClickListener = null;
        android.view.View.OnClickListener controllerOnSatelliteClickedAndroidViewViewOnClickListener = null;
    
        // Mask 0x3 covers both the controller bit and the invalidate-all bit. After construction
        // the flags equal 0x2, so the first pass still builds the listeners.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null controller, both locals stay null, so the buttons below get null
                // listeners and any earlier ones are removed.
                if (mController != null) {
                    // The stub is created on first use and reused afterwards. setValue swaps in
                    // the current controller and returns the stub itself when that controller is
                    // non-null.
                    myLocationClickListener = (((mControllerOnMyLocationClickAndroidViewViewOnClickListener == null) ? (mControllerOnMyLocationClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mControllerOnMyLocationClickAndroidViewViewOnClickListener).setValue(mController));
                    controllerOnSatelliteClickedAndroidViewViewOnClickListener = (((mControllerOnSatelliteClickedAndroidViewViewOnClickListener == null) ? (mControllerOnSatelliteClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mControllerOnSatelliteClickedAndroidViewViewOnClickListener).setValue(mController));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs whenever either bit is set, including when the controller is null. In that
            // case the listeners are cleared rather than left pointing at an old controller.
            this.btnMyLocation.setOnClickListener(myLocationClickListener);
            this.btnSatellite.setOnClickListener(controllerOnSatelliteClickedAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private GeocodedAddressPickFragment value;
        /**
         * The stored value is always replaced, but the return value is null for a null controller,
         * so callers can use the result directly as "no listener".
         */
        public OnClickListenerImpl setValue(GeocodedAddressPickFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the controller's onMyLocationClick.
            this.value.onMyLocationClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private GeocodedAddressPickFragment value;
        /**
         * Same contract as OnClickListenerImpl.setValue: stores the value and returns null for
         * null, otherwise this stub.
         */
        public OnClickListenerImpl1 setValue(GeocodedAddressPickFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the controller's onSatelliteClicked.
            this.value.onSatelliteClicked(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
