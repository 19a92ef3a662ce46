/*
 * Callback pair reporting whether a multifamily upgrade succeeded or failed.
 */
package com.draladex.multifamily;

public interface MultifamilyUpgradeCallbacks {

    public void onUpgradeSuccess();

    public void onUpgradeFail();
    
}
