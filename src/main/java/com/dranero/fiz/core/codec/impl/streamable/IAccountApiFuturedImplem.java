/*
 * Turns account API calls into encoded entries on a pending request and returns futures, so
 * nothing runs at call time. Each instance keeps the engine and request given to its constructor.
 * Every method follows the same steps: it gets a property writer from the request with addCall,
 * passes it to the debug helper, writes each argument that is present as a named property through
 * the engine's encodeOneParam, and closes the call with endCall. Only after that does it create a
 * future and register it with the request under getCallPrefix. A missing required argument, an I/O
 * error or a codec error leaves the method as the project's unchecked runtime exception, so a
 * failed call never gets a future.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Package-private implementation of the futured account interface, so code outside this package
 * reaches it only through that interface. Each method returns a future that is still empty;
 * nothing in this class ever completes one, it only registers them with the request.
 */
class IAccountApiFuturedImplem implements IAccountApiFutured {
    private final boolean futuredMode = true;
    /**
     * Used only to encode argument values. Methods with no arguments never touch it, so a null
     * engine goes unnoticed until some method writes a property.
     */
    private AbstractStreamableGeneratedEngine __engine;
    /**
     * Shared by every method. It supplies the writer for each call, receives endCall, reports the
     * call prefix and stores the futures. Its type parameters are wildcards, so only methods that
     * do not depend on them are called here.
     */
    private StreamableRequest<?, ?, ?> __request;
    /**
     * First half of every wire call name. A method's own name string is appended with no
     * separator, so "acc" plus "getfamily" gives "accgetfamily". Changing this value renames every
     * call at once.
     */
    private final String apiname = "acc";

    /**
     * Stores both references as given, with no null checks. A null request fails with a
     * NullPointerException at addCall on the first method call. That exception passes through
     * unwrapped, because the methods catch only IOException and the codec exception.
     */
    IAccountApiFuturedImplem(AbstractStreamableGeneratedEngine codec, StreamableRequest<?, ?, ?> request) {
        this.__engine = codec;
        this.__request = request;
    }

    /**
     * Sends a call with no properties at all: addCall opens it and endCall closes it straight
     * away, then a Boolean future is registered.
     */
    @Override
    public FutureResult<Boolean> sendWelcomeEmail() {
        // The wire name is lower case and need not match the Java method name; the full call name
        // here is "accsendwelcomeemail".
        String __apimethod = "sendwelcomeemail";
        try {
            // Every method in this class passes true as the second argument to addCall. The
            // returned writer is the only channel for this call's properties, and it is the same
            // object later handed to endCall.
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            // Runs right after addCall and before any property is written, in every method. It
            // receives the request's codec configuration, which this class reads nowhere else.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // Must come after the last property and before the future is registered. If anything
            // throws before this line, the call opened by addCall is never passed to endCall.
            __request.endCall(generator);
        } catch (IOException ioe) {
            // Checked I/O failures from the writer or the engine are rethrown unchecked, with the
            // original as cause. This is needed because the overriding methods declare no checked
            // exceptions.
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            // Codec errors are wrapped the same way, including the explicit null checks on
            // required arguments in other methods. Callers can tell the two kinds apart only by
            // the cause, not by the thrown type.
            throw new FizRuntimeException(cec);
        }
        // Created only after the try block has finished normally, so a failed encoding returns no
        // future and registers nothing.
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        // The key comes from getCallPrefix, read after endCall. Every method uses this same order,
        // so keep it when adding a method.
        __request.addFutureResult(__request.getCallPrefix(), result);
        // The future handed back is empty; it is filled, if at all, through the request it was
        // registered with.
        return result;
    }

    /**
     * The password is an optional property. With a null password the call body is empty, exactly
     * like sendWelcomeEmail, and the Boolean future is still registered.
     */
    @Override
    public FutureResult<Boolean> checkPassword(java.lang.String password) {
        String __apimethod = "checkpassword";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // A null argument is left out of the call rather than written as a null value. Every
            // optional argument in the class follows this skip-if-null pattern.
            if (password != null) {
                // Each property is a start, one encodeOneParam call and an end on the same writer;
                // every method keeps them paired, and so should any new property.
                generator.startObjectProperty("password");
                // encodeOneParam receives a type descriptor from GenerifiedClass.get, the value,
                // the writer, two false flags and a trailing number. Here the number is -1, while
                // some other String arguments in this class pass other values.
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) password, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<Boolean> result = new FutureResult<Boolean>();
        // As in every method, the future is filed only after endCall returned, under the prefix
        // the request reports at that moment.
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * The wire name "getallfamily" drops a word from the Java name, giving "accgetallfamily". The
     * single optional Boolean is written under "withStateBean" only when it is non-null.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IExtendedFamily> getLoggedAllFamily(java.lang.Boolean withStateBean) {
        String __apimethod = "getallfamily";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // False and missing are different on the wire: Boolean.FALSE is encoded as a property,
            // while null produces no property at all.
            if (withStateBean != null) {
                generator.startObjectProperty("withStateBean");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) withStateBean, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IExtendedFamily> result = new FutureResult<com.dranero.fiz.api.account.IExtendedFamily>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Both arguments are optional and are written in parameter order, the current password first.
     * With both null the call still goes out with an empty body, and a String future is
     * registered.
     */
    @Override
    public FutureResult<java.lang.String> changePassword(java.lang.String password, java.lang.String newPassword) {
        String __apimethod = "changepassword";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (password != null) {
                generator.startObjectProperty("password");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) password, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (newPassword != null) {
                // The property name is all lower case, "newpassword", unlike the camel-case
                // parameter. Only this string reaches the wire, so renaming the Java parameter
                // changes nothing encoded.
                generator.startObjectProperty("newpassword");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) newPassword, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.String> result = new FutureResult<java.lang.String>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * No arguments. The full call name is "accgetloggedaccount", and an IAccount future is
     * registered after endCall.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccount> getLoggedAccount() {
        String __apimethod = "getloggedaccount";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccount> result = new FutureResult<com.dranero.fiz.api.account.IAccount>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * All three arguments are optional, so any subset, including none, still produces a call. The
     * two file arguments share one type descriptor and differ only in their property names.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IFamily> updateFamily(java.lang.String name, com.dranero.fiz.api.media.FizFile file, com.dranero.fiz.api.media.FizFile cover) {
        String __apimethod = "updatefamily";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (name != null) {
                generator.startObjectProperty("name");
                // The name is encoded with 380 as the trailing number, while the two file
                // arguments below pass -1. createFamily passes the same 380 for its name.
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) name, generator, false, false, 380);
                generator.endObjectProperty();
            }
            if (file != null) {
                generator.startObjectProperty("file");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) file, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (cover != null) {
                generator.startObjectProperty("cover");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) cover, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IFamily> result = new FutureResult<com.dranero.fiz.api.account.IFamily>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Mixes required and optional arguments: deviceId, modelType and applicationVersion must be
     * non-null, and the last three may be null. The wire name is the shorter "getstate", giving
     * "accgetstate".
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.AccountStateBean> getAccountState(java.lang.String deviceId, com.dranero.fiz.api.device.DeviceModelTypeEnum modelType, java.lang.String applicationVersion, java.util.TimeZone timeZone, java.lang.String locale, java.lang.Long buildTimestamp) {
        String __apimethod = "getstate";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // Required checks run one at a time, between writes. For example, if deviceId is set
            // but modelType is null, the deviceId property is already written when the codec
            // exception is thrown. That exception is wrapped as a runtime exception, endCall is
            // skipped and no future is returned.
            if (deviceId == null) {
                throw new FizApiCodecException("property deviceId is null");
            }
            generator.startObjectProperty("deviceId");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) deviceId, generator, false, false, -1);
            generator.endObjectProperty();
            // The check comes before startObjectProperty, so a missing required value never leaves
            // a property opened without being closed.
            if (modelType == null) {
                throw new FizApiCodecException("property modelType is null");
            }
            generator.startObjectProperty("modelType");
            __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.device.DeviceModelTypeEnum.class), (com.dranero.fiz.api.device.DeviceModelTypeEnum) modelType, generator, false, false, -1);
            generator.endObjectProperty();
            if (applicationVersion == null) {
                throw new FizApiCodecException("property applicationVersion is null");
            }
            generator.startObjectProperty("applicationVersion");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) applicationVersion, generator, false, false, -1);
            generator.endObjectProperty();
            if (timeZone != null) {
                // The TimeZone is written under "timezone" in lower case. setProfile,
                // createSubAccount and inviteToFamily use the same spelling.
                generator.startObjectProperty("timezone");
                __engine.encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), (java.util.TimeZone) timeZone, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (locale != null) {
                generator.startObjectProperty("locale");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) locale, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (buildTimestamp != null) {
                generator.startObjectProperty("buildTimestamp");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) buildTimestamp, generator, false, false, -1);
                generator.endObjectProperty();
            }
            // Reached only when all three required arguments were present, whatever the optional
            // ones were.
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.AccountStateBean> result = new FutureResult<com.dranero.fiz.api.account.AccountStateBean>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * All three arguments are optional and are written in parameter order under their own names.
     */
    @Override
    public FutureResult<java.lang.String> generateDeepLoginLink(java.lang.String page, java.lang.Boolean webWanted, java.lang.Boolean dev) {
        // Unlike every other method here, this wire name keeps its capitals and is used verbatim,
        // giving "accgenerateDeepLoginLink".
        String __apimethod = "generateDeepLoginLink";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (page != null) {
                generator.startObjectProperty("page");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) page, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (webWanted != null) {
                generator.startObjectProperty("webWanted");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) webWanted, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (dev != null) {
                generator.startObjectProperty("dev");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) dev, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.String> result = new FutureResult<java.lang.String>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Takes eighteen arguments and every one is optional. Each non-null argument becomes one
     * property, in parameter order, and a call with all nulls still goes out with an empty body.
     * Property names match parameter names except timeZone, which is written as "timezone".
     */
    @Override
    public FutureResult<java.lang.Long> setProfile(java.lang.Long accountId, java.lang.String pseudo, java.lang.String firstname, com.dranero.fiz.api.addressbook.GenderEnum gender, com.dranero.fiz.api.account.FamilyRoleTypeEnum role, java.lang.String customFamilyRole, java.lang.String mobile, java.lang.String email, java.util.Date birthday, java.util.TimeZone timeZone, java.lang.String locale, com.dranero.fiz.api.media.FizFile picture, java.lang.String homeAddress, java.lang.String workAddress, java.lang.String color, java.lang.Boolean publishProfileChanged, java.lang.String customFirstName, com.dranero.fiz.api.media.FizFile customAvatar) {
        String __apimethod = "setprofile";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (accountId != null) {
                generator.startObjectProperty("accountId");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) accountId, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (pseudo != null) {
                generator.startObjectProperty("pseudo");
                // The trailing number varies by argument in this method. It is 45 for pseudo,
                // firstname and customFirstName; 255 for customFamilyRole; 250 for mobile and
                // email; 500 for the two addresses; and -1 for the rest. Keep each pairing when
                // moving or copying properties.
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) pseudo, generator, false, false, 45);
                generator.endObjectProperty();
            }
            if (firstname != null) {
                generator.startObjectProperty("firstname");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) firstname, generator, false, false, 45);
                generator.endObjectProperty();
            }
            if (gender != null) {
                generator.startObjectProperty("gender");
                // Enum arguments go through the same encodeOneParam path as strings, with their
                // enum class as the type descriptor.
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.addressbook.GenderEnum.class), (com.dranero.fiz.api.addressbook.GenderEnum) gender, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (role != null) {
                generator.startObjectProperty("role");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class), (com.dranero.fiz.api.account.FamilyRoleTypeEnum) role, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (customFamilyRole != null) {
                generator.startObjectProperty("customFamilyRole");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) customFamilyRole, generator, false, false, 255);
                generator.endObjectProperty();
            }
            if (mobile != null) {
                generator.startObjectProperty("mobile");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) mobile, generator, false, false, 250);
                generator.endObjectProperty();
            }
            if (email != null) {
                generator.startObjectProperty("email");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) email, generator, false, false, 250);
                generator.endObjectProperty();
            }
            if (birthday != null) {
                generator.startObjectProperty("birthday");
                // Dates are passed as java.util.Date with their own descriptor; how they are
                // rendered is left to the engine.
                __engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), (java.util.Date) birthday, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (timeZone != null) {
                generator.startObjectProperty("timezone");
                __engine.encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), (java.util.TimeZone) timeZone, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (locale != null) {
                generator.startObjectProperty("locale");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) locale, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (picture != null) {
                generator.startObjectProperty("picture");
                // picture and customAvatar are both file-typed. They use the same descriptor and
                // -1, and differ only in property name.
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) picture, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (homeAddress != null) {
                generator.startObjectProperty("homeAddress");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) homeAddress, generator, false, false, 500);
                generator.endObjectProperty();
            }
            if (workAddress != null) {
                generator.startObjectProperty("workAddress");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) workAddress, generator, false, false, 500);
                generator.endObjectProperty();
            }
            if (color != null) {
                generator.startObjectProperty("color");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) color, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (publishProfileChanged != null) {
                generator.startObjectProperty("publishProfileChanged");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) publishProfileChanged, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (customFirstName != null) {
                generator.startObjectProperty("customFirstName");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) customFirstName, generator, false, false, 45);
                generator.endObjectProperty();
            }
            if (customAvatar != null) {
                generator.startObjectProperty("customAvatar");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) customAvatar, generator, false, false, -1);
                generator.endObjectProperty();
            }
            // Closes the call even when no argument was given, so an all-null setProfile still
            // registers a Long future.
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.Long> result = new FutureResult<java.lang.Long>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * role and firstname are required, and the seven other arguments are optional. Each check sits
     * at its argument's position, so customFamilyRole may already be written when a null firstname
     * aborts the call.
     */
    @Override
    public FutureResult<java.lang.Long> createSubAccount(com.dranero.fiz.api.account.FamilyRoleTypeEnum role, java.lang.String customFamilyRole, java.lang.String firstname, java.util.Date birthday, java.util.TimeZone timeZone, java.lang.String locale, com.dranero.fiz.api.media.FizFile picture, java.lang.String homeAddress, java.lang.String workAddress) {
        String __apimethod = "createsubaccount";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // role is checked first, so a null role fails before any property has been written.
            if (role == null) {
                throw new FizApiCodecException("property role is null");
            }
            generator.startObjectProperty("role");
            __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class), (com.dranero.fiz.api.account.FamilyRoleTypeEnum) role, generator, false, false, -1);
            generator.endObjectProperty();
            if (customFamilyRole != null) {
                generator.startObjectProperty("customFamilyRole");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) customFamilyRole, generator, false, false, 255);
                generator.endObjectProperty();
            }
            // Example: role set, customFamilyRole "x" and firstname null. The role and
            // customFamilyRole properties are written, then the codec exception is thrown and
            // wrapped, and no Long future is returned.
            if (firstname == null) {
                throw new FizApiCodecException("property firstname is null");
            }
            generator.startObjectProperty("firstname");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) firstname, generator, false, false, 45);
            generator.endObjectProperty();
            if (birthday != null) {
                generator.startObjectProperty("birthday");
                __engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), (java.util.Date) birthday, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (timeZone != null) {
                generator.startObjectProperty("timezone");
                __engine.encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), (java.util.TimeZone) timeZone, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (locale != null) {
                generator.startObjectProperty("locale");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) locale, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (picture != null) {
                generator.startObjectProperty("picture");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) picture, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (homeAddress != null) {
                generator.startObjectProperty("homeAddress");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) homeAddress, generator, false, false, 500);
                generator.endObjectProperty();
            }
            if (workAddress != null) {
                generator.startObjectProperty("workAddress");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) workAddress, generator, false, false, 500);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.Long> result = new FutureResult<java.lang.Long>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Only name is required, and it is written first, so a null name fails before anything is
     * written. role, customFamilyRole and cover are optional.
     */
    @Override
    public FutureResult<java.lang.Long> createFamily(java.lang.String name, com.dranero.fiz.api.account.FamilyRoleTypeEnum role, java.lang.String customFamilyRole, com.dranero.fiz.api.media.FizFile cover) {
        String __apimethod = "createfamily";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (name == null) {
                throw new FizApiCodecException("property name is null");
            }
            generator.startObjectProperty("name");
            // Passes 380 as the trailing number, the same value updateFamily uses for its optional
            // name.
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) name, generator, false, false, 380);
            generator.endObjectProperty();
            if (role != null) {
                generator.startObjectProperty("role");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class), (com.dranero.fiz.api.account.FamilyRoleTypeEnum) role, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (customFamilyRole != null) {
                generator.startObjectProperty("customFamilyRole");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) customFamilyRole, generator, false, false, 255);
                generator.endObjectProperty();
            }
            if (cover != null) {
                generator.startObjectProperty("cover");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) cover, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.Long> result = new FutureResult<java.lang.Long>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * All four arguments are optional here, including the identifier and its type, so an empty
     * call is possible. On the wire the Java name is lowercased to
     * "accsendaccountidentifiervalidationcode".
     */
    @Override
    public FutureResult<java.lang.Boolean> sendAccountIdentifierValidationCode(java.lang.Long id, com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String identifier, java.lang.String countryCode) {
        String __apimethod = "sendaccountidentifiervalidationcode";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (id != null) {
                generator.startObjectProperty("id");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) id, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifierType != null) {
                // identifierType is written under the shorter property "type". Every method in
                // this class that takes an identifier type uses that same property name.
                generator.startObjectProperty("type");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifier != null) {
                generator.startObjectProperty("identifier");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) identifier, generator, false, false, 250);
                generator.endObjectProperty();
            }
            if (countryCode != null) {
                generator.startObjectProperty("countryCode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.Boolean> result = new FutureResult<java.lang.Boolean>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * identifierType, identifier and countryCode are required and checked in that order;
     * sendValidationCode is optional. The body matches addAccountIdentifier except for the wire
     * name "addidentifier2" and the IAccountIdentifier future, so keep the two in step when
     * changing the encoding.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> addAccountIdentifier2(com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String identifier, java.lang.String countryCode, java.lang.Boolean sendValidationCode) {
        String __apimethod = "addidentifier2";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (identifierType == null) {
                // The message names the property "type", not the Java parameter, matching the
                // property written just below.
                throw new FizApiCodecException("property type is null");
            }
            generator.startObjectProperty("type");
            __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
            generator.endObjectProperty();
            if (identifier == null) {
                throw new FizApiCodecException("property identifier is null");
            }
            generator.startObjectProperty("identifier");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) identifier, generator, false, false, 250);
            generator.endObjectProperty();
            if (countryCode == null) {
                throw new FizApiCodecException("property countryCode is null");
            }
            generator.startObjectProperty("countryCode");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
            generator.endObjectProperty();
            if (sendValidationCode != null) {
                // The optional flag is written under "sendaccountidentifiervalidationcode". That
                // is the same text as the wire name of sendAccountIdentifierValidationCode, but
                // here it is only a property inside this call.
                generator.startObjectProperty("sendaccountidentifiervalidationcode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) sendValidationCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> result = new FutureResult<com.dranero.fiz.api.account.IAccountIdentifier>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * No arguments. The wire name is "getpremium", giving the full call "accgetpremium" and a
     * PremiumRightBean future.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.auth.PremiumRightBean> getPremiumRightBean() {
        String __apimethod = "getpremium";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.auth.PremiumRightBean> result = new FutureResult<com.dranero.fiz.api.auth.PremiumRightBean>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Five optional Boolean flags, each written under a property spelled exactly like its
     * parameter, in parameter order. Only null leaves a flag out; false is still sent, so passing
     * false and passing null produce different calls.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.AccountLoginInfo> setTerms(java.lang.Boolean termsChecked, java.lang.Boolean termsHtcChecked, java.lang.Boolean termsOrangeFamilyPlaceChecked, java.lang.Boolean termsSprintChecked, java.lang.Boolean termsProximusFamilyChecked) {
        String __apimethod = "setterms";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // Example: the arguments (true, null, false, null, null) write two properties, the
            // first flag as true and the third as false, and omit the other three.
            if (termsChecked != null) {
                generator.startObjectProperty("termsChecked");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) termsChecked, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (termsHtcChecked != null) {
                generator.startObjectProperty("termsHtcChecked");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) termsHtcChecked, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (termsOrangeFamilyPlaceChecked != null) {
                generator.startObjectProperty("termsOrangeFamilyPlaceChecked");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) termsOrangeFamilyPlaceChecked, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (termsSprintChecked != null) {
                generator.startObjectProperty("termsSprintChecked");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) termsSprintChecked, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (termsProximusFamilyChecked != null) {
                generator.startObjectProperty("termsProximusFamilyChecked");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) termsProximusFamilyChecked, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.AccountLoginInfo> result = new FutureResult<com.dranero.fiz.api.account.AccountLoginInfo>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Same required and optional arguments, order and property names as addAccountIdentifier2. It
     * differs only in the wire name "addidentifier" and in returning an IAccount future instead of
     * an IAccountIdentifier one.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccount> addAccountIdentifier(com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String identifier, java.lang.String countryCode, java.lang.Boolean sendValidationCode) {
        String __apimethod = "addidentifier";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (identifierType == null) {
                // A null type fails before anything is written. A null identifier or countryCode
                // fails after the earlier properties have been written.
                throw new FizApiCodecException("property type is null");
            }
            generator.startObjectProperty("type");
            __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
            generator.endObjectProperty();
            if (identifier == null) {
                throw new FizApiCodecException("property identifier is null");
            }
            generator.startObjectProperty("identifier");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) identifier, generator, false, false, 250);
            generator.endObjectProperty();
            if (countryCode == null) {
                throw new FizApiCodecException("property countryCode is null");
            }
            generator.startObjectProperty("countryCode");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
            generator.endObjectProperty();
            if (sendValidationCode != null) {
                generator.startObjectProperty("sendaccountidentifiervalidationcode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) sendValidationCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccount> result = new FutureResult<com.dranero.fiz.api.account.IAccount>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * No arguments. The wire name is "getfamily", so the full call is "accgetfamily" despite the
     * longer Java name.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IFamily> getLoggedFamily() {
        String __apimethod = "getfamily";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IFamily> result = new FutureResult<com.dranero.fiz.api.account.IFamily>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Only newidentifier is required, and it is checked last, after up to four optional properties
     * have been written: oldid, type, countryCode and oldidentifier. Both identifiers pass 250 as
     * the trailing number.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> changeAccountIdentifier(java.lang.Long oldid, com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String countryCode, java.lang.String oldidentifier, java.lang.String newidentifier) {
        String __apimethod = "changeaccountidentifier";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            // oldid and oldidentifier are both optional, so the call can go out with only
            // newidentifier.
            if (oldid != null) {
                generator.startObjectProperty("oldid");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) oldid, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifierType != null) {
                generator.startObjectProperty("type");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (countryCode != null) {
                generator.startObjectProperty("countryCode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (oldidentifier != null) {
                generator.startObjectProperty("oldidentifier");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) oldidentifier, generator, false, false, 250);
                generator.endObjectProperty();
            }
            // Example: oldid, type, countryCode and oldidentifier are all given but newidentifier
            // is null. Four properties are written, then the codec exception is thrown, endCall is
            // never called and no future comes back.
            if (newidentifier == null) {
                throw new FizApiCodecException("property newidentifier is null");
            }
            generator.startObjectProperty("newidentifier");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) newidentifier, generator, false, false, 250);
            generator.endObjectProperty();
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> result = new FutureResult<com.dranero.fiz.api.account.IAccountIdentifier>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * One required Long, written as "id"; a null id fails before any property is written. The body
     * matches removeAccountIdentifier except for the wire name "removeidentifier2" and the
     * IAccountIdentifier future.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> removeAccountIdentifier2(java.lang.Long id) {
        String __apimethod = "removeidentifier2";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (id == null) {
                throw new FizApiCodecException("property id is null");
            }
            generator.startObjectProperty("id");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) id, generator, false, false, -1);
            generator.endObjectProperty();
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> result = new FutureResult<com.dranero.fiz.api.account.IAccountIdentifier>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * identifier, role and firstname are required, with optional arguments between them. password
     * sits between identifier and role, and customFamilyRole between role and firstname. The wire
     * name is the short "invite", so the full call is "accinvite".
     */
    @Override
    public FutureResult<java.lang.Long> inviteToFamily(java.lang.String identifier, java.lang.String password, com.dranero.fiz.api.account.FamilyRoleTypeEnum role, java.lang.String customFamilyRole, java.lang.String firstname, java.lang.String mobile, java.util.Date birthday, java.util.TimeZone timeZone, java.lang.String locale, com.dranero.fiz.api.media.FizFile picture, java.lang.String homeAddress, java.lang.String workAddress) {
        String __apimethod = "invite";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (identifier == null) {
                throw new FizApiCodecException("property identifier is null");
            }
            generator.startObjectProperty("identifier");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) identifier, generator, false, false, 250);
            generator.endObjectProperty();
            // A password given here is written between two required properties, so a null role
            // after it aborts the call with identifier and password already written.
            if (password != null) {
                generator.startObjectProperty("password");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) password, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (role == null) {
                throw new FizApiCodecException("property role is null");
            }
            generator.startObjectProperty("role");
            __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.FamilyRoleTypeEnum.class), (com.dranero.fiz.api.account.FamilyRoleTypeEnum) role, generator, false, false, -1);
            generator.endObjectProperty();
            if (customFamilyRole != null) {
                generator.startObjectProperty("customFamilyRole");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) customFamilyRole, generator, false, false, 255);
                generator.endObjectProperty();
            }
            if (firstname == null) {
                throw new FizApiCodecException("property firstname is null");
            }
            generator.startObjectProperty("firstname");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) firstname, generator, false, false, 45);
            generator.endObjectProperty();
            if (mobile != null) {
                generator.startObjectProperty("mobile");
                // mobile is encoded here with -1 as the trailing number, while setProfile passes
                // 250 for its mobile argument.
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) mobile, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (birthday != null) {
                generator.startObjectProperty("birthday");
                __engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), (java.util.Date) birthday, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (timeZone != null) {
                generator.startObjectProperty("timezone");
                __engine.encodeOneParam(GenerifiedClass.get(java.util.TimeZone.class), (java.util.TimeZone) timeZone, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (locale != null) {
                generator.startObjectProperty("locale");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) locale, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (picture != null) {
                generator.startObjectProperty("picture");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), (com.dranero.fiz.api.media.FizFile) picture, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (homeAddress != null) {
                generator.startObjectProperty("homeAddress");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) homeAddress, generator, false, false, 500);
                generator.endObjectProperty();
            }
            if (workAddress != null) {
                generator.startObjectProperty("workAddress");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) workAddress, generator, false, false, 500);
                generator.endObjectProperty();
            }
            // Reached only after all three required arguments were written, whatever the nine
            // optional ones were.
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<java.lang.Long> result = new FutureResult<java.lang.Long>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * No arguments. The full call name is "accgetsecuritystate", and an AccountSecurityBean future
     * is registered.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.AccountSecurityBean> getSecurityState() {
        String __apimethod = "getsecuritystate";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.AccountSecurityBean> result = new FutureResult<com.dranero.fiz.api.account.AccountSecurityBean>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Only code is required. The id, type, identifier and countryCode before it and the flag after
     * it are all optional. It returns an IAccount future, while validateAccountIdentifierWithCode2
     * writes the same properties under a different wire name and returns an IAccountIdentifier
     * future.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccount> validateAccountIdentifierWithCode(java.lang.Long id, com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String identifier, java.lang.String countryCode, java.lang.String code, java.lang.Boolean autoAcceptPendingInvite) {
        String __apimethod = "validateaccountidentifierwithcode";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (id != null) {
                generator.startObjectProperty("id");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) id, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifierType != null) {
                generator.startObjectProperty("type");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifier != null) {
                generator.startObjectProperty("identifier");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) identifier, generator, false, false, 250);
                generator.endObjectProperty();
            }
            if (countryCode != null) {
                generator.startObjectProperty("countryCode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            // A null code fails after any of the four optional properties before it have been
            // written, and the flag after it is never reached.
            if (code == null) {
                throw new FizApiCodecException("property code is null");
            }
            generator.startObjectProperty("code");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) code, generator, false, false, -1);
            generator.endObjectProperty();
            if (autoAcceptPendingInvite != null) {
                // The property name is lower case, "autoacceptpendinginvite", unlike the
                // camel-case parameter.
                generator.startObjectProperty("autoacceptpendinginvite");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) autoAcceptPendingInvite, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccount> result = new FutureResult<com.dranero.fiz.api.account.IAccount>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Same body as removeAccountIdentifier2, with the wire name "removeidentifier" and an IAccount
     * future.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccount> removeAccountIdentifier(java.lang.Long id) {
        String __apimethod = "removeidentifier";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (id == null) {
                throw new FizApiCodecException("property id is null");
            }
            generator.startObjectProperty("id");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) id, generator, false, false, -1);
            generator.endObjectProperty();
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccount> result = new FutureResult<com.dranero.fiz.api.account.IAccount>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Starts like changeAccountIdentifier, with four optional properties and a required
     * newidentifier, then adds a required code. Both required checks come after the optional
     * writes.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> validateChangeAccountIdentifier(java.lang.Long oldid, com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String countryCode, java.lang.String oldidentifier, java.lang.String newidentifier, java.lang.String code) {
        String __apimethod = "validatechangeaccountidentifier";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (oldid != null) {
                generator.startObjectProperty("oldid");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) oldid, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifierType != null) {
                generator.startObjectProperty("type");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (countryCode != null) {
                generator.startObjectProperty("countryCode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (oldidentifier != null) {
                generator.startObjectProperty("oldidentifier");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) oldidentifier, generator, false, false, 250);
                generator.endObjectProperty();
            }
            if (newidentifier == null) {
                throw new FizApiCodecException("property newidentifier is null");
            }
            generator.startObjectProperty("newidentifier");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) newidentifier, generator, false, false, 250);
            generator.endObjectProperty();
            // Reached only if newidentifier was present. A null code therefore aborts the call
            // with newidentifier and any optional properties already written.
            if (code == null) {
                throw new FizApiCodecException("property code is null");
            }
            generator.startObjectProperty("code");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) code, generator, false, false, -1);
            generator.endObjectProperty();
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> result = new FutureResult<com.dranero.fiz.api.account.IAccountIdentifier>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }

    /**
     * Same argument checks, order, property names and trailing numbers as
     * validateAccountIdentifierWithCode. Only the wire name "validateaccountidentifierwithcode2"
     * and the IAccountIdentifier result type differ.
     */
    @Override
    public FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> validateAccountIdentifierWithCode2(java.lang.Long id, com.dranero.fiz.api.account.AccountIdentifierTypeEnum identifierType, java.lang.String identifier, java.lang.String countryCode, java.lang.String code, java.lang.Boolean autoAcceptPendingInvite) {
        String __apimethod = "validateaccountidentifierwithcode2";
        try {
            PathKeyTrackerStreamableCommandDelegate generator = __request.addCall(apiname + __apimethod, true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(__request.getCodecConfiguration(), generator);
            if (id != null) {
                generator.startObjectProperty("id");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), (java.lang.Long) id, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifierType != null) {
                generator.startObjectProperty("type");
                __engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.account.AccountIdentifierTypeEnum.class), (com.dranero.fiz.api.account.AccountIdentifierTypeEnum) identifierType, generator, false, false, -1);
                generator.endObjectProperty();
            }
            if (identifier != null) {
                generator.startObjectProperty("identifier");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) identifier, generator, false, false, 250);
                generator.endObjectProperty();
            }
            if (countryCode != null) {
                generator.startObjectProperty("countryCode");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) countryCode, generator, false, false, -1);
                generator.endObjectProperty();
            }
            // As in the variant without the suffix, code is the only required argument and is
            // checked after the optional ones before it have been written.
            if (code == null) {
                throw new FizApiCodecException("property code is null");
            }
            generator.startObjectProperty("code");
            __engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), (java.lang.String) code, generator, false, false, -1);
            generator.endObjectProperty();
            if (autoAcceptPendingInvite != null) {
                generator.startObjectProperty("autoacceptpendinginvite");
                __engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), (java.lang.Boolean) autoAcceptPendingInvite, generator, false, false, -1);
                generator.endObjectProperty();
            }
            __request.endCall(generator);
        } catch (IOException ioe) {
            throw new FizRuntimeException(ioe);
        } catch (FizApiCodecException cec) {
            throw new FizRuntimeException(cec);
        }
        FutureResult<com.dranero.fiz.api.account.IAccountIdentifier> result = new FutureResult<com.dranero.fiz.api.account.IAccountIdentifier>();
        __request.addFutureResult(__request.getCallPrefix(), result);
        return result;
    }
}
