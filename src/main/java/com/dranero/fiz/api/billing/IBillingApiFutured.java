package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.SimplePaginatedCollection;
import com.dranero.fiz.api.common.SimplePaginationRequest;
import com.dranero.fiz.api.push.PromoPushScreenTarget;
import com.dranero.fiz.core.codec.FutureResult;

import java.util.List;

/**
 * IBillingApiFutured: The Interface IBillingApiFutured.
 */
public interface IBillingApiFutured {
    
    /**
     * Creates the promo code.
     *
     * @param iPromoCode the i promo code
     * @param number the number
     * @return the future result
     */
    public FutureResult<List<IPromoCode>> createPromoCode(IPromoCode iPromoCode, int number);
    
    /**
     * Creates the promo push.
     *
     * @param promoCampaignName the Promo campaign name
     * @param accountId the account id
     * @return the future result
     */
    public FutureResult<IPromoPush> createPromoPush(String promoCampaignName,
            long accountId);
    
    /**
     * List promo code.
     *
     * @param campaignName the campaign name
     * @param iSimplePaging the i simple paging
     * @return the future result
     */
    public FutureResult<SimplePaginatedCollection<IPromoCode>> listPromoCode(String campaignName,
            SimplePaginationRequest iSimplePaging);
    
    /**
     * List promo push.
     *
     * @param campaignName the campaign name
     * @param iSimplePaging the i simple paging
     * @return the future result
     */
    public FutureResult<SimplePaginatedCollection<IPromoPush>> listPromoPush(String campaignName,
            SimplePaginationRequest iSimplePaging);
    
    /**
     * Creates the test credit.
     *
     * @param accountId the account id
     * @param iCredit the i credit
     * @return the future result
     */
    public FutureResult<ICredit> createTestCredit(Long accountId, ICredit iCredit);

    /**
     * Delete credit.
     *
     * @param accountId the account id
     * @param creditId the credit id
     * @return the future result
     */
    public FutureResult<Boolean> deleteCredit(Long accountId, MetaId creditId);

    /**
     * Gets the credits.
     *
     * @param accountId the account id
     * @return the credits
     */
    public FutureResult<List<? extends ICredit>> getCredits(Long accountId);

    /**
     * Find account.
     *
     * @param deviceIdentifier the device identifier
     * @return the future result
     */
    public FutureResult<IAccount> findAccount(String deviceIdentifier);

    /**
     * Update test credit.
     *
     * @param accountId the account id
     * @param iCredit the i credit
     * @return the future result
     */
    public FutureResult<ICredit> updateTestCredit(Long accountId, ICredit iCredit);

    /**
     * List promo code campaign.
     *
     * @return the future result
     */
    public FutureResult<List<IPromoCodeCampaign>> listPromoCodeCampaign();
    
    /**
     * List promo Push campaign.
     *
     * @return the future result
     */
    public FutureResult<List<IPromoPushCampaign>> listPromoPushCampaign();

    /**
     * Creates the promo code campaign.
     *
     * @param campaign the campaign
     * @return the future result
     */
    public FutureResult<IPromoCodeCampaign> createPromoCodeCampaign(IPromoCodeCampaign campaign);
    
    /**
     * Creates the promo push campaign.
     *
     * @param campaign the campaign
     * @return the future result
     */
    public FutureResult<IPromoPushCampaign> createPromoPushCampaign(IPromoPushCampaign campaign);
    
    /**
     * Updates a promo Push campaign.
     *
     * @param campaign the campaign
     * @return the updated promo push campaign
     */
    public FutureResult<IPromoPushCampaign> updatePromoPushCampaign(IPromoPushCampaign campaign);
    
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
    public FutureResult<Boolean> sendPromoPushTest(
            Long accountId,
            String promoMsg,
            String promoTitle,
            PromoPushScreenTarget target,
            String featureHighlight,
            String campaignTrackingName);

}
