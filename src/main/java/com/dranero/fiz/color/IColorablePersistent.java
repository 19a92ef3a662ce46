/*
 * Counterpart of IColorable that keeps the color id as a nullable Long instead of a MetaId.
 */
package com.dranero.fiz.color;

public interface IColorablePersistent {
    String getColor();
    Long getColorIdLong();
    void setColor(String color);
    void setColorIdLong(Long colorId);
}
