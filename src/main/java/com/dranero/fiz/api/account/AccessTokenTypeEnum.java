package com.dranero.fiz.api.account;

/**
 * access token type
 */
public enum AccessTokenTypeEnum {

    /**
     * The constants differ in case (Bearer, mac), and name() returns them exactly as written here.
     */
    Bearer, mac, ;
}
