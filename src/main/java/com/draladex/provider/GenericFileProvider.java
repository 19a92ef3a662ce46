package com.draladex.provider;

import androidx.core.content.FileProvider;

/**
 * No special behavior.
 */
public class GenericFileProvider extends FileProvider {

}
