package com.draladex.provider.base;

/**
 * Read view of one row of a table of the provider.
 */
public interface BaseModel {
}
