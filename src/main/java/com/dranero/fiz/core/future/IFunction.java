/*
 * Single-method mapping from one input to one output.
 */
package com.dranero.fiz.core.future;

public interface IFunction<INPUT, OUTPUT> {

    OUTPUT apply(INPUT input);
}
