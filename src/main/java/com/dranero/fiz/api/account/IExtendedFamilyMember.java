package com.dranero.fiz.api.account;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.profile.IProfile;

/**
 * this object extend an instance of {@link IFamilyMember}, furthermore it hold the geolocation of one family member
 * 
 */
@EncodableClass(id = 1456840928)
public interface IExtendedFamilyMember extends IFamilyMember,IProfile, IAccount, IHasMetaId {

    /**
     * @return last location of this member
     */
    public ILocation getCurrentLocation();
    
    /**
     * is this family member the one that is logged
     * @return 
     */
    @Encodable(isNullable=false, value="isloggedaccount")
    public void setLoggedAccount(Boolean isLoggedAccount);
    /**
     * The setter is declared non-nullable, but the Boolean return type still allows null if the
     * value was never set.
     */
    public Boolean isLoggedAccount();
    
    /**
     * This is nullable, so isFWPremiumMemberSubscriber may return null.
     */
    @Encodable(isNullable = true)
    public void setFWPremiumMemberSubscriber(Boolean mIsFwPremiumNotified);
    public Boolean isFWPremiumMemberSubscriber();

    /**
     * return account of the family member, or
     * a null account if the family member is an external family member
     * @return
     */
    public IAccount getNullAccount();

    /**
     * This is encoded as "account" with isExtends = true. Per getNullAccount, it holds a null
     * account for an external family member.
     */
    @Encodable(isExtends=true, isNullable=true, value="account")
    public void setNullAccount(IAccount account);

    /**
     * set the current location of this family member
     */
    @Encodable(isNullable=true, value="location")
    public void setCurrentLocation(ILocation location);


    /**
     * This is nullable, so isPanicButtonActivated may return null as well as true or false.
     */
    @Encodable(isNullable=true, value="panicButtonActivated")
    public void setPanicButtonActivated(Boolean panicButtonActivated);
    public Boolean isPanicButtonActivated();
    

}
