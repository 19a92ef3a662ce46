package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.FizApiModelRightException;
import com.dranero.fiz.api.account.FizAccountNotFoundException;
import com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.push.PromoPushScreenTarget;

import java.util.List;

/**
 * IBillingApi: The Interface IBillingApi.
 */
@ApiInterface(name = "billing")
public interface IBillingApi {

    /**
     * Creates the promo code.
     *
     * @param promoCode the promo code
     * @param number the number
     * @return the list
     */
    @ApiMethod(name = "createPromoCode")
    public List<IPromoCode> createPromoCode(@Encodable(isInlined = true, value = "promocode") IPromoCode promoCode,
            @Encodable("number") int number);
    
    /**
     * Creates the promo push.
     *
     * @param promoCampaignName the Promo campaign name
     * @param accountId the account id
     * @return the promo push
     */
    @ApiMethod(name = "createPromoPush")
    public IPromoPush createPromoPush(@Encodable("campaignName") String promoCampaignName,
            @Encodable("accountId") long accountId);
    
    /**
     * List promo code.
     *
     * @param campaignName the campaign name
     * @param pg the pg
     * @return the simple paginated collection
     */
    @ApiMethod(name = "listPromoCode")
    public SimplePaginatedCollection<IPromoCode> listPromoCode(@Encodable("campaignName") String campaignName,
            @Encodable(isNullable = true, value = "pg") SimplePaginationRequest pg);
    
    /**
     * List promo push.
     *
     * @param campaignName the campaign name
     * @param pg the pg
     * @return the simple paginated collection
     */
    @ApiMethod(name = "listPromoPush")
    public SimplePaginatedCollection<IPromoPush> listPromoPush(@Encodable("campaignName") String campaignName,
            @Encodable(isNullable = true, value = "pg") SimplePaginationRequest pg);
    
    /**
     * Creates the test credit.
     *
     * @param accountId the account id
     * @param credit the credit
     * @return the i credit
     * @throws FizAccountNotFoundException the fiz account not found exception
     */
    @ApiMethod(name = "createtestcredit")
    public ICredit createTestCredit(@Encodable("identifier") Long accountId, @Encodable(isInlined = true,
            value = "credit") ICredit credit) throws FizAccountNotFoundException;

    /**
     * Delete credit.
     *
     * @param accountId the account id
     * @param creditId the credit id
     * @return true, if successful
     * @throws FizAccountNotFoundException the fiz account not found exception
     * @throws FizApiModelDoesNotExistException the fiz api model does not exist exception
     * @throws FizApiModelRightException the fiz api model right exception
     */
    @ApiMethod(name = "deletecredit")
    public boolean deleteCredit(@Encodable("identifier") Long accountId, @Encodable("creditId") MetaId creditId)
            throws FizAccountNotFoundException, FizApiModelDoesNotExistException,
            FizApiModelRightException;

    /**
     * Gets the credits.
     *
     * @param accountId the account id
     * @return the credits
     * @throws FizAccountNotFoundException the fiz account not found exception
     */
    @ApiMethod(name = "getcredits")
    public List<? extends ICredit> getCredits(@Encodable("identifier") Long accountId)
            throws FizAccountNotFoundException;

    /**
     * Find account.
     *
     * @param deviceIdentifier the device identifier
     * @return the i account
     * @throws FizApiAccIdentifierInvalidException the fiz api acc identifier invalid exception
     */
    @ApiMethod(name = "findaccount")
    public IAccount findAccount(@Encodable("identifier") String deviceIdentifier)
            throws FizApiAccIdentifierInvalidException;

    /**
     * Update test credit.
     *
     * @param accountId the account id
     * @param credit the credit
     * @return the i credit
     * @throws FizAccountNotFoundException the fiz account not found exception
     * @throws FizApiModelDoesNotExistException the fiz api model does not exist exception
     * @throws FizApiModelRightException the fiz api model right exception
     */
    @ApiMethod(name = "updatetestcredit")
    public ICredit updateTestCredit(@Encodable("identifier") Long accountId, @Encodable(isInlined =
            true, value = "credit") ICredit credit)
            throws FizAccountNotFoundException, FizApiModelDoesNotExistException, FizApiModelRightException;

    
    /**
     * List promo code campaign.
     *
     * @return the list
     */
    @ApiMethod(name = "listPromoCodeCampaign")
    public List<IPromoCodeCampaign> listPromoCodeCampaign();

    /**
     * Creates the promo code campaign.
     *
     * @param campaign the campaign
     * @return the i promo code campaign
     */
    @ApiMethod(name = "createPromoCodeCampaign")
    public IPromoCodeCampaign createPromoCodeCampaign(@Encodable(isInlined = true,
            value = "campaign") IPromoCodeCampaign campaign);
    
    /**
     * List promo push campaign.
     *
     * @return the list
     */
    @ApiMethod(name = "listPromoPushCampaign")
    public List<IPromoPushCampaign> listPromoPushCampaign();

    /**
     * Creates the promo push campaign.
     *
     * @param campaign the campaign
     * @return the i promo push campaign
     */
    @ApiMethod(name = "createPromoPushCampaign")
    public IPromoPushCampaign createPromoPushCampaign(@Encodable(isInlined = true,
            value = "campaign") IPromoPushCampaign campaign);
    
    /**
     * Updates a promo Push campaign.
     *
     * @param campaign the campaign
     * @return the updated promo push campaign
     */
    @ApiMethod(name = "updatePromoPushCampaign")
    public IPromoPushCampaign updatePromoPushCampaign(@Encodable(isInlined = true,
    value = "campaign") IPromoPushCampaign campaign);
    
    /**
     * Sends immediately a promotional push to a given account.
     *
     * @param accountId the account id
     * @param promoMsg the promo msg
     * @param promoTitle the promo title
     * @param target the target
     * @param featureHighlight the feature highlight
     * @param campaignTrackingName the campaign tracking name
     * @return true, if successful
     */
    @ApiMethod(name = "sendpromopushtest")
    public boolean sendPromoPushTest(
            @Encodable(isNullable = true, value = "accountId") Long accountId,
            @Encodable(value = "promoMsg") String promoMsg,
            @Encodable(isNullable = true, value = "promoTitle") String promoTitle,
            @Encodable(isNullable = true, value = "Target") PromoPushScreenTarget target,
            @Encodable(isNullable = true, value = "featureHighlight") String featureHighlight,
            @Encodable(isNullable = true, value = "campaignTrackingName") String campaignTrackingName);
}
