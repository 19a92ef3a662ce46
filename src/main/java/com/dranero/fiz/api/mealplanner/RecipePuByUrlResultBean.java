/*
 * Pairs a RecipeBean with an OpenGraphDataBean as one encodable result. Both setters are marked
 * nullable and both fields start null, so either may be absent and callers must check each one.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.web.OpenGraphDataBean;

@EncodableClass
public class RecipePuByUrlResultBean
{
    RecipeBean recipe;

    OpenGraphDataBean og;

    public RecipeBean getRecipe()
    {
        return recipe;
    }

    @Encodable(isNullable = true)
    public void setRecipe(RecipeBean recipe)
    {
        this.recipe = recipe;
    }

    public OpenGraphDataBean getOg()
    {
        return og;
    }

    @Encodable(isNullable = true)
    public void setOg(OpenGraphDataBean og)
    {
        this.og = og;
    }

}
