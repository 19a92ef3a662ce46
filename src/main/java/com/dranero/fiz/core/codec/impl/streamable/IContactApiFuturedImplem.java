/*
 * Turns each contact-API method call into an entry on a shared streamable request and returns a
 * FutureResult that is filled in later. Each method opens a named call with request.addCall,
 * passes the stream to the debug wrapper, and writes each argument as a named object property
 * through engine.encodeOneParam. It then closes the call with request.endCall. Only after that
 * does it create an empty future and register it with request.addFutureResult under the current
 * request.getCallPrefix(). Every instance funnels all of its calls into the one request and engine
 * given to its constructor. Codec and I/O failures come out as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.addressbook.ContactSyncBean;
import com.dranero.fiz.api.addressbook.GenderEnum;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IContactApiFutured;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * Futured implementation of the contact API, encoding each call into the streamable request.
 */
class IContactApiFuturedImplem implements IContactApiFutured {

	private final boolean futuredMode = true;
	/**
	 * Every call name passed to addCall below begins with this value, for example "ctclist" and
	 * "ctcsync".
	 */
	private final String apiname = "ctc";

	// all fields
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * All calls made through this instance go onto this single request, so the order of method
	 * calls is the order of calls in the request.
	 */
	private StreamableRequest<?, ?, ?> request;


	/**
	 * Stores both references as given, without null checks; every method dereferences both, so
	 * neither may be null.
	 */
	IContactApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Opens a call that writes no properties before it is closed; only the call name "ctclist" is
	 * sent.
	 */
	public FutureResult<List<? extends IContact>> list() {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctclist", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			request.endCall(stream);
		}
		catch (IOException e) {
			// Wrapping in the unchecked FizRuntimeException lets the method keep a signature with
			// no throws clause.
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<List<? extends IContact>> result = new FutureResult<List<? extends IContact>>();
		// The raw cast lets a typed future be handed to addFutureResult. The prefix is read after
		// endCall, so the future is paired with whatever getCallPrefix() returns at that point.
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * Sends the id array under the property "contactIds". A null array is refused before any
	 * property is written, and that refusal surfaces as FizRuntimeException.
	 */
	public FutureResult<Boolean> delete(MetaId[] contactIds) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctcdelete", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(contactIds == null) { throw new FizApiCodecException("property contactIds is null"); }
			stream.startObjectProperty("contactIds");

				// The other contact calls pass -1 as the last argument for non-string values as
				// well. String fields in update2 and create2 pass 45 or 5000 instead.
				engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), contactIds, stream, false, false, -1);
			stream.endObjectProperty();
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> result = new FutureResult<Boolean>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * contactId is required, and every other parameter is optional. A null argument skips its
	 * property entirely instead of writing a null, so the receiver sees the field as absent.
	 * Properties are written in parameter order: firstName, lastName and function pass 45, note
	 * passes 5000, and the rest pass -1.
	 */
	public FutureResult<IContact> update2(MetaId contactId, String firstName, String lastName, String function, GenderEnum gender, Date birthDate, String note, FizFile[] pictures, IDevice[] devices, List adresses, List adresseTypes) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctcupdate2", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(contactId == null) { throw new FizApiCodecException("property contactId is null"); }
			stream.startObjectProperty("contactId");

				engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, stream, false, false, -1);
			stream.endObjectProperty();
			// Three string fields share the same pattern and the same last argument of 45. Each is
			// wrapped in its own start/endObjectProperty pair, and those pairs must stay balanced.
			if(firstName != null) {
				stream.startObjectProperty("firstName");

					engine.encodeOneParam(GenerifiedClass.get(String.class), firstName, stream, false, false, 45);
				stream.endObjectProperty();
			}
			if(lastName != null) {
				stream.startObjectProperty("lastName");

					engine.encodeOneParam(GenerifiedClass.get(String.class), lastName, stream, false, false, 45);
				stream.endObjectProperty();
			}
			if(function != null) {
				stream.startObjectProperty("function");

					engine.encodeOneParam(GenerifiedClass.get(String.class), function, stream, false, false, 45);
				stream.endObjectProperty();
			}
			if(gender != null) {
				stream.startObjectProperty("gender");

					engine.encodeOneParam(GenerifiedClass.get(GenderEnum.class), gender, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(birthDate != null) {
				stream.startObjectProperty("birthDate");

					engine.encodeOneParam(GenerifiedClass.get(Date.class), birthDate, stream, false, false, -1);
				stream.endObjectProperty();
			}
			// note is the one string here encoded with 5000 rather than 45.
			if(note != null) {
				stream.startObjectProperty("note");

					engine.encodeOneParam(GenerifiedClass.get(String.class), note, stream, false, false, 5000);
				stream.endObjectProperty();
			}
			if(pictures != null) {
				stream.startObjectProperty("pictures");

					engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), pictures, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(devices != null) {
				stream.startObjectProperty("devices");

					engine.encodeOneParam(GenerifiedClass.get(IDevice[].class), devices, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(adresses != null) {
				stream.startObjectProperty("adresses");

					// adresses is a raw List, so the descriptor is built by hand. It says List
					// with one type argument, labelled "E", of type String, which gives the engine
					// the element type that the raw parameter lacks.
					engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), adresses, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(adresseTypes != null) {
				stream.startObjectProperty("adresseTypes");

					// The same hand-built List descriptor is used here, with PlaceTypeEnum as the
					// element type for adresseTypes. It is encoded independently of adresses; no
					// check in this method ties the two lists' lengths together.
					engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(PlaceTypeEnum.class, "E", null, null)}), adresseTypes, stream, false, false, -1);
				stream.endObjectProperty();
			}
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IContact> result = new FutureResult<IContact>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * Writes only the required contactId under the call name "ctcget". A null id is refused with a
	 * FizApiCodecException that becomes FizRuntimeException.
	 */
	public FutureResult<IContact> get(MetaId contactId) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctcget", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(contactId == null) { throw new FizApiCodecException("property contactId is null"); }
			stream.startObjectProperty("contactId");

				engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, stream, false, false, -1);
			stream.endObjectProperty();
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IContact> result = new FutureResult<IContact>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * Unlike every other argument in this class, contact is encoded without a surrounding
	 * startObjectProperty. It is also the only one encoded with the fifth flag set to true.
	 * pictures is optional and follows the contact only when non-null.
	 */
	public FutureResult<IContact> update(IContact contact, FizFile[] pictures) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctcupdatebean", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(contact == null) { throw new FizApiCodecException("property contact is null"); }

				engine.encodeOneParam(GenerifiedClass.get(IContact.class), contact, stream, false, true, -1);
			if(pictures != null) {
				stream.startObjectProperty("pictures");

					engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), pictures, stream, false, false, -1);
				stream.endObjectProperty();
			}
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IContact> result = new FutureResult<IContact>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * Both arguments are optional. With syncToken and date both null, the "ctcsync" call is sent
	 * with no properties at all.
	 */
	public FutureResult<ContactSyncBean> listforSync(String syncToken, Date date) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctcsync", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(syncToken != null) {
				stream.startObjectProperty("syncToken");

					engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(date != null) {
				stream.startObjectProperty("date");

					engine.encodeOneParam(GenerifiedClass.get(Date.class), date, stream, false, false, -1);
				stream.endObjectProperty();
			}
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<ContactSyncBean> result = new FutureResult<ContactSyncBean>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * Both arguments are required and are checked one at a time. contactId is checked and written
	 * first, then text is checked and written, each under its own property. text passes -1 as its
	 * last argument, unlike the strings in update2 and create2.
	 */
	public FutureResult<IComment> comment(MetaId contactId, String text) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctccomment", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(contactId == null) { throw new FizApiCodecException("property contactId is null"); }
			stream.startObjectProperty("contactId");

				engine.encodeOneParam(GenerifiedClass.get(MetaId.class), contactId, stream, false, false, -1);
			stream.endObjectProperty();
			if(text == null) { throw new FizApiCodecException("property text is null"); }
			stream.startObjectProperty("text");

				engine.encodeOneParam(GenerifiedClass.get(String.class), text, stream, false, false, -1);
			stream.endObjectProperty();
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IComment> result = new FutureResult<IComment>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}

	/**
	 * Mirrors update2 without contactId, so nothing is required. If every argument is null, only
	 * the call name "ctccreate2" is sent. The same 45 and 5000 values and the same hand-built List
	 * descriptors are used for the matching fields.
	 */
	public FutureResult<IContact> create2(String firstName, String lastName, String function, GenderEnum gender, Date birthDate, String note, FizFile[] pictures, IDevice[] devices, List adresses, List adresseTypes) {
		try {
			PathKeyTrackerStreamableCommandDelegate stream = request.addCall("ctccreate2", true);
			DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), stream);
			if(firstName != null) {
				stream.startObjectProperty("firstName");

					engine.encodeOneParam(GenerifiedClass.get(String.class), firstName, stream, false, false, 45);
				stream.endObjectProperty();
			}
			if(lastName != null) {
				stream.startObjectProperty("lastName");

					engine.encodeOneParam(GenerifiedClass.get(String.class), lastName, stream, false, false, 45);
				stream.endObjectProperty();
			}
			if(function != null) {
				stream.startObjectProperty("function");

					engine.encodeOneParam(GenerifiedClass.get(String.class), function, stream, false, false, 45);
				stream.endObjectProperty();
			}
			if(gender != null) {
				stream.startObjectProperty("gender");

					engine.encodeOneParam(GenerifiedClass.get(GenderEnum.class), gender, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(birthDate != null) {
				stream.startObjectProperty("birthDate");

					engine.encodeOneParam(GenerifiedClass.get(Date.class), birthDate, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(note != null) {
				stream.startObjectProperty("note");

					engine.encodeOneParam(GenerifiedClass.get(String.class), note, stream, false, false, 5000);
				stream.endObjectProperty();
			}
			if(pictures != null) {
				stream.startObjectProperty("pictures");

					engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), pictures, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(devices != null) {
				stream.startObjectProperty("devices");

					engine.encodeOneParam(GenerifiedClass.get(IDevice[].class), devices, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(adresses != null) {
				stream.startObjectProperty("adresses");

					// Same List-of-String descriptor as in update2, so the raw adresses list is
					// encoded with String elements.
					engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), adresses, stream, false, false, -1);
				stream.endObjectProperty();
			}
			if(adresseTypes != null) {
				stream.startObjectProperty("adresseTypes");

					engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(PlaceTypeEnum.class, "E", null, null)}), adresseTypes, stream, false, false, -1);
				stream.endObjectProperty();
			}
			// Closing the call before registering the future matches the order every other method
			// here uses.
			request.endCall(stream);
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<IContact> result = new FutureResult<IContact>();
		request.addFutureResult(request.getCallPrefix(), (FutureResult) result);
		return result;
	}
}
