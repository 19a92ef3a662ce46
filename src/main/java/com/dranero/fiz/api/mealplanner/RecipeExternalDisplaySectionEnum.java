package com.dranero.fiz.api.mealplanner;

/**
 * Values kept in the set in RecipeExternalBean.displaySectionList.
 */
public enum RecipeExternalDisplaySectionEnum
{
    ROLLING,
    PERMANENT,
    SOMETHING_ELSE;
}
