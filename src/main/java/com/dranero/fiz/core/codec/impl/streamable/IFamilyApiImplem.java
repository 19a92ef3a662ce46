/*
 * Records calls to the family API into a streamable request instead of carrying them out. Each
 * method opens a named command on the shared request with addCall and hands the stream to the
 * debug wrapper. It then writes each argument as a named object property through the engine's
 * encodeOneParam and closes the command with endCall. Null arguments are left out of the command,
 * except identifiers the code requires, whose absence raises FizApiCodecException. Both
 * IOException and FizApiCodecException leave every method as FizRuntimeException, and every method
 * returns null or false rather than a result read from the request.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.account.FamilyAdminRightEnum;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IFamilyApi;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationSendingBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.net.URI;
import java.util.List;

/**
 * Instances hold one engine and one request, so every call made on the same instance targets the
 * same request object.
 */
class IFamilyApiImplem implements IFamilyApi {

	/**
	 * Methode en mode "future"
	 */

	private final boolean futuredMode;

	/**
	 * Nom de l'api
	 */

	private final String apiname;

	/**
	 * Encodes each argument value into the command stream; the same engine serves every method and
	 * every argument type, including enums, strings, booleans and files.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Owns the command streams: addCall opens one per API call, endCall closes it, and
	 * getCodecConfiguration supplies the settings handed to the debug wrapper.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * The api name is fixed to "fam", which is also the prefix of every command name used below,
	 * and futured mode is always off.
	 */
	IFamilyApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> req) {
		futuredMode = false;
		apiname = "fam";
		this.engine = engine;
		this.request = req;
	}

	/**
	 * Takes no arguments, so the command is opened and closed with no properties in between; the
	 * method returns null and reads nothing back.
	 */
	public com.dranero.fiz.api.common.TokenUrlBean getinvitationlinkbean() {
		try {
			// The second argument to addCall is false in every method of this class.
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famgetinvitationlinkbean", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * The iid is required and v is optional. A null iId stops before endCall and reaches the
	 * caller as FizRuntimeException wrapping the codec exception.
	 */
	public com.dranero.fiz.api.account.InvitationReceivedBean getInvitation(com.dranero.fiz.api.common.MetaId iId, java.lang.String v) throws com.dranero.fiz.api.account.FizInvalidTokenException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famgetinvitation", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (iId != null) {
				stream.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				// Thrown inside the try so the catch below converts it; callers see
				// FizRuntimeException, not FizApiCodecException.
				throw new FizApiCodecException("property iid is null");
			}

			// A null v writes no "v" property at all rather than an explicit null value.
			if (v != null) {
				stream.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Sends "famresendinvite" with a required iid and a deviceComposerUsed flag that is written
	 * only when it is non-null.
	 */
	public com.dranero.fiz.api.account.InvitationSendingBean resendInvitation(com.dranero.fiz.api.common.MetaId iId, java.lang.Boolean deviceComposerUsed) throws com.dranero.fiz.api.FizApiPremiumRequiredException, com.dranero.fiz.api.account.FizApiEmailInvalidException, com.dranero.movistar.FizApiMovistarHubHttpAuthenException, com.dranero.movistar.FizApiMovistarHubHttpException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famresendinvite", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (iId != null) {
				stream.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property iid is null");
			}

			if (deviceComposerUsed != null) {
				stream.startObjectProperty("deviceComposerUsed");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), deviceComposerUsed, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * The wire key is "pg", not the parameter name. A null paginationRequest sends the command
	 * with no "pg" property.
	 */
	public List<? extends com.dranero.fiz.api.account.IInvitation> listInvite(com.dranero.fiz.api.common.PaginationRequest paginationRequest) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famlistinvite", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (paginationRequest != null) {
				stream.startObjectProperty("pg");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.PaginationRequest.class), paginationRequest, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * The familyId is required and written under the key "familyId", while most invitation methods
	 * use "iid" for their id.
	 */
	public IFamily logToFamily(com.dranero.fiz.api.common.MetaId familyId) throws com.dranero.fiz.api.FizFamilyDoesNotExistException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famlogfamily", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (familyId != null) {
				stream.startObjectProperty("familyId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), familyId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property familyId is null");
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Every one of the ten arguments is optional, so a call with all nulls still emits an empty
	 * "famsendinvite" command. Properties are written in parameter order, and several wire keys
	 * differ from the parameter names: inviteeId as "inviteeid", familyRoleType as "role",
	 * firstName as "firstname", file as "picture".
	 */
	public InvitationSendingBean sendNewInvitation(java.lang.String email, java.lang.String phone, java.lang.Long inviteeId, FamilyRoleTypeEnum familyRoleType, FamilyAdminRightEnum adminRight, java.lang.String customFamilyRole, java.lang.String firstName, FizFile file, java.lang.Boolean deviceComposerUsed, java.lang.Boolean test) throws com.dranero.fiz.api.FizAccountDoesNotExistException, com.dranero.fiz.api.FizApiPremiumRequiredException, com.dranero.fiz.api.FizFamilyDoesNotExistException, com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException, com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException, com.dranero.fiz.api.account.FizApiEmailInvalidException, com.dranero.fiz.api.account.FizApiMsisdnInvalidException, com.dranero.fiz.api.account.FizInvitationAlreadyExistException, com.dranero.fiz.api.admin.FizNotEnougthRightException, com.dranero.fiz.api.media.FizMediaQuotaExceededException, com.dranero.movistar.FizApiMovistarHubHttpAuthenException, com.dranero.movistar.FizApiMovistarHubHttpException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famsendinvite", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (email != null) {
				stream.startObjectProperty("email");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), email, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (phone != null) {
				stream.startObjectProperty("phone");
				// The last encodeOneParam argument is 100 for phone, 255 for customFamilyRole and
				// 45 for firstName, and -1 for every other property in this class.
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), phone, stream, false, false, 100);
				stream.endObjectProperty();
			}

			if (inviteeId != null) {
				stream.startObjectProperty("inviteeid");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), inviteeId, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (familyRoleType != null) {
				stream.startObjectProperty("role");
				// Enum arguments go through the same encodeOneParam path, with their enum class as
				// the generified type.
				engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), familyRoleType, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (adminRight != null) {
				stream.startObjectProperty("adminRight");
				engine.encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), adminRight, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (customFamilyRole != null) {
				stream.startObjectProperty("customFamilyRole");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), customFamilyRole, stream, false, false, 255);
				stream.endObjectProperty();
			}

			if (firstName != null) {
				stream.startObjectProperty("firstname");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), firstName, stream, false, false, 45);
				stream.endObjectProperty();
			}

			if (file != null) {
				// The file is encoded as a FizFile under "picture", the same key updateInvitation
				// uses.
				stream.startObjectProperty("picture");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), file, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (deviceComposerUsed != null) {
				stream.startObjectProperty("deviceComposerUsed");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), deviceComposerUsed, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (test != null) {
				stream.startObjectProperty("test");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), test, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Only records a required familyId under "famsetfirst"; the method returns false regardless of
	 * what the request later holds.
	 */
	public boolean setFirstFamily(com.dranero.fiz.api.common.MetaId familyId) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famsetfirst", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (familyId != null) {
				stream.startObjectProperty("familyId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), familyId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property familyId is null");
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return false;
	}

	/**
	 * The invitationId is required and sent as "iid". The remaining fields mirror
	 * sendNewInvitation in order, keys and final encodeOneParam arguments, but without inviteeId,
	 * deviceComposerUsed and test.
	 */
	public IInvitation updateInvitation(com.dranero.fiz.api.common.MetaId invitationId, java.lang.String email, java.lang.String phone, FamilyRoleTypeEnum familyRoleType, FamilyAdminRightEnum adminRight, java.lang.String customFamilyRole, java.lang.String firstName, FizFile file) throws com.dranero.fiz.api.account.FizApiAccIdentifierInvalidException, com.dranero.fiz.api.admin.FizNotEnougthRightException, com.dranero.fiz.api.media.FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famupdateinvitation", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (invitationId != null) {
				stream.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), invitationId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property iid is null");
			}

			if (email != null) {
				stream.startObjectProperty("email");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), email, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (phone != null) {
				stream.startObjectProperty("phone");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), phone, stream, false, false, 100);
				stream.endObjectProperty();
			}

			if (familyRoleType != null) {
				stream.startObjectProperty("role");
				engine.encodeOneParam(GenerifiedClass.get(FamilyRoleTypeEnum.class), familyRoleType, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (adminRight != null) {
				stream.startObjectProperty("adminRight");
				engine.encodeOneParam(GenerifiedClass.get(FamilyAdminRightEnum.class), adminRight, stream, false, false, -1);
				stream.endObjectProperty();
			}

			if (customFamilyRole != null) {
				stream.startObjectProperty("customFamilyRole");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), customFamilyRole, stream, false, false, 255);
				stream.endObjectProperty();
			}

			if (firstName != null) {
				stream.startObjectProperty("firstname");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), firstName, stream, false, false, 45);
				stream.endObjectProperty();
			}

			if (file != null) {
				stream.startObjectProperty("picture");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class), file, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Same empty-command shape as getinvitationlinkbean, under "famgetinvitationlink", and it
	 * likewise returns null.
	 */
	public URI getinvitationlink() {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famgetinvitationlink", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * The withStateBean flag is sent only when non-null, so null and false produce different
	 * commands: false writes the property, null omits it.
	 */
	public List<? extends com.dranero.fiz.api.account.IExtendedFamily> listFamily(java.lang.Boolean withStateBean) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famlistfamily", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (withStateBean != null) {
				stream.startObjectProperty("withStateBean");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), withStateBean, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Same arguments and keys as getInvitation, under "famacceptinvitation"; the method returns
	 * false.
	 */
	public boolean acceptInvitation(com.dranero.fiz.api.common.MetaId iId, java.lang.String v) throws com.dranero.fiz.api.FizAccountNotFoundInSessionException, com.dranero.fiz.api.FizFamilyDoesNotExistException, com.dranero.fiz.api.account.FizAccountAlreadyInThisFamilyException, com.dranero.fiz.api.account.FizFamilyAlreadyExistWithThisNameException, com.dranero.fiz.api.account.FizInvalidTokenException, com.dranero.fiz.api.media.FizMediaQuotaExceededException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famacceptinvitation", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (iId != null) {
				stream.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property iid is null");
			}

			if (v != null) {
				stream.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return false;
	}

	/**
	 * The block argument is a primitive, so unlike the other arguments it has no null check and is
	 * always written, using boolean.class as its type.
	 */
	public com.dranero.fiz.api.account.InvitationReceivedBean blockInvitation(com.dranero.fiz.api.common.MetaId iId, java.lang.String v, boolean block) throws com.dranero.fiz.api.FizAccountNotFoundInSessionException, com.dranero.fiz.api.FizFamilyDoesNotExistException, com.dranero.fiz.api.account.FizInvalidTokenException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famblockinvite", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (iId != null) {
				stream.startObjectProperty("iid");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), iId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property iid is null");
			}

			if (v != null) {
				stream.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, stream, false, false, -1);
				stream.endObjectProperty();
			}

			// Written after iid and v, so the property order is iid, then the optional v, then
			// block.
			stream.startObjectProperty("block");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class), block, stream, false, false, -1);
			stream.endObjectProperty();

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Same as listInvite apart from the command name: an optional pagination request under "pg".
	 */
	public List<com.dranero.fiz.api.account.InvitationReceivedBean> showIncomingInvite(com.dranero.fiz.api.common.PaginationRequest paginationRequest) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famshowincominginvite", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (paginationRequest != null) {
				stream.startObjectProperty("pg");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.PaginationRequest.class), paginationRequest, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		return null;
	}

	/**
	 * Unlike the other invitation methods, the id is sent under "invitationId" rather than "iid",
	 * and the null-check message names that key.
	 */
	public boolean cancelInvitation(com.dranero.fiz.api.common.MetaId invitationId, java.lang.String v) throws com.dranero.fiz.api.account.FizInvalidTokenException {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("famcancelinvite", false);

			// For debug
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);

			if (invitationId != null) {
				stream.startObjectProperty("invitationId");
				engine.encodeOneParam(GenerifiedClass.get(com.dranero.fiz.api.common.MetaId.class), invitationId, stream, false, false, -1);
				stream.endObjectProperty();
			} else {
				throw new FizApiCodecException("property invitationId is null");
			}

			if (v != null) {
				stream.startObjectProperty("v");
				engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), v, stream, false, false, -1);
				stream.endObjectProperty();
			}

			request.endCall(stream);
		} catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// Returns false; nothing is read back from the request.
		return false;
	}
}
