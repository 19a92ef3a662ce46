/*
 * Callback that receives one value and returns nothing.
 */
package com.dranero.fiz.core.future;

public interface IConsumer<INPUT> {

    void accept(INPUT input);
}
