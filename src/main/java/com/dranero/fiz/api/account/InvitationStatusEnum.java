package com.dranero.fiz.api.account;

public enum InvitationStatusEnum
{
	PENDING, // invitation pending but not delivered yet

	PENDING_EMAIL_DELIVERED,  // email sent but not opened yet
	
	ERR_EMAIL_INVALID_ADDRESS,

	ERR_EMAIL_BOUNCED,

	ERR_EMAIL_DEFFERED,

	ERR_SMS_INVALID_ADDRESS,  // Sms invalid or not reachable
	
	OPEN_URL, // if email was opened and a link opened.
	
	/**
	 * Catch-all for any status not listed above.
	 */
	SOMETHING_ELSE,
}
