/*
 * Serializable, encodable holder for one task assignee, identified only by its account id;
 * TaskBean keeps a set of these and looks one up by account id.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.io.Serializable;

/**
 * Task assigned sub-object
 * 
 * @api.crdType bean
 */
@EncodableClass()
public class AssigneeBean implements Serializable {
	private static final long serialVersionUID = 5072850061897511703L;

	/**
	 * Account ID
	 * 
	 * @api.ctype Long
	 */
	Long accountId;

	public Long getAccountId() {
		return accountId;
	}

	@Encodable()
	public void setAccountId(Long accountId) {
		this.accountId = accountId;
	}
}
