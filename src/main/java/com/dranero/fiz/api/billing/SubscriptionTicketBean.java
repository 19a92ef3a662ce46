package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.account.AccountStateBean;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

/**
 * Unlike the promo types, this bean does not implement Serializable.
 */
@EncodableClass()
public class SubscriptionTicketBean {
	/**
	 * Defaults to false, so a bean whose flag is never set reports an invalid receipt.
	 */
	private boolean isReceiptValid;
	/**
	 * Null unless set. The getter's doc says it is only provided for valid receipts.
	 */
	private AccountStateBean accountState;

	/**
	 * True if ticket is valid and subscription will be applied
	 * to the users acccount.
	 * @return true if ticket is valid
	 */
	public boolean isReceiptValid() {
		return isReceiptValid;
	}

	/**
	 * @see #isReceiptValid()
	 */
	@Encodable
	public void setReceiptValid(boolean isReceiptValid) {
		this.isReceiptValid = isReceiptValid;
	}

	/**
	 * Account state informations. Useful to avoid a roundtrip to validation service.
	 * Only provided if isReceiptValid is true.
	 * @return account state
	 */
	public AccountStateBean getAccountState() {
		return accountState;
	}

	/**
	 * @see #getAccountState()
	 */
	@Encodable
	public void setAccountState(AccountStateBean accountState) {
		this.accountState = accountState;
	}
}
