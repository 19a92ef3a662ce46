/*
 * Callbacks a place-picking screen calls when a place, custom text, add-place type or list header
 * is chosen.
 */
package com.draladex.app.place.pick;

import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceTypeEnum;

public interface PlacePickCallbacks {
    void onAddPlaceClick(PlaceTypeEnum place);

    void onPlacePicked(IPlace place);

    void onCustomPlacePicked(String customPlaceTxt);

    void onPlaceListHeaderClick();
}
