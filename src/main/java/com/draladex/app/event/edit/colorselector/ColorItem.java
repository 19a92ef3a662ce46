package com.draladex.app.event.edit.colorselector;

import com.dranero.fiz.color.ColorBean;

/**
 * One row of a colour list: a family colour (event colour selector and rename screen) or a plain
 * colour code (profile colour palette), with its selection flag and, on the rename screen, the
 * name typed by the user.
 */
public class ColorItem {

    private final ColorBean mColor;

    private final String mProfileColor;

    private String mNewColorName;

    public boolean isSelectedColor;

    public ColorItem(ColorBean color, boolean selected, String newColorName) {
        mColor = color;
        mProfileColor = color != null ? color.getCc() : null;
        isSelectedColor = selected;
        mNewColorName = newColorName;
    }

    public ColorItem(String profileColor, boolean selected) {
        mColor = null;
        mProfileColor = profileColor;
        isSelectedColor = selected;
    }

    public ColorBean getColorEnum() {
        return mColor;
    }

    public String getProfileColor() {
        return mProfileColor;
    }

    public String getNewColorName() {
        return mNewColorName;
    }

    public void setNewColorName(String newColorName) {
        mNewColorName = newColorName;
    }

    public boolean hasNewName() {
        return mNewColorName != null;
    }
}
