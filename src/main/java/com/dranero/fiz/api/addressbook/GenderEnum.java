package com.dranero.fiz.api.addressbook;

/**
 * Gender of a person. Java serializes enum constants by name, so renaming one breaks stored values.
 */
public enum GenderEnum {
    Male, Female, SOMETHING_ELSE;

}
