/*
 * Holds the editable fields of a recipe: text fields, an ingredient list, category names and ids,
 * times, servings, an id, a url, a sorting index and a client operation id. Every field is a
 * reference with no default. The setters store values as given, with no checks beyond the length
 * caps declared on the text setters. duplicate produces a new bean that owns fresh lists but
 * shares their element objects and the id, and RecipeExternalBean overrides it to add its own
 * fields.
 */
package com.dranero.fiz.api.mealplanner;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasClientSideOperationId;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.common.MetaId;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@EncodableClass
public class RecipeInputBean implements IHasMetaId, Serializable, IHasClientSideOperationId
{

    private static final long serialVersionUID = -7511791809412743252L;

    private String name;

    private String description;

    private String instructions;

    /**
     * Free-text ingredients kept apart from ingredientsList. Neither setter touches the other
     * field, so the two can disagree.
     */
    private String ingredients;

    private List<RecipeIngredientBean> ingredientsList;

    /**
     * Category names. categoryIdList beside it holds category ids, and each is set on its own with
     * no link kept between them.
     */
    private List<String> recipeCategories;
    private List<MetaId> categoryIdList;

    /**
     * Boxed, so null stands for unset, and no unit or range is enforced here.
     */
    private Integer cookTime;

    private Integer prepTime;

    private Integer serves;

    private MetaId metaId;

    private String url;

    /**
     * Copied by RecipeExternalBean.duplicate but not by duplicate here.
     */
    private Long sortingIndex;

    private Boolean isRecipe;

    private String clientOpId;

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

    public String getName()
    {
        return name;
    }

    /**
     * The cap here is 2 * 128 = 256. The other text caps are 4 * 256 = 1024 for description and
     * ingredients, 4 * 2048 = 8192 for instructions and 4 * 128 = 512 for url.
     */
    @Encodable(isNullable = true, maxUTF8length = 2 * 128)
    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    @Encodable(isNullable = true, maxUTF8length = 4 * 256)
    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getInstructions()
    {
        return instructions;
    }

    @Encodable(isNullable = true, maxUTF8length = 4 * 2048)
    public void setInstructions(String instructions)
    {
        this.instructions = instructions;
    }

    public String getUrl()
    {
        return url;
    }

    @Encodable(isNullable = true, maxUTF8length = 4 * 128)
    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getIngredients()
    {
        return ingredients;
    }

    @Encodable(isNullable = true, maxUTF8length = 4 * 256)
    public void setIngredients(String ingredients)
    {
        this.ingredients = ingredients;
    }

    public List<RecipeIngredientBean> getIngredientsList()
    {
        return ingredientsList;
    }

    @Encodable(isNullable = true)
    public void setIngredientsList(List<RecipeIngredientBean> ingredientsList)
    {
        this.ingredientsList = ingredientsList;
    }

    public List<String> getRecipeCategories()
    {
        return recipeCategories;
    }

    @Encodable(isNullable = true)
    public void setRecipeCategories(List<String> recipeCategories)
    {
        this.recipeCategories = recipeCategories;
    }

    public List<MetaId> getRecipeCategoryIdList()
    {
        return categoryIdList;
    }

    @Encodable(isNullable = true)
    public void setRecipeCategoryIdList(List<MetaId> categoryIdList)
    {
        this.categoryIdList = categoryIdList;
    }

    public Integer getCookTime()
    {
        return cookTime;
    }

    @Encodable(isNullable = true)
    public void setCookTime(Integer cookTime)
    {
        this.cookTime = cookTime;
    }

    public Integer getPrepTime()
    {
        return prepTime;
    }

    @Encodable(isNullable = true)
    public void setPrepTime(Integer prepTime)
    {
        this.prepTime = prepTime;
    }

    public Integer getServes()
    {
        return serves;
    }

    @Encodable(isNullable = true)
    public void setServes(Integer serves)
    {
        this.serves = serves;
    }

    public Long getSortingIndex()
    {
        return sortingIndex;
    }

    @Encodable(isNullable = true)
    public void setSortingIndex(Long sortingIndex)
    {
        this.sortingIndex = sortingIndex;
    }

    public Boolean getIsRecipe()
    {
        return isRecipe;
    }

    /**
     * A Boolean that starts null, and neither duplicate carries it over.
     */
    @Encodable(isNullable = true)
    public void setIsRecipe(Boolean isRecipe)
    {
        this.isRecipe = isRecipe;
    }

    @Override
    public String getClientOpId()
    {
        return clientOpId;
    }

    @Override
    public void setClientOpId(String clientOpId)
    {
        this.clientOpId = clientOpId;

    }

    /**
     * Copies the scalar fields, the ingredient list and the category lists. sortingIndex, isRecipe
     * and clientOpId stay unset in the copy.
     */
    public RecipeInputBean duplicate()
    {
        // The result is always a plain RecipeInputBean, so calling this on a RecipeBean yields
        // none of that subclass's fields.
        RecipeInputBean copy = new RecipeInputBean();
        copy.setName(getName());
        copy.setCookTime(getCookTime());
        copy.setPrepTime(getPrepTime());
        copy.setServes(getServes());
        copy.setDescription(getDescription());
        copy.setIngredients(getIngredients());
        // the list is what the copy's cache entry and the server keep (the text follows from it)
        if (getIngredientsList() != null)
        {
            copy.setIngredientsList(new ArrayList<RecipeIngredientBean>(getIngredientsList()));
        }
        copy.setInstructions(getInstructions());
        // Each list is copied only when present, so a null list stays null and an empty one
        // becomes a new empty list. The elements themselves are shared.
        if (getRecipeCategories() != null)
        {
            copy.setRecipeCategories(new ArrayList<String>(getRecipeCategories()));
        }
        if (getRecipeCategoryIdList() != null)
        {
            copy.setRecipeCategoryIdList(new ArrayList<MetaId>(getRecipeCategoryIdList()));
        }
        // The copy gets the same MetaId reference.
        copy.setMetaId(getMetaId());
        copy.setUrl(getUrl());

        return copy;
    }
}
