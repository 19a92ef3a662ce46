/*
 * Two kinds of client an API key can be: Confidential or Public.
 */
package com.dranero.fiz.api.auth;

public enum ApiKeyClientType
{
    Confidential,
    Public
}
