package com.dranero.fiz.api.account;

/**
 * Kind of an account identifier: an e-mail address, a mobile phone number or a login name.
 * Java serializes enum constants by name, so renaming one breaks stored values.
 */
public enum AccountIdentifierTypeEnum {
    Email, Msisdn, Login, SOMETHING_ELSE;

}
