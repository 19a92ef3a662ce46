package com.dranero.fiz.core.codec.impl;

/**
 * Documentation attached to an API interface, method, class or property model. The client keeps
 * none, so an item is empty.
 */
public class ApiDocumentationItem {
}
