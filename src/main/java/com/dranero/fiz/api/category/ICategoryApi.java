package com.dranero.fiz.api.category;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;

import java.util.List;

/**
 * Categories are useful to classify tasks, contacts or events.
 * They are used to filter out data based on their attached categories (getList API).
 * 
 * When a user creates an Event, Contact or Task, it can associates one or more (Name only) categories to the element.
 * One can lists all the actives categories.
 * Categories can be at the form of an hierarchy, when present in a static category list.
 */
@ApiInterface(name = "cat")
public interface ICategoryApi {

	/**
	 * Names of the system task categories. The delete doc says system categories cannot be deleted
	 * and raise FizCategoryDoesNotExist.
	 */
	public static final String TODOS_TASK_CATNAME = "SYS-CAT-TODOS";
	/**
	 * create and update cap the new name at a UTF-8 length of 100; update's old name carries no
	 * such limit. add and remove take either names or ids; the docs say mixing the two, or unequal
	 * id counts, raises FizCategoryDoesNotExist. A null type makes add and remove treat the named
	 * categories as system categories. list with a null system flag returns both system and user
	 * categories.
	 */
	public static final String SHOPPING_LIST_TASK_CATNAME = "SYS-CAT-SHOPPINGLIST";

	/**
	 * Create a category
	 * @param name category name
	 * @param type category type
	 * @return the category
	 */
	@ApiMethod(name = "create")
	public ICategory create(@Encodable(value = "name", maxUTF8length = 100) String name, @Encodable("type") CategoryTypeEnum type);

	/**
	 * Update a category
	 * @param oldName old category name
	 * @param name new category name
	 * @return the category
	 */
	@ApiMethod(name = "update")
	public ICategory update(@Encodable("oldname") String oldName,
							@Encodable(value = "name", maxUTF8length = 100) String name)
			throws FizCategoryDoesNotExist;

	/**
	 * Associate a reference to categories (according to the desired type's arrays content)
	 * @param type the category type. If null, categories among name list association will be considered as 'system category'
	 * @param name - if not null - category names to add
	 * @param id - if not null - categories ids to add
	 * @throws FizCategoryDoesNotExist - Category limit exceeded because
	 * catid/catseqid count are not equal OR in case of mix of name/id
	 * @throws FizCategoryLimitExceeded  - one of the field content has been truncated (e.g: name length limit exceeded)
     * @return true
	 */
	@ApiMethod(name = "add")
	public boolean add(@Encodable("type") CategoryTypeEnum type,
					   @Encodable("name") List<String> name, @Encodable("id") MetaId[] id)
			throws FizCategoryDoesNotExist;

	/**
	 * Dereference a reference from categories (according to the desired type's arrays content)
	 * @param type the category type. If null, categories among name list dereferencement will be considered as 'system category'
	 * @param name - if not null - category names to remove
	 * @param id - if not null - categories ids to remove
	 * @throws FizCategoryDoesNotExist - Category limit exceeded because
	 * catid/catseqid count are not equal OR in case of mix of name/id
	 * @return true
	 */
	@ApiMethod(name = "remove")
	public boolean remove(@Encodable("type") CategoryTypeEnum type,
						  @Encodable("name") List<String> name, @Encodable("id") MetaId[] id)
			throws FizCategoryDoesNotExist;

	/**
	 * List categories.
	 * @param system if true list system categories, if false list user categories, if param not given list all categories
	 * @param type the category type desired. Used to filter out the output response.
	 * @return the list of categories or all list if systemOnly and typeList not set
	 */
	@ApiMethod(name = "list")
	public List<? extends ICategory> list(
		@Encodable(value = "system", isNullable = true) Boolean system,
		@Encodable("type") CategoryTypeEnum... type
	);

	/**
	 * Delete category.
	 * @param name category name
	 * @param type category type
	 * @throws FizCategoryDoesNotExist When the category is a 'system' category or if it does not exist
	 * @return true
	 */
	@ApiMethod(name = "delete")
	public boolean delete(@Encodable("name") String name, @Encodable("type") CategoryTypeEnum... type)
			throws FizCategoryDoesNotExist;
}
