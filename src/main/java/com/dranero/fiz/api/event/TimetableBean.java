/*
 * Extends TimetableInputBean with rights, a family id, an account id, and creation and
 * modification dates; timetablePut returns this type.
 */
package com.dranero.fiz.api.event;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.MetaId;

import java.util.Date;

@EncodableClass(id = 39)
public class TimetableBean extends TimetableInputBean {

   private static final long serialVersionUID = 6779891653161158669L;

   private FizRightBean rights;
   private Long familyId;
   private Long accountId;
   private Date creationDate;
   private Date modifDate;

   @Override
   public MetaId getMetaId() {
      return super.getMetaId();
   }

   @Override
   @Encodable(isExtends = true, isNullable = false)
   public void setMetaId(MetaId metaId) {
      super.setMetaId(metaId);
   }

   public Long getAccountId() {
      return accountId;
   }

   @Encodable
   public void setAccountId(Long accountId) {
      this.accountId = accountId;
   }

   public FizRightBean getRights() {
      return rights;
   }

   /**
    * Rights are flagged serverinput = false and tied to a generator class by name; the setter
    * itself only stores the value.
    */
   @Encodable(isNullable = true, serverinput = false)
   @Generator(value = "com.dranero.fiz.apiimpl.common.FizRightGenerator")
   public void setRights(FizRightBean rights) {
      this.rights = rights;
   }

   public Long getFamilyId() {
      return familyId;
   }

   @Encodable
   public void setFamilyId(Long familyId) {
      this.familyId = familyId;
   }

   public Date getCreationDate() {
      return creationDate;
   }

   @Encodable
   public void setCreationDate(Date creationDate) {
      this.creationDate = creationDate;
   }

   public Date getModifDate() {
      return modifDate;
   }

   public void setModifDate(Date modifDate) {
      this.modifDate = modifDate;
   }

   @Override
   public String toString() {
      // Appends the parent's toString, so the input fields print after these.
      return "TimetableBean [accountId=" + accountId + ", rights=" + rights + ", familyId=" + familyId + ", creationDate=" + creationDate + ", modifDate=" + modifDate + ", toSuperString()=" + super.toString() + "]";
   }


}
