/*
 * Declares one Boolean-returning method, tagged trialpremiumtopapps, inside an interface tagged
 * with the API name tmo.
 */
package com.dranero.fiz.api.tmo;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;

@ApiInterface(name="tmo")
public interface ITmoApi {
    
    @ApiMethod(name="trialpremiumtopapps")
    public Boolean trialPremiumTopApps();

}
