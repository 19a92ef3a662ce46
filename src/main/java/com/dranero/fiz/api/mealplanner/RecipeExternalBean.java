/*
 * Extends the recipe input fields with a set of display sections, a list of open graph images and
 * a list id. The constructor starts the section set empty, while images and listId start null.
 * duplicate builds a new bean carrying both the inherited fields and these extra ones.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.web.OpenGraphMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@EncodableClass(id = 8009)
public class RecipeExternalBean extends RecipeInputBean implements Serializable
{
    private static final long serialVersionUID = -8106047655130898417L;

    private Set<RecipeExternalDisplaySectionEnum> displaySectionList;
    private List<OpenGraphMedia> images;
    private MetaId listId;

    /**
     * Calls the parent constructor, then makes the section set empty, so getDisplaySectionList is
     * non-null unless a caller later sets null.
     */
    public RecipeExternalBean()
    {
        super();
        displaySectionList = new HashSet<RecipeExternalDisplaySectionEnum>();
    }

    public List<OpenGraphMedia> getImages()
    {
        return images;
    }

    @Encodable
    public void setImages(List<OpenGraphMedia> images)
    {
        this.images = images;
    }

    public Set<RecipeExternalDisplaySectionEnum> getDisplaySectionList()
    {
        return displaySectionList;
    }

    @Encodable(isNullable = true, serverinput = false)
    public void setDisplaySectionList(Set<RecipeExternalDisplaySectionEnum> displaySectionList)
    {
        this.displaySectionList = displaySectionList;
    }

    public MetaId getListId()
    {
        return listId;
    }

    @Encodable(isNullable = true, serverinput = false)
    public void setListId(MetaId listId)
    {
        this.listId = listId;
    }

    /**
     * Overrides the parent copy with a covariant return and adds sortingIndex, the section set,
     * images and listId. recipeCategoryIdList, isRecipe and clientOpId are left unset in the copy.
     */
    @Override
    public RecipeExternalBean duplicate()
    {
        RecipeExternalBean copy = new RecipeExternalBean();
        copy.setName(getName());
        copy.setCookTime(getCookTime());
        copy.setPrepTime(getPrepTime());
        copy.setServes(getServes());
        copy.setDescription(getDescription());
        copy.setIngredients(getIngredients());
        if (getIngredientsList() != null)
        {
            // Copies the list but not its elements, so both beans share the same
            // RecipeIngredientBean objects.
            copy.setIngredientsList(new ArrayList<RecipeIngredientBean>(getIngredientsList()));
        }
        copy.setInstructions(getInstructions());
        if (getRecipeCategories() != null)
        {
            copy.setRecipeCategories(new ArrayList<String>(getRecipeCategories()));
        }
        copy.setMetaId(getMetaId());
        copy.setUrl(getUrl());
        // A null section set stays null in the copy.
        copy.setDisplaySectionList(getDisplaySectionList() == null ? null
                : new HashSet<RecipeExternalDisplaySectionEnum>(getDisplaySectionList()));
        // The images list is shared by reference rather than copied, unlike the section set above.
        copy.setImages(getImages());
        copy.setListId(getListId());
        copy.setSortingIndex(getSortingIndex());

        return copy;
    }

}
