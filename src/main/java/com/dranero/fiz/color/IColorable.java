/*
 * Accessors for an object's color code and the MetaId of its color.
 */
package com.dranero.fiz.color;

import com.dranero.fiz.api.common.MetaId;

public interface IColorable {
    String getColor();
    void setColor(String color);
    MetaId getColorId();
    void setColorId(MetaId colorId);
}
