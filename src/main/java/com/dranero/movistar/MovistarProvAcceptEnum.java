/*
 * The four outcomes returned by acceptInviteIfAccountExist in IMovistarApi.
 */
package com.dranero.movistar;

public enum MovistarProvAcceptEnum {
	OK,
	PROV,
	PROV_TERMS,
	SOMETHING_ELSE
}
