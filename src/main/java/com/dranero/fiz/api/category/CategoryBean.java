/*
 * Stores a category's numeric id, name, owning account and family, and its system and usage flags,
 * for the ICategory accessors; setters store as given and getters return the stored value.
 */
package com.dranero.fiz.api.category;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

/**
 * A category of tasks, contacts or events, the default implementation of {@link ICategory}.
 */
@EncodableClass
public class CategoryBean implements ICategory {
	private Long categoryIdLong;
	private String name;
	private Long accountId;
	private MetaId familyId;
	/**
	 * The four primitive flags start as false, so a fresh category reads false for system, task,
	 * contact and event until a setter says otherwise. Nothing stops all three usage flags from
	 * being false, or all from being true.
	 */
	private boolean system;
	private boolean forTask;
	private boolean forContact;
	private boolean forEvent;
	/**
	 * Unlike the primitive flags, editable is a Boolean and can be null, so callers of getEditable
	 * handle null before unboxing.
	 */
	private Boolean editable;

	@Override
	public Long getCategoryIdLong() {
		return categoryIdLong;
	}

	@Override
	public void setCategoryIdLong(Long categoryIdLong) {
		this.categoryIdLong = categoryIdLong;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Long getAccountId() {
		return accountId;
	}

	@Override
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}

	@Override
	public MetaId getFamilyId() {
		return familyId;
	}

	@Override
	public void setFamilyId(MetaId familyId) {
		this.familyId = familyId;
	}

	@Override
	public boolean isSystem() {
		return system;
	}

	@Override
	public void setSystem(boolean system) {
		this.system = system;
	}

	@Override
	public boolean getForTask() {
		return forTask;
	}

	@Override
	public void setForTask(boolean forTask) {
		this.forTask = forTask;
	}

	@Override
	public boolean getForContact() {
		return forContact;
	}

	@Override
	public void setForContact(boolean forContact) {
		this.forContact = forContact;
	}

	@Override
	public boolean getForEvent() {
		return forEvent;
	}

	@Override
	public void setForEvent(boolean forEvent) {
		this.forEvent = forEvent;
	}

	@Override
	public Boolean getEditable() {
		return editable;
	}

	@Override
	public void setEditable(Boolean editable) {
		this.editable = editable;
	}
}
