/*
 * Holds what a map marker stands for, either a place or a family member depending on which
 * constructor was used, with the other left null; both icons stay null until the caller assigns
 * them.
 */
package com.draladex.app.location;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.dranero.fiz.api.account.IExtendedFamilyMember;
import com.dranero.fiz.api.place.IPlace;

public class MarkerData {
    public IPlace place;
    public IExtendedFamilyMember member;
    public BitmapDescriptor iconSelected;
    public BitmapDescriptor iconRegular;

    public MarkerData(IExtendedFamilyMember m) {
        this.member = m;
    }

    public MarkerData(IPlace p) {
        this.place = p;
    }
}
