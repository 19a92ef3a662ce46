/*
 * Holds one storage row: an account id and the usage value shown for it.
 */
package com.draladex.app.family.storage;

import com.dranero.fiz.api.common.MetaId;

public class ListItem {

	public MetaId accountId;
	public Long value;

	public ListItem(MetaId accountId, Long value) {
		this.accountId = accountId;
		this.value = value;
	}

}
