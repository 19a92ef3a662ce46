package com.dranero.fiz.api.status;

/**
 * FIZ Server Status enumeration, returned within the StatusBean
 * @see StatusBean
 */
public enum StatusServerEnum {
	/** Everything OK **/
	OK, 
	/** KO but we don't know exactly why **/
	KO_UNKNOWN, 
	/** KO because problem with database acces or usage **/
	KO_DATABASE, 
	/** KO because problem with cloud storage acces or usage **/
	KO_CLOUDFILE, 
	/** the statusserver service is available but some other problem was encountered unknown **/
	SOMETHING_ELSE;

}
