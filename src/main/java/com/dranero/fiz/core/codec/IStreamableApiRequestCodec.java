/*
 * An empty public class with no fields or methods.
 */
package com.dranero.fiz.core.codec;

public class IStreamableApiRequestCodec {
}
