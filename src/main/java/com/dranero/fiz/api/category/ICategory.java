/*
 * Encodable category model: setters carry @Encodable and getters do not, account id, family id and
 * editable are the nullable fields, and forTask, forContact and forEvent are independent flags.
 */
package com.dranero.fiz.api.category;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

@EncodableClass
public interface ICategory {

	Long getCategoryIdLong();

	void setCategoryIdLong(Long categoryId);

	String getName();

	Long getAccountId();
	
	@Encodable(isNullable = true)
	void setAccountId(Long accountId);

	@Encodable(isNullable = true)
	void setFamilyId(MetaId familyId);	
	MetaId getFamilyId();

	@Encodable
	void setName(String name);
	
	@Encodable
	void setSystem(boolean system);

	boolean isSystem();
	
	@Encodable
	void setForTask(boolean value);
	
	boolean getForTask();
	
	@Encodable
	void setForContact(boolean value);
	
	boolean getForContact();
	
	@Encodable
	void setForEvent(boolean value);
	
	boolean getForEvent();
	
	/**
	 * Boxed so that null stays distinct from true and false.
	 */
	@Encodable(isNullable = true)
	void setEditable(Boolean editable);

	Boolean getEditable();
}
