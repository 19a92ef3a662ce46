/*
 * Queues provisioning calls on a shared streamable request instead of running them at once, and
 * returns a FutureResult placeholder for each reply. Every method follows the same path:
 * request.addCall opens a call named "prov" plus a lowercase operation name, the debug wrapper is
 * applied to that stream, each argument is written as a named property through
 * engine.encodeOneParam, request.endCall closes the call, and a new FutureResult is registered
 * with the request under request.getCallPrefix(). Arguments the remote side needs throw
 * FizApiCodecException when null, while optional ones are left out of the encoded object entirely.
 * Checked encoding and I/O failures are rethrown as FizRuntimeException before any future is
 * registered, so a caller never gets a future for a call whose encoding failed.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.AccountIdentifierTypeEnum;
import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.IAccount;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.admin.IProvisionningApiFutured;
import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.billing.ICredit;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Every method takes the same fixed steps: open a call, write properties in a fixed order, close
 * the call, then register a typed future. Adding an operation means copying that sequence, keeping
 * each startObjectProperty paired with an endObjectProperty and registering the future only after
 * endCall.
 */
class IProvisionningApiFuturedImplem
implements IProvisionningApiFutured
{

  private final boolean futuredMode = true;

  /**
   * Prefix joined to every call name, so "prov" + "addpremium" gives the call name
   * "provaddpremium". The suffix is a string literal in each method and does not always match the
   * method name.
   */
  private final String apiname = "prov";

  /**
   * Does the per-value encoding. Each parameter is passed to it with a GenerifiedClass that
   * describes the declared Java type, so the engine does not rely only on the runtime class of the
   * value.
   */
  private AbstractStreamableGeneratedEngine engine;

  /**
   * Shared by every method of this instance, so all calls made through one instance are written
   * into this one request and their futures are registered with it.
   */
  private StreamableRequest<?, ?, ?> request;

  /**
   * Both references are stored as given and used by every method. The constructor is
   * package-private, so only code in this package can build the instance.
   */
  IProvisionningApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request)
  {
    this.engine = engine;
    this.request = request;
  }

  /**
   * Writes accountId, then creditType, then familyIds when given. A null accountId or creditType
   * aborts the call with FizRuntimeException, while a null familyIds list only drops that property
   * from the encoded object.
   */
  public FutureResult<ICredit> addPremium(Long $var_accountid, CreditTypeEnum $var_creditType, List $var_familyIds)
  {
    try
    {
      // The name passed here selects the remote operation. The same boolean argument is passed by
      // every method in this file.
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "addpremium", true);
      // Called right after the call is opened and before any property is written, with the
      // request's codec configuration, so whatever it applies covers every property of this call.
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      // This check runs after addCall, so a null here aborts a call that has already been opened
      // on the request but never reaches endCall.
      if ($var_accountid == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        // Every parameter in this file is encoded with the same trailing arguments (false, false,
        // -1); only the type descriptor and the value change between calls.
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountid, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_creditType == null)
        throw new FizApiCodecException("property creditType is null");
      out0.startObjectProperty("creditType");
      {
        engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), $var_creditType, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_familyIds != null)
      {
        out0.startObjectProperty("familyIds");
        {
          // The list is a raw List, so its element type is given here: a List whose type variable
          // "E" is MetaId. Without this descriptor the engine would have only the raw List class
          // to go on when encoding the elements.
          engine.encodeOneParam(GenerifiedClass.get(java.util.List.class, null, null, new GenerifiedClass[]
          { GenerifiedClass.get(MetaId.class, "E", null, null)}), $var_familyIds, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      // Must come after the last endObjectProperty so the call is closed only once all its
      // properties are balanced.
      request.endCall(out0);
    }
    catch (IOException e)
    {
      // Both checked exceptions get the same wrapping, so a caller sees only FizRuntimeException
      // and has to look at its cause to tell an I/O failure from a null required argument.
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    // Reached only when encoding succeeded. The future starts empty and is meant to be completed
    // later through the request.
    FutureResult<ICredit> futureResult = new FutureResult<ICredit>();
    // The key is read from the request after endCall, so the future is tied to the prefix the
    // request reports for the call just closed, not to the call name.
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * The identifier type is optional and written first when present. The identifier is required, so
   * with identifier null and type set, the type property is written before the call aborts.
   */
  public FutureResult<Long> search(AccountIdentifierTypeEnum $var_type, String $var_identifier)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "search", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_type != null)
      {
        out0.startObjectProperty("type");
        {
          engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), $var_type, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      // Checked only after the optional type has been handled, which is why a missing identifier
      // can still leave a written type property on an open call.
      if ($var_identifier == null)
        throw new FizApiCodecException("property identifier is null");
      out0.startObjectProperty("identifier");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_identifier, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Long> futureResult = new FutureResult<Long>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Required, in write order: familyName, identifier, password and firstname. Optional and simply
   * omitted when null: familyImage, type, locale and picture. Properties are written in this fixed
   * sequence whatever combination is present, e.g. name, identifier, password and firstname only
   * gives four properties.
   */
  public FutureResult<IFamily> foundFamily(String $var_familyName, FizFile $var_familyImage, AccountIdentifierTypeEnum $var_type, String $var_identifier, String $var_password, String $var_firstname, String $var_locale, FizFile $var_picture)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "foundfamily", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_familyName == null)
        throw new FizApiCodecException("property familyName is null");
      out0.startObjectProperty("familyName");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_familyName, out0, false, false, -1);
      }
      out0.endObjectProperty();
      // FizFile values go through the same encodeOneParam path as strings and enums; only the
      // descriptor class differs.
      if ($var_familyImage != null)
      {
        out0.startObjectProperty("familyImage");
        {
          engine.encodeOneParam(GenerifiedClass.get(FizFile.class), $var_familyImage, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_type != null)
      {
        out0.startObjectProperty("type");
        {
          engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), $var_type, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_identifier == null)
        throw new FizApiCodecException("property identifier is null");
      out0.startObjectProperty("identifier");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_identifier, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_password == null)
        throw new FizApiCodecException("property password is null");
      out0.startObjectProperty("password");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_password, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_firstname == null)
        throw new FizApiCodecException("property firstname is null");
      out0.startObjectProperty("firstname");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_firstname, out0, false, false, -1);
      }
      out0.endObjectProperty();
      // Here locale is optional, unlike createAccount where a null locale aborts the call.
      if ($var_locale != null)
      {
        out0.startObjectProperty("locale");
        {
          engine.encodeOneParam(GenerifiedClass.get(String.class), $var_locale, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_picture != null)
      {
        out0.startObjectProperty("picture");
        {
          engine.encodeOneParam(GenerifiedClass.get(FizFile.class), $var_picture, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<IFamily> futureResult = new FutureResult<IFamily>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Both arguments are required. The family is identified by a MetaId while the account is a Long,
   * and each is encoded with its own type descriptor.
   */
  public FutureResult<Boolean> removeAccount2Family(Long $var_accountId, MetaId $var_familyId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "removeaccount2family", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_familyId == null)
        throw new FizApiCodecException("property familyId is null");
      out0.startObjectProperty("familyId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_familyId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * All three arguments are required. Any null among them aborts the call after the properties
   * before it have been written.
   */
  public FutureResult<Boolean> addAccount2Family(Long $var_accountId, MetaId $var_familyId, FamilyAdminRightEnum $var_accountType)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "addaccount2family", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_familyId == null)
        throw new FizApiCodecException("property familyId is null");
      out0.startObjectProperty("familyId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_familyId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_accountType == null)
        throw new FizApiCodecException("property accountType is null");
      // The enum is encoded with its own class as descriptor, the same way CreditTypeEnum and
      // AccountIdentifierTypeEnum are handled elsewhere in this file.
      out0.startObjectProperty("accountType");
      {
        engine.encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), $var_accountType, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Sends the call under the name "provgetfamily" even though the future is typed for
   * IExtendedFamily.
   */
  public FutureResult<IExtendedFamily> getExtendedFamily(MetaId $var_familyId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "getfamily", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_familyId == null)
        throw new FizApiCodecException("property familyId is null");
      out0.startObjectProperty("familyId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_familyId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<IExtendedFamily> futureResult = new FutureResult<IExtendedFamily>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Required: familyId, identifier, password, firstname, locale and accountType. Optional: type
   * and picture. Compared with foundFamily, locale becomes mandatory here and an existing family
   * id replaces the family name and image.
   */
  public FutureResult<IAccount> createAccount(MetaId $var_familyId, AccountIdentifierTypeEnum $var_type, String $var_identifier, String $var_password, String $var_firstname, String $var_locale, FamilyAdminRightEnum $var_accountType, FizFile $var_picture)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "createaccount", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_familyId == null)
        throw new FizApiCodecException("property familyId is null");
      out0.startObjectProperty("familyId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_familyId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_type != null)
      {
        out0.startObjectProperty("type");
        {
          engine.encodeOneParam(GenerifiedClass.get(AccountIdentifierTypeEnum.class), $var_type, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_identifier == null)
        throw new FizApiCodecException("property identifier is null");
      out0.startObjectProperty("identifier");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_identifier, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_password == null)
        throw new FizApiCodecException("property password is null");
      out0.startObjectProperty("password");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_password, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_firstname == null)
        throw new FizApiCodecException("property firstname is null");
      out0.startObjectProperty("firstname");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_firstname, out0, false, false, -1);
      }
      out0.endObjectProperty();
      // Null locale is rejected here, so callers that pass null for locale to foundFamily cannot
      // reuse the same argument set for this call.
      if ($var_locale == null)
        throw new FizApiCodecException("property locale is null");
      out0.startObjectProperty("locale");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_locale, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_accountType == null)
        throw new FizApiCodecException("property accountType is null");
      out0.startObjectProperty("accountType");
      {
        engine.encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), $var_accountType, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_picture != null)
      {
        out0.startObjectProperty("picture");
        {
          engine.encodeOneParam(GenerifiedClass.get(FizFile.class), $var_picture, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<IAccount> futureResult = new FutureResult<IAccount>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Only accountId is required. Each other field is written only when non-null, so a null argument
   * is left out of the encoded object rather than sent as a null value, e.g. passing only a new
   * locale encodes accountId and locale.
   */
  public FutureResult<IAccount> updateAccount(Long $var_accountId, String $var_firstname, String $var_locale, FizFile $var_picture)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "updateaccount", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      // Skipping the property is the only way null is expressed. No explicit null is ever written
      // for firstname, locale or picture.
      if ($var_firstname != null)
      {
        out0.startObjectProperty("firstname");
        {
          engine.encodeOneParam(GenerifiedClass.get(String.class), $var_firstname, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_locale != null)
      {
        out0.startObjectProperty("locale");
        {
          engine.encodeOneParam(GenerifiedClass.get(String.class), $var_locale, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_picture != null)
      {
        out0.startObjectProperty("picture");
        {
          engine.encodeOneParam(GenerifiedClass.get(FizFile.class), $var_picture, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<IAccount> futureResult = new FutureResult<IAccount>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Both accountId and password are required. The password string is encoded like any other String
   * parameter.
   */
  public FutureResult<Boolean> changePassword(Long $var_accountId, String $var_password)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "changepassword", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_password == null)
        throw new FizApiCodecException("property password is null");
      out0.startObjectProperty("password");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_password, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Single required accountId; the future is typed Boolean like the other remove and delete calls.
   */
  public FutureResult<Boolean> deleteAccount(Long $var_accountId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "deleteaccount", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * The future is typed as a List of ICredit subtypes. Only the declared type of the placeholder
   * shows this; the request itself is encoded with accountId alone.
   */
  public FutureResult<List<? extends ICredit>> getPremiumInfos(Long $var_accountId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "getpremiuminfos", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    // The generic type has to match the method's declared return type exactly, which is why the
    // wildcard list type is repeated here.
    FutureResult<List<? extends ICredit>> futureResult = new FutureResult<List<? extends ICredit>>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * familyName and founderId are required and familyImage is optional. founderId is checked last,
   * so a null founder aborts the call after the name and any image have already been written.
   */
  public FutureResult<IFamily> createFamily(String $var_familyName, FizFile $var_familyImage, Long $var_founderId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "createfamily", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_familyName == null)
        throw new FizApiCodecException("property familyName is null");
      out0.startObjectProperty("familyName");
      {
        engine.encodeOneParam(GenerifiedClass.get(String.class), $var_familyName, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_familyImage != null)
      {
        out0.startObjectProperty("familyImage");
        {
          engine.encodeOneParam(GenerifiedClass.get(FizFile.class), $var_familyImage, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      // Unlike foundFamily, which sends account fields for a new founder, this call takes an
      // existing account id as the founder.
      if ($var_founderId == null)
        throw new FizApiCodecException("property founderId is null");
      out0.startObjectProperty("founderId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_founderId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<IFamily> futureResult = new FutureResult<IFamily>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Single required accountId. The returned future is typed IAccount, the same type createAccount
   * and updateAccount return.
   */
  public FutureResult<IAccount> getAccount(Long $var_accountId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "getaccount", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<IAccount> futureResult = new FutureResult<IAccount>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Both ids are required. The credit is identified by a MetaId, the same id type that
   * addPremium's familyIds list holds.
   */
  public FutureResult<Boolean> removePremium(Long $var_accountId, MetaId $var_creditId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "removepremium", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_accountId == null)
        throw new FizApiCodecException("property accountId is null");
      out0.startObjectProperty("accountId");
      {
        engine.encodeOneParam(GenerifiedClass.get(Long.class), $var_accountId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_creditId == null)
        throw new FizApiCodecException("property creditId is null");
      out0.startObjectProperty("creditId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_creditId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * Single required familyId, encoded as a MetaId like the family id in the other family calls.
   */
  public FutureResult<Boolean> deleteFamily(MetaId $var_familyId)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "deletefamily", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_familyId == null)
        throw new FizApiCodecException("property familyId is null");
      out0.startObjectProperty("familyId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_familyId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

  /**
   * familyId is required. familyName and familyImage are each written only when non-null, so
   * either can be left out, e.g. passing only a new image encodes familyId and familyImage.
   */
  public FutureResult<IFamily> updateFamily(MetaId $var_familyId, String $var_familyName, FizFile $var_familyImage)
  {
    try
    {
      PathKeyTrackerStreamableCommandDelegate out0 = request.addCall(apiname + "updatefamily", true);
      DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), out0);
      if ($var_familyId == null)
        throw new FizApiCodecException("property familyId is null");
      out0.startObjectProperty("familyId");
      {
        engine.encodeOneParam(GenerifiedClass.get(MetaId.class), $var_familyId, out0, false, false, -1);
      }
      out0.endObjectProperty();
      if ($var_familyName != null)
      {
        out0.startObjectProperty("familyName");
        {
          engine.encodeOneParam(GenerifiedClass.get(String.class), $var_familyName, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      if ($var_familyImage != null)
      {
        out0.startObjectProperty("familyImage");
        {
          engine.encodeOneParam(GenerifiedClass.get(FizFile.class), $var_familyImage, out0, false, false, -1);
        }
        out0.endObjectProperty();
      }
      // Reached with one to three properties written, depending on which optional arguments were
      // given.
      request.endCall(out0);
    }
    catch (IOException e)
    {
      throw new FizRuntimeException(e);
    }
    catch (FizApiCodecException e)
    {
      throw new FizRuntimeException(e);
    }
    // Typed IFamily, the same result type as foundFamily and createFamily.
    FutureResult<IFamily> futureResult = new FutureResult<IFamily>();
    request.addFutureResult(request.getCallPrefix(), futureResult);
    return futureResult;
  }

}
