package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.MetaId;

import java.util.Date;
import java.util.Set;

/**
 * The Class CreditBean.
 */
@EncodableClass
public class CreditBean implements ICredit {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = -498380150424443105L;

    /** The meta id. */
    private MetaId metaId;
    
    /** The credit id long. */
    private Long creditIdLong;

    /** The owner id. */
    private Long ownerId;

    /** The creation date. */
    private Date creationDate;

    /** The credit type. */
    private CreditTypeEnum creditType;

    /** The family id. */
    private Long familyId;
    
    /** The family ids. */
    private Set<Long> familyIds;

    // date from when credit is valid
    /** The start date. */
    private Date startDate;

    // date when credit expires
    /** The end date. */
    private Date endDate;

    // some description about credit
    /** The text. */
    private String text;

    // how much credit
    /** The value. */
    private Long value;

    /** The auto renew type. */
    private CreditAutoRenewType autoRenewType;

    // define the payment provider of this credit (iTunes, Orange ...)
    /** The payment type. */
    private CreditPaymentTypeEnum paymentType;

    // status of the credit
    /** The credit status. */
    private CreditStatusEnum creditStatus;

    // reference for the associated payment
    /** The payment key. */
    private String paymentKey;

    // actual receipt for the associated payment
    /** The payment receipt. */
    private String paymentReceipt;

    // actual items for the associated payment
    /** The payment value. */
    private String paymentValue;
    
    /** The payment sku. */
    private String paymentSKU;
    
    // actual date of the associated payment
    /** The payment date. */
    private Date paymentDate;

    // status of the associated payment
    /** The payment status. */
    private Integer paymentStatus;
    
    /** The period type. */
    private CreditTypeOfPeriodEnum periodType;
    
    /* (non-Javadoc)
     * @see com.dranero.fiz.api.common.IHasMetaId#getMetaId()
     */
    @Override
    public MetaId getMetaId() {
        return metaId;
    }

    /* (non-Javadoc)
     * @see com.dranero.fiz.api.common.IHasMetaId#setMetaId(com.dranero.fiz.api.common.MetaId)
     */
    @Override
    public void setMetaId(MetaId metaId) {
        this.metaId = metaId;
    }

    /**
     * Gets the credit id long.
     *
     * @return the credit id long
     */
    @Override
    public Long getCreditIdLong() {
        return creditIdLong;
    }

    /**
     * Sets the credit id long.
     *
     * @param creditIdLong the new credit id long
     */
    @Override
    public void setCreditIdLong(Long creditIdLong) {
        this.creditIdLong = creditIdLong;
    }

    /**
     * Gets the owner id.
     *
     * @return the owner id
     */
    @Override
    public Long getOwnerId() {
        return ownerId;
    }

    /**
     * Sets the owner id.
     *
     * @param ownerId the new owner id
     */
    @Override
    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * Gets the creation date.
     *
     * @return the creation date
     */
    @Override
    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Sets the creation date.
     *
     * @param creationDate the new creation date
     */
    @Override
    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    /**
     * Gets the credit type.
     *
     * @return the credit type
     */
    @Override
    public CreditTypeEnum getCreditType() {
        return creditType;
    }

    /**
     * Sets the credit type.
     *
     * @param creditType the new credit type
     */
    @Override
    public void setCreditType(CreditTypeEnum creditType) {
        this.creditType = creditType;
    }

    /**
     * Gets the family id.
     *
     * @return the family id
     */
    @Override
    @Deprecated
    public Long getFamilyId() {
        // Stored separately from familyIds; nothing in this class keeps the two in step.
        return familyId;
    }

    /**
     * Sets the family id.
     *
     * @param familyId the new family id
     */
    @Deprecated
    @Override
    public void setFamilyId(Long familyId) {
        this.familyId = familyId;
    }

    /**
     * Gets the family ids.
     *
     * @return the family ids
     */
    @Override
    public Set<Long> getFamilyIds() {
        // Returns the stored set itself, so changes made through it alter this bean.
        return familyIds;
    }

    /* (non-Javadoc)
     * @see com.dranero.fiz.api.billing.ICredit#setFamilyIds(java.util.Set)
     */
    @Override
    public void setFamilyIds(Set<Long> familyIds) {
        // Keeps the given set reference; later changes by the caller show up in this bean.
        this.familyIds = familyIds;
    }

    /**
     * Gets the start date.
     *
     * @return the start date
     */
    @Override
    public Date getStartDate() {
        // Returns the stored Date instance, which is mutable; the same holds for the other Date
        // getters.
        return startDate;
    }

    /**
     * Sets the start date.
     *
     * @param startDate the new start date
     */
    @Override
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Gets the end date.
     *
     * @return the end date
     */
    @Override
    public Date getEndDate() {
        return endDate;
    }

    /**
     * Sets the end date.
     *
     * @param endDate the new end date
     */
    @Override
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    /**
     * Gets the text.
     *
     * @return the text
     */
    @Override
    public String getText() {
        return text;
    }

    /**
     * Sets the text.
     *
     * @param text the new text
     */
    @Override
    public void setText(String text) {
        this.text = text;
    }

    /**
     * Gets the value.
     *
     * @return the value
     */
    @Override
    public Long getValue() {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value the new value
     */
    @Override
    public void setValue(Long value) {
        this.value = value;
    }

    /**
     * Gets the auto renew type.
     *
     * @return the auto renew type
     */
    @Override
    public CreditAutoRenewType getAutoRenewType() {
        // Null and NONE are treated alike by getCreditStatusDetail, meaning no renewal.
        return autoRenewType;
    }

    /**
     * Sets the auto renew type.
     *
     * @param autoRenewType the new auto renew type
     */
    @Override
    public void setAutoRenewType(CreditAutoRenewType autoRenewType) {
        this.autoRenewType = autoRenewType;
    }

    /**
     * Gets the payment type.
     *
     * @return the payment type
     */
    @Override
    public CreditPaymentTypeEnum getPaymentType() {
        return paymentType;
    }

    /**
     * Sets the payment type.
     *
     * @param paymentType the new payment type
     */
    @Override
    public void setPaymentType(CreditPaymentTypeEnum paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Gets the credit status.
     *
     * @return the credit status
     */
    @Override
    public CreditStatusEnum getCreditStatus() {
        return creditStatus;
    }

    /**
     * Sets the credit status.
     *
     * @param creditStatus the new credit status
     */
    @Override
    public void setCreditStatus(CreditStatusEnum creditStatus) {
        this.creditStatus = creditStatus;
    }

    /**
     * Gets the payment key.
     *
     * @return the payment key
     */
    @Override
    public String getPaymentKey() {
        return paymentKey;
    }

    /**
     * Sets the payment key.
     *
     * @param paymentKey the new payment key
     */
    @Override
    public void setPaymentKey(String paymentKey) {
        this.paymentKey = paymentKey;
    }

    /**
     * Gets the payment receipt.
     *
     * @return the payment receipt
     */
    @Override
    public String getPaymentReceipt() {
        return paymentReceipt;
    }

    /**
     * Sets the payment receipt.
     *
     * @param paymentReceipt the new payment receipt
     */
    @Override
    public void setPaymentReceipt(String paymentReceipt) {
        this.paymentReceipt = paymentReceipt;
    }

    /**
     * Gets the payment value.
     *
     * @return the payment value
     */
    @Override
    public String getPaymentValue() {
        return paymentValue;
    }

    /**
     * Sets the payment value.
     *
     * @param paymentValue the new payment value
     */
    @Override
    public void setPaymentValue(String paymentValue) {
        this.paymentValue = paymentValue;
    }

    /**
     * Gets the payment date.
     *
     * @return the payment date
     */
    @Override
    public Date getPaymentDate() {
        return paymentDate;
    }

    /**
     * Sets the payment date.
     *
     * @param paymentDate the new payment date
     */
    @Override
    public void setPaymentDate(Date paymentDate) {
        this.paymentDate = paymentDate;
    }

    /**
     * Gets the payment status.
     *
     * @return the payment status
     */
    @Override
    public Integer getPaymentStatus() {
        // The value is read by getCreditStatusDetail for Google Play credits, where 0, 1 and 2
        // change the reported detail.
        return paymentStatus;
    }

    /**
     * Sets the payment status.
     *
     * @param paymentStatus the new payment status
     */
    @Override
    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Gets the payment sku.
     *
     * @return the payment sku
     */
    @Override
    public String getPaymentSKU() {
        return paymentSKU;
    }

    /**
     * Sets the payment sku.
     *
     * @param paymentSKU the new payment sku
     */
    @Override
    public void setPaymentSKU(String paymentSKU) {
        this.paymentSKU = paymentSKU;
    }

    /**
     * Checks if is expired or inactive.
     *
     * @param endDate the date the credit's end date is compared with
     * @return true, if is expired or inactive
     */
    @Override
    public boolean isExpiredOrInactive(Date endDate) {
        // Any status other than ACTIVE, null included, counts as inactive. A null end date never
        // counts as expired. before() is strict, so an end date equal to the given date is not
        // expired: an end of 10:00 checked against 10:00 gives false.
        return getCreditStatus() != CreditStatusEnum.ACTIVE || (getEndDate() != null && getEndDate().before(endDate));
    }

    /* (non-Javadoc)
     * @see com.dranero.fiz.api.billing.ICredit#getCreditStatusDetail()
     */
    @Override
    public CreditStatusDetailEnum getCreditStatusDetail() {
        // Only Google Play credits use paymentStatus and autoRenewType here. Every other payment
        // type, null included, is judged by creditStatus alone.
        if (getPaymentType() == CreditPaymentTypeEnum.GPLAYSTORE) {
            // This compares against the current time, so the same stored bean can report a
            // different detail later without any field changing.
            if (isExpiredOrInactive(new Date())) {
                // The null check must come before the comparisons with 0, 1 and 2, because those
                // unbox the Integer and would throw NullPointerException on null.
                if (getPaymentStatus() == null) return CreditStatusDetailEnum.EXPIRED;
                // Status 0 gives ON_HOLD once expired or inactive, but IN_GRACE while still valid.
                if (getPaymentStatus() == 0) return CreditStatusDetailEnum.ON_HOLD;
                // Any other status with no renewal (null or NONE) gives EXPIRED. AUTO and
                // SOMETHING_ELSE give PAUSED.
                if (getAutoRenewType() == null || getAutoRenewType() == CreditAutoRenewType.NONE)
                    return CreditStatusDetailEnum.EXPIRED;
                return CreditStatusDetailEnum.PAUSED;
            } else {
                // While valid, a missing payment status is reported as plain ACTIVE.
                if (getPaymentStatus() == null) return CreditStatusDetailEnum.ACTIVE;
                if (getPaymentStatus() == 0) return CreditStatusDetailEnum.IN_GRACE;
                // Status 2 gives TRIAL whatever the auto renew type is.
                if (getPaymentStatus() == 2) return CreditStatusDetailEnum.TRIAL;
                if (getPaymentStatus() == 1 ) {
                    // Status 1 gives CANCELLED only without renewal. With AUTO or SOMETHING_ELSE
                    // it falls through to ACTIVE.
                    if (getAutoRenewType() == null || getAutoRenewType() == CreditAutoRenewType.NONE) return CreditStatusDetailEnum.CANCELLED;
                }
                // Reached by status 1 with renewal and by any other value such as 3 or -1.
                return CreditStatusDetailEnum.ACTIVE;
            }
        } else {
            // Identity comparison, so a null or INACTIVE status gives EXPIRED. ACTIVE is the only
            // path to ACTIVE here.
            if (getCreditStatus() == CreditStatusEnum.ACTIVE) return CreditStatusDetailEnum.ACTIVE;
            return CreditStatusDetailEnum.EXPIRED;
        }
    }

    /**
     * Sets the credit status detail.
     *
     * @param expired the new credit status detail
     */
    @Override
    public void setCreditStatusDetail(CreditStatusDetailEnum expired) {
    }

    /**
     * Gets the period type.
     *
     * @return the period type
     */
    @Override
    public CreditTypeOfPeriodEnum getPeriodType() {
        return periodType;
    }

    /**
     * Sets the period type.
     *
     * @param periodType the new period type
     */
    @Override
    public void setPeriodType(CreditTypeOfPeriodEnum periodType) {
        this.periodType = periodType;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "CreditBean [metaId=" + metaId + ", creditIdLong="
                + creditIdLong + ", ownerId=" + ownerId + ", creationDate="
                + creationDate + ", creditType=" + creditType
                + ", familyId=" + familyId + ", familyIds=" + familyIds
                + ", startDate=" + startDate + ", endDate=" + endDate
                + ", text=" + text + ", value=" + value + ", autoRenewType="
                + autoRenewType + ", paymentType=" + paymentType
                + ", creditStatus=" + creditStatus + ", paymentKey="
                + paymentKey + ", paymentReceipt=" + paymentReceipt
                + ", paymentValue=" + paymentValue + ", paymentDate="
                + paymentDate + ", paymentStatus=" + paymentStatus + "]";
    }

}
