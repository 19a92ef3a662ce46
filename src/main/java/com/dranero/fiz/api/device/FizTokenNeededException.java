/*
 * Signals that a device token is required; IDeviceConfigApi.checkPush declares it. Each of the
 * four constructors forwards its message and cause to AFizApiException.
 */
package com.dranero.fiz.api.device;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.annotation.EncodableClass;

@EncodableClass(id = 31)
public class FizTokenNeededException extends AFizApiException {

   /**
    * Changing this breaks Java deserialization of instances serialized earlier.
    */
   private static final long serialVersionUID = 5748429677018150995L;

   public FizTokenNeededException() {
      super();
   }

   public FizTokenNeededException(String message, Throwable cause) {
      super(message, cause);
   }

   public FizTokenNeededException(String message) {
      super(message);
   }

   public FizTokenNeededException(Throwable cause) {
      super(cause);
   }

}
