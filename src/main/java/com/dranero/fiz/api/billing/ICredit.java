package com.dranero.fiz.api.billing;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.IHasMetaId;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * The Interface ICredit.
 */
@EncodableClass(id = -1905165150)
public interface ICredit extends IHasMetaId, Serializable {
    
    /**
     * Gets the credit id long.
     *
     * @return the credit id long
     */
    public Long getCreditIdLong();

    /**
     * Sets the credit id long.
     *
     * @param creditIdLong the new credit id long
     */
    public void setCreditIdLong(Long creditIdLong);

    /**
     * Gets the owner id.
     *
     * @return the owner id
     */
    public Long getOwnerId();

    /**
     * Sets the owner id.
     *
     * @param longClientId the new owner id
     */
    @Encodable(isNullable = true, value = "accountId")
    public void setOwnerId(Long longClientId);

    /**
     * Gets the creation date.
     *
     * @return the creation date
     */
    public Date getCreationDate();

    /**
     * Sets the creation date.
     *
     * @param creationDate the new creation date
     */
    @Encodable(isNullable = true)
    public void setCreationDate(Date creationDate);

    /**
     * Gets the credit type.
     *
     * @return the credit type
     */
    public CreditTypeEnum getCreditType();

    /**
     * Sets the credit type.
     *
     * @param creditType the new credit type
     */
    @Encodable(isNullable = true)
    public void setCreditType(CreditTypeEnum creditType);

    /**
     * Gets the family id.
     *
     * @return the family id
     */
    @Deprecated
    public Long getFamilyId();

    /**
     * Sets the family id.
     *
     * @param familyId the new family id
     */
    @Deprecated
    @Encodable(isNullable = true)
    public void setFamilyId(Long familyId);

    /**
     * Get the family ids.
     * @return family ids
     */
    public Set<Long> getFamilyIds();

    /**
     * Set the family ids.
     * @param familyIds the new family ids
     */
    @Encodable(isNullable = true)
    public void setFamilyIds(Set<Long> familyIds);

    /**
     * Gets the start date.
     *
     * @return the start date
     */
    public Date getStartDate();
    
    /**
     * Sets the start date.
     *
     * @param currentDate the new start date
     */
    @Encodable(isNullable = true)
    public void setStartDate(Date currentDate);
    
    /**
     * Gets the end date.
     *
     * @return the end date
     */
    public Date getEndDate();
    
    /**
     * Sets the end date.
     *
     * @param date the new end date
     */
    @Encodable(isNullable = true)
    public void setEndDate(Date date);
    
    /**
     * Gets the text.
     *
     * @return the text
     */
    public String getText();
    
    /**
     * Sets the text.
     *
     * @param text the new text
     */
    @Encodable(isNullable = true)
    public void setText(String text);
    
    /**
     * Gets the value.
     *
     * @return the value
     */
    public Long getValue();
    
    /**
     * Sets the value.
     *
     * @param value the new value
     */
    @Encodable(isNullable = true)
    public void setValue(Long value);

    /**
     * Gets the auto renew type.
     *
     * @return the auto renew type
     */
    public CreditAutoRenewType getAutoRenewType();

    /**
     * Sets the auto renew type.
     *
     * @param autoRenewType the new auto renew type
     */
    @Encodable(isNullable = true)
    public void setAutoRenewType(CreditAutoRenewType autoRenewType);
    
    /**
     * Gets the payment type.
     *
     * @return the payment type
     */
    public CreditPaymentTypeEnum getPaymentType();
    
    /**
     * Sets the payment type.
     *
     * @param paymentType the new payment type
     */
    @Encodable(isNullable = true)
    public void setPaymentType(CreditPaymentTypeEnum paymentType);
    
    /**
     * Gets the credit status.
     *
     * @return the credit status
     */
    public CreditStatusEnum getCreditStatus();

    /**
     * Sets the credit status.
     *
     * @param creditStatus the new credit status
     */
    @Encodable(isNullable = true)
    public void setCreditStatus(CreditStatusEnum creditStatus);

    /**
     * Gets the payment key.
     *
     * @return the payment key
     */
    public String getPaymentKey();

    /**
     * Sets the payment key.
     *
     * @param paymentKey the new payment key
     */
    @Encodable(isNullable = true)
    public void setPaymentKey(String paymentKey);
    
    /**
     * Gets the payment receipt.
     *
     * @return the payment receipt
     */
    public String getPaymentReceipt();
    
    /**
     * Sets the payment receipt.
     *
     * @param paymentReceipt the new payment receipt
     */
    @Encodable(isNullable = true)
    public void setPaymentReceipt(String paymentReceipt);

    /**
     * Gets the payment value.
     *
     * @return the payment value
     */
    public String getPaymentValue();
    
    /**
     * Sets the payment value.
     *
     * @param paymentValue the new payment value
     */
    @Encodable(isNullable = true)
    public void setPaymentValue(String paymentValue);
    
    /**
     * Gets the payment date.
     *
     * @return the payment date
     */
    public Date getPaymentDate();

    /**
     * Sets the payment date.
     *
     * @param currentDate the new payment date
     */
    @Encodable(isNullable = true)
    public void setPaymentDate(Date currentDate);

    /**
     * Gets the payment status.
     *
     * @return the payment status
     */
    public Integer getPaymentStatus();

    /**
     * Sets the payment status.
     *
     * @param paymentStatus the new payment status
     */
    @Encodable(isNullable = true)
    public void setPaymentStatus(Integer paymentStatus);
    
    /**
     * Gets the payment sku.
     *
     * @return the payment sku
     */
    public String getPaymentSKU();
    
    /**
     * Sets the payment sku.
     *
     * @param paymentSKU the new payment sku
     */
    @Encodable(isNullable = true)
    public void setPaymentSKU(String paymentSKU);

    /**
     * Checks if is expired or inactive.
     *
     * @param receiptEndDate the date the credit's end date is compared with
     * @return true, if is expired or inactive
     */
    public boolean isExpiredOrInactive(Date receiptEndDate);

    /**
     * Gets the credit status detail.
     *
     * @return the credit status detail
     */
    public CreditStatusDetailEnum getCreditStatusDetail();
    
    /**
     * Sets the credit status detail.
     *
     * @param expired the new credit status detail
     */
    @Encodable(isNullable=true)
    public void setCreditStatusDetail(CreditStatusDetailEnum expired);
    
    /**
     * Gets the period type.
     *
     * @return the period type
     */
    public CreditTypeOfPeriodEnum getPeriodType();
    
    /**
     * Sets the period type.
     *
     * @param yearly the new period type
     */
    @Encodable(isNullable=true)
    public void setPeriodType(CreditTypeOfPeriodEnum yearly);
    
}
