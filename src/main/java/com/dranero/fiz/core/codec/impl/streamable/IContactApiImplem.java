/*
 * Turns each contact API method call into a named command on a shared StreamableRequest instead of
 * executing it. Each method follows the same sequence: request.addCall opens a command delegate
 * for a fixed command name, the delegate is passed to the debug wrapper, each parameter is written
 * as a named property through engine.encodeOneParam, and request.endCall closes the command.
 * Required parameters are checked for null before being written, while optional ones are left out
 * when null. IOException and FizApiCodecException, including the ones raised by the null checks,
 * are rethrown as the unchecked FizRuntimeException, so callers never see the checked codec
 * exception.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.FizContactAlreadyExistsException;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IContactApi;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Encodes contact API calls into the streamable request; every call returns a placeholder value.
 */
class IContactApiImplem implements IContactApi {

  /**
   * Passed to every addCall in this class; it is false for every command and cannot change after
   * construction.
   */
  private final boolean futuredMode = false;
  /**
   * Set only in the constructor and shared by every method, so every encoded command is appended
   * to the same request through the same engine.
   */
  private AbstractStreamableGeneratedEngine engine;
  private StreamableRequest<?, ?, ?> request;
  private final String apiname = "ctc";

  IContactApiImplem(AbstractStreamableGeneratedEngine codec, StreamableRequest<?, ?, ?> request) {
    this.engine = codec;
    this.request = request;
  }

  /**
   * Encodes the parameterless "ctclist" command: the call is opened and closed with no properties
   * in between, and null is returned.
   */
  public List<? extends IContact> list() {
    try {
      // PARAMETERS CALL
      String cmd = "ctclist";
      // addCall comes first in every method; the delegate it returns is the only stream that this
      // command's parameters are written to.
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      // Applied to the delegate before any property is written, so it covers every property of the
      // command.
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);

      // Closes the command opened by addCall; in every method this is the last request step, after
      // all properties.
      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctcdelete" with the required contactIds array; the method returns false, not a result
   * read from the request.
   */
  public boolean delete(MetaId[] contactIds) {
    try {
      // PARAMETERS CALL
      String cmd = "ctcdelete";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      // A null array fails before its property is started; the FizApiCodecException is caught
      // below and surfaces as FizRuntimeException. An empty array is not rejected here and is
      // passed on to the encoder.
      if (contactIds == null) { throw new FizApiCodecException("property contactIds is null"); }
      wrappedCmd.startObjectProperty("contactIds");

      // The array is described as MetaId[] and encoded with both flags false and -1 as the last
      // argument, the same arguments used for every MetaId parameter in this class.
      engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId[].class), contactIds, wrappedCmd, false, false, -1);

      wrappedCmd.endObjectProperty();

      request.endCall(wrappedCmd);

      return false;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctcupdate2": contactId is required and written first, then the same ten optional
   * fields as create2 in the same order, each only when non-null. For example, a call with
   * contactId and only lastName set yields a command with exactly the properties contactId and
   * lastName.
   */
  public IContact update2(MetaId contactId, String firstName, String lastName, String function, GenderEnum gender, Date birthDate, String note, FizFile[] pictures, IDevice[] devices, List adresses, List adresseTypes) throws FizContactAlreadyExistsException, FizMediaQuotaExceededException {
    try {
      // PARAMETERS CALL
      String cmd = "ctcupdate2";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      if (contactId == null) { throw new FizApiCodecException("property contactId is null"); }
      wrappedCmd.startObjectProperty("contactId");

      engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), contactId, wrappedCmd, false, false, -1);

      wrappedCmd.endObjectProperty();
      // A null optional field writes neither the property name nor a value.
      if (firstName != null) {
        wrappedCmd.startObjectProperty("firstName");

        // The three short text fields pass 45 as the last encodeOneParam argument, note passes
        // 5000 and every other parameter passes -1; create2 uses the same values for the same
        // fields.
        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), firstName, wrappedCmd, false, false, (int) 45);

        wrappedCmd.endObjectProperty();
      }
      if (lastName != null) {
        wrappedCmd.startObjectProperty("lastName");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), lastName, wrappedCmd, false, false, (int) 45);

        wrappedCmd.endObjectProperty();
      }
      if (function != null) {
        wrappedCmd.startObjectProperty("function");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), function, wrappedCmd, false, false, (int) 45);

        wrappedCmd.endObjectProperty();
      }
      if (gender != null) {
        wrappedCmd.startObjectProperty("gender");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class), gender, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (birthDate != null) {
        wrappedCmd.startObjectProperty("birthDate");

        engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), birthDate, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (note != null) {
        wrappedCmd.startObjectProperty("note");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), note, wrappedCmd, false, false, (int) 5000);

        wrappedCmd.endObjectProperty();
      }
      if (pictures != null) {
        wrappedCmd.startObjectProperty("pictures");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), pictures, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (devices != null) {
        wrappedCmd.startObjectProperty("devices");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.IDevice[].class), devices, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (adresses != null) {
        wrappedCmd.startObjectProperty("adresses");

        // adresses is a raw List, so its element type is supplied explicitly: a List descriptor
        // whose single type argument, named "E", is String. adresseTypes below uses the same shape
        // with PlaceTypeEnum elements.
        engine.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(java.lang.String.class, "E", null, null)}), adresses, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (adresseTypes != null) {
        wrappedCmd.startObjectProperty("adresseTypes");

        engine.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.place.PlaceTypeEnum.class, "E", null, null)}), adresseTypes, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }

      // Reached only when every required check passed and every encode call returned normally.
      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctcget" with the single required contactId and returns null.
   */
  public IContact get(MetaId contactId) {
    try {
      // PARAMETERS CALL
      String cmd = "ctcget";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      if (contactId == null) { throw new FizApiCodecException("property contactId is null"); }
      wrappedCmd.startObjectProperty("contactId");

      engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), contactId, wrappedCmd, false, false, -1);

      wrappedCmd.endObjectProperty();

      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctcupdatebean" from a whole contact bean plus optional pictures.
   */
  public IContact update(IContact contact, FizFile[] pictures) throws FizMediaQuotaExceededException {
    try {
      // PARAMETERS CALL
      String cmd = "ctcupdatebean";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      if (contact == null) { throw new FizApiCodecException("property contact is null"); }

      // Unlike every other parameter in this class, the contact is not wrapped in
      // startObjectProperty/endObjectProperty and is encoded with the fifth argument true, so its
      // encoding goes directly into the command rather than under a property name.
      engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.IContact.class), contact, wrappedCmd, false, true, -1);
      // pictures, when non-null, follows the bean's encoding as a named property.
      if (pictures != null) {
        wrappedCmd.startObjectProperty("pictures");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), pictures, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }

      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctcsync"; both syncToken and date are optional, so with both null the command carries
   * no properties, as with ctclist.
   */
  public ContactSyncBean listforSync(String syncToken, Date date) {
    try {
      // PARAMETERS CALL
      String cmd = "ctcsync";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      if (syncToken != null) {
        wrappedCmd.startObjectProperty("syncToken");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), syncToken, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (date != null) {
        wrappedCmd.startObjectProperty("date");

        engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), date, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }

      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctccomment"; contactId and text are both required and written in that order.
   */
  public IComment comment(MetaId contactId, String text) {
    try {
      // PARAMETERS CALL
      String cmd = "ctccomment";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      if (contactId == null) { throw new FizApiCodecException("property contactId is null"); }
      wrappedCmd.startObjectProperty("contactId");

      engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), contactId, wrappedCmd, false, false, -1);

      wrappedCmd.endObjectProperty();
      // text is checked only after contactId has been encoded; with both arguments null, the
      // exception names contactId.
      if (text == null) { throw new FizApiCodecException("property text is null"); }
      wrappedCmd.startObjectProperty("text");

      engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), text, wrappedCmd, false, false, -1);

      wrappedCmd.endObjectProperty();

      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

  /**
   * Encodes "ctccreate2" with no required parameters: each of the ten fields is written only when
   * non-null, in the order firstName, lastName, function, gender, birthDate, note, pictures,
   * devices, adresses, adresseTypes. With all arguments null the command is closed with no
   * properties.
   */
  public IContact create2(String firstName, String lastName, String function, GenderEnum gender, Date birthDate, String note, FizFile[] pictures, IDevice[] devices, List adresses, List adresseTypes) throws FizContactAlreadyExistsException, FizMediaQuotaExceededException {
    try {
      // PARAMETERS CALL
      String cmd = "ctccreate2";
      PathKeyTrackerStreamableCommandDelegate wrappedCmd = request.addCall(cmd, futuredMode);

      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), wrappedCmd);
      if (firstName != null) {
        wrappedCmd.startObjectProperty("firstName");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), firstName, wrappedCmd, false, false, (int) 45);

        wrappedCmd.endObjectProperty();
      }
      if (lastName != null) {
        wrappedCmd.startObjectProperty("lastName");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), lastName, wrappedCmd, false, false, (int) 45);

        wrappedCmd.endObjectProperty();
      }
      if (function != null) {
        wrappedCmd.startObjectProperty("function");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), function, wrappedCmd, false, false, (int) 45);

        wrappedCmd.endObjectProperty();
      }
      if (gender != null) {
        wrappedCmd.startObjectProperty("gender");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class), gender, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (birthDate != null) {
        wrappedCmd.startObjectProperty("birthDate");

        engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), birthDate, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (note != null) {
        wrappedCmd.startObjectProperty("note");

        engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), note, wrappedCmd, false, false, (int) 5000);

        wrappedCmd.endObjectProperty();
      }
      if (pictures != null) {
        wrappedCmd.startObjectProperty("pictures");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class), pictures, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (devices != null) {
        wrappedCmd.startObjectProperty("devices");

        engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.IDevice[].class), devices, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (adresses != null) {
        wrappedCmd.startObjectProperty("adresses");

        engine.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(java.lang.String.class, "E", null, null)}), adresses, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }
      if (adresseTypes != null) {
        wrappedCmd.startObjectProperty("adresseTypes");

        engine.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(com.dranero.fiz.api.place.PlaceTypeEnum.class, "E", null, null)}), adresseTypes, wrappedCmd, false, false, -1);

        wrappedCmd.endObjectProperty();
      }

      request.endCall(wrappedCmd);

      return null;
    } catch (IOException e) {
      throw new FizRuntimeException(e);
    } catch (FizApiCodecException e) {
      throw new FizRuntimeException(e);
    }
  }

}
