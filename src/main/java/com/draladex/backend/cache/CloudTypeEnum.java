package com.draladex.backend.cache;

/**
 * The cloud storages the app can pick medias from.
 */
public enum CloudTypeEnum {
    VERIZON
}
