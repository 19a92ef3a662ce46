/*
 * Contract for objects that hold their categories both as a set of numeric ids and as a set of
 * names.
 */
package com.dranero.fiz.api.mealplanner;

import java.util.Set;

public interface ICategorizable {

	public Set<Long> getCategoryIds();

	public Set<String> getCategoryNames();

	public void setCategoryIds(Set<Long> categoryIds);

	public void setCategoryNames(Set<String> categories);
}
