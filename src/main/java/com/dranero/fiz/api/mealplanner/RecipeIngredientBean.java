/*
 * Describes one recipe ingredient by name, extra text, unit and quantity, all kept as strings,
 * plus a metaId. Identity rests on metaId alone, because equals and hashCode ignore every other
 * field. Two ingredients with the same id are therefore equal whatever their text, and two with no
 * id are equal too.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;

@EncodableClass
public class RecipeIngredientBean implements Serializable, IHasMetaId
{

    private static final long serialVersionUID = 6935605888346004713L;

    private MetaId metaId;

    private String name;

    private String complementData;

    private String unit;

    /**
     * A string rather than a number, so values are stored as given with no parsing.
     */
    private String quantity;

    public String getName()
    {
        return name;
    }

    /**
     * The only text setter not marked nullable, with a UTF-8 length cap of 128. complementData
     * allows 450.
     */
    @Encodable(maxUTF8length = 128)
    public void setName(String name)
    {
        this.name = name;
    }

    public String getComplementData()
    {
        return complementData;
    }

    @Encodable(isNullable = true, maxUTF8length = 450)
    public void setComplementData(String complementData)
    {
        this.complementData = complementData;
    }

    public String getUnit()
    {
        return unit;
    }

    @Encodable(isNullable = true)
    public void setUnit(String unit)
    {
        this.unit = unit;
    }

    public String getQuantity()
    {
        return quantity;
    }

    @Encodable(isNullable = true)
    public void setQuantity(String quantity)
    {
        this.quantity = quantity;
    }

    @Override
    public MetaId getMetaId()
    {
        return metaId;
    }

    @Override
    @Encodable(isNullable = true)
    public void setMetaId(MetaId metaId)
    {
        this.metaId = metaId;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With prime 31 and a start of 1, this gives 31 + metaId.hashCode(), or 31 when metaId is
        // null.
        result = prime * result + ((metaId == null) ? 0 : metaId.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        RecipeIngredientBean other = (RecipeIngredientBean) obj;
        // Null metaIds match each other, so a HashSet can keep only one ingredient that has no id.
        if (metaId == null)
        {
            if (other.metaId != null) return false;
        }
        else if (!metaId.equals(other.metaId)) return false;
        return true;
    }

    @Override
    public String toString()
    {
        return "RecipeIngredientBean [metaId=" + metaId + ", name=" + name + ", complementData=" + complementData
                + ", unit=" + unit + ", quantity=" + quantity + "]";
    }

}
