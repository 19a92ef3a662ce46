/*
 * Turns calls on the maintenance API into entries of a shared streamable request, and hands back a
 * FutureResult for each one instead of a value. Every method follows the same sequence. It opens a
 * call on the request with a command name made of "maintenance" plus a fixed suffix, passes the
 * returned capsule to DebugStreamableCommandDelegate, writes each argument as a named object
 * property through the engine, and closes the call. It then registers a new FutureResult under the
 * request's current call prefix. Calls made on one instance are added to the same request in the
 * order they are invoked, and when an argument is rejected or encoding fails, a
 * FizRuntimeException is thrown and no future is registered.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.api.maintenance.IMaintenanceApiFutured;
import com.dranero.fiz.api.maintenance.MovistarMigrationState;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * Keeps no per-call state of its own: each method writes straight into the request given to the
 * constructor, and the futures it returns are empty, since nothing in this class completes them.
 */
class IMaintenanceApiFuturedImplem implements IMaintenanceApiFutured {

	/**
	 * Passed as the second argument of every addCall. Because it is final and true, no method here
	 * opens a call in any other mode.
	 */
	private final boolean futuredMode = true;
	/**
	 * Encodes one argument value into the capsule per call. Each method passes it the argument's
	 * GenerifiedClass, so one encoder serves strings, boxed and primitive numbers, booleans,
	 * enum-like types and FizFile values.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Shared target of every method: addCall, endCall, getCodecConfiguration, getCallPrefix and
	 * addFutureResult are all called on this one object, so the order of method calls on this
	 * instance is the order of calls in the request.
	 */
	private StreamableRequest<?, ?, ?> request;
	private final String apiname = "maintenance";
	
	/**
	 * Package-private, so instances are created only from this package. Neither argument is
	 * checked; a null request would first surface as an uncaught NullPointerException from addCall
	 * in whichever method runs first.
	 */
	IMaintenanceApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
		this.engine = engine;
		this.request = request;
	}

	/**
	 * Sends only the password. A null password is refused before anything is written for it, and
	 * the returned Boolean future is not yet filled.
	 */
	@Override
	public FutureResult<Boolean> cleanAlarmStateOne(String password) {
		try {
			// The command name is plain concatenation with no separator: "maintenance" +
			// "cleanAlarmStateOne" gives "maintenancecleanAlarmStateOne", with the suffix's mixed
			// case kept exactly as written.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "cleanAlarmStateOne", futuredMode);
			
					// Runs right after addCall and before any property is written, so it sees this
					// call's capsule from the start. The encoding below keeps writing to the
					// capsule variable itself.
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					// Thrown inside the try, so the second catch below rethrows it as a
					// FizRuntimeException and the future is never registered. At that point
					// addCall has already run but endCall has not.
					throw new FizApiCodecException("property password is null");
				}
				// Each argument is written as a start, one encodeOneParam and an end, in that
				// order. The next startObjectProperty or endCall follows directly, so these three
				// steps must stay together per argument.
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				// Closes the call only after every argument property has been closed. The future
				// below is created only when this returns normally.
				request.endCall(capsule);
			
		} catch (IOException e) {
			// The method declares no checked exception, so an IOException from the request, the
			// capsule or the engine is rethrown unchecked, with the original kept as its cause.
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// Created only after the call has been fully encoded and closed, so any future a caller
		// receives corresponds to a completed call in the request.
		FutureResult<Boolean> futureResult = new FutureResult<>();
		// Keyed by getCallPrefix read after endCall, so the key is whatever prefix the request
		// reports once this call is closed. This method does not check whether that key is already
		// in use.
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * The only method without arguments: the call is opened and closed with no property between
	 * them, under the command "maintenancechecki18n".
	 */
	@Override
	public FutureResult<String> checki18n() {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "checki18n", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

				// With nothing to validate, the only ways this method fails are exceptions raised
				// by addCall, the debug wrapper or endCall themselves.
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<String> futureResult = new FutureResult<>();
		// Same registration as every other method; only the future's type parameter, String here,
		// differs.
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> migrateDisplayName(String password) {
		try {
			// The suffix is the method name in lower case, so the command sent is
			// "maintenancemigratedisplayname", not "maintenancemigrateDisplayName". Match commands
			// by the literal, not by the method name.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "migratedisplayname", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> cleanfiler(String password) {
		try {
			// Same single-password shape as the methods above; only the command suffix
			// "cleanfiler" distinguishes this call in the request.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "cleanfiler", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * Takes two required arguments, written in declaration order: password first, then
	 * dryrundelete. If password is null, dryrundelete is never examined.
	 */
	@Override
	public FutureResult<CleanResultBean> cleanMediaWithoutFile(String password, Boolean dryrundelete) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "cleanMediaWithoutFile", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrundelete
				if(dryrundelete == null)
				{
					// The flag is a boxed Boolean, so unlike a primitive it can be null, and null
					// is refused here rather than encoded. Both true and false are sent as given.
					throw new FizApiCodecException("property dryrundelete is null");
				}
				capsule.startObjectProperty("dryrundelete");
				// GenerifiedClass.get(Boolean.class) is used here, while methods with a primitive
				// argument pass boolean.class, int.class or long.class. The class given must match
				// the parameter's declared type.
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrundelete, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<CleanResultBean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * Takes three kinds of argument, a required String, a required FizFile and a primitive
	 * boolean, and all three go through the same encodeOneParam, each with its own
	 * GenerifiedClass.
	 */
	@Override
	public FutureResult<Boolean> movistarMigrationImportCsv(String password, FizFile csv, boolean newCSV) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationimportcsv", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// csv
				if(csv == null)
				{
					throw new FizApiCodecException("property csv is null");
				}
				capsule.startObjectProperty("csv");
				// The FizFile is handed to the engine like any other value. How its content
				// reaches the stream is decided by the engine for FizFile.class, not here.
				engine.encodeOneParam(GenerifiedClass.get(FizFile.class), csv, capsule, false, false, -1);
				capsule.endObjectProperty();

					// newCSV
				capsule.startObjectProperty("newCSV");
				// newCSV is primitive, so it has no null check and is always written, false
				// included.
				engine.encodeOneParam(GenerifiedClass.get(boolean.class), newCSV, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<CleanResultBean> cleanUnaccessibleMediaContent(String password, Boolean dryrundelete) {
		try {
			// Same argument shape and result type as cleanMediaWithoutFile. Only the suffix
			// "cleanUnaccessibleMediaContent" tells the two calls apart in the request.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "cleanUnaccessibleMediaContent", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrundelete
				if(dryrundelete == null)
				{
					throw new FizApiCodecException("property dryrundelete is null");
				}
				capsule.startObjectProperty("dryrundelete");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrundelete, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<CleanResultBean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> movistarMigrateCleanFWAccounts(String password) {
		try {
			// The suffix here differs from the method name in wording, not just in case, so search
			// for this literal rather than the method name when tracing the command.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationcleanfwaccounts", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * The third argument is a primitive int, so every value, including zero and negatives, is
	 * encoded unchanged; no range is checked here.
	 */
	@Override
	public FutureResult<CleanResultBean> fillreso(String password, Boolean dryrun, int maxiter) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "fillreso", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrun
				if(dryrun == null)
				{
					throw new FizApiCodecException("property dryrun is null");
				}
				// The boxed flag is written under the key "dryrun", not "dryrundelete" as in the
				// cleaning methods, so the two keys must not be interchanged when copying this
				// pattern.
				capsule.startObjectProperty("dryrun");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrun, capsule, false, false, -1);
				capsule.endObjectProperty();

					// maxiter
				capsule.startObjectProperty("maxiter");
				// maxiter is written last, after password and dryrun, so the property order
				// follows the parameter order.
				engine.encodeOneParam(GenerifiedClass.get(int.class), maxiter, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<CleanResultBean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> migratemimetype(String password) {
		try {
			// Single-password call whose suffix is the method name unchanged, giving
			// "maintenancemigratemimetype".
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "migratemimetype", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> testLoadCloud(String password) {
		try {
			// The suffix is the lower-cased method name, giving the command
			// "maintenancetestloadcloud".
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "testloadcloud", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> migrateToCloud(String password) {
		try {
			// The command sent is "maintenancemediatocloud", which does not spell the method name,
			// so this is another case where only the literal identifies the call.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "mediatocloud", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Integer> movistarMigrationFamilies(String password, Integer bucketSize, MovistarMigrationState state) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationfamilies", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// bucketsize
				if(bucketSize != null)
				{
					// The property key is lower-case "bucketsize" although the parameter is
					// bucketSize; the key string, not the Java name, is what is encoded.
					capsule.startObjectProperty("bucketsize");
					engine.encodeOneParam(GenerifiedClass.get(Integer.class), bucketSize, capsule, false, false, -1);
					capsule.endObjectProperty();
				}

					// state
				if(state != null)
				{
					// Written only when non-null. For example, with bucketSize 50 and state null,
					// the call carries password and bucketsize and no state property at all.
					capsule.startObjectProperty("state");
					engine.encodeOneParam(GenerifiedClass.get(MovistarMigrationState.class), state, capsule, false, false, -1);
					capsule.endObjectProperty();
				}
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Integer> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * Both arguments are required strings. msisdn is checked only after password has already been
	 * written, so a null msisdn aborts the call midway.
	 */
	@Override
	public FutureResult<Boolean> movistarMigrationSetPwd(String password, String msisdn) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationsetpwd", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// msisdn
				if(msisdn == null)
				{
					// Same rejection path as the password check: it is rethrown as
					// FizRuntimeException and no future is registered.
					throw new FizApiCodecException("property msisdn is null");
				}
				capsule.startObjectProperty("msisdn");
				engine.encodeOneParam(GenerifiedClass.get(String.class), msisdn, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> movistarMigrateDoProvOneAccount(String password, long movistarImportId) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationprovoneaccount", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// movistarImportId
				capsule.startObjectProperty("movistarImportId");
				// The import id is a primitive long, so it is always sent, 0 included, with no
				// range check and no null case.
				engine.encodeOneParam(GenerifiedClass.get(long.class), movistarImportId, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Integer> movistarMigrationUnprov(String password, Integer bucketSize, MovistarMigrationState state) {
		try {
			// Handles its optional arguments exactly like the earlier method with the same
			// parameters, writing bucketsize and state only when non-null; the command suffix is
			// the only difference.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationunprov", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// bucketsize
				if(bucketSize != null)
				{
					capsule.startObjectProperty("bucketsize");
					engine.encodeOneParam(GenerifiedClass.get(Integer.class), bucketSize, capsule, false, false, -1);
					capsule.endObjectProperty();
				}

					// state
				if(state != null)
				{
					capsule.startObjectProperty("state");
					engine.encodeOneParam(GenerifiedClass.get(MovistarMigrationState.class), state, capsule, false, false, -1);
					capsule.endObjectProperty();
				}
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Integer> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<CleanResultBean> cleanOldThumbnails(String password, Boolean dryrundelete) {
		try {
			// Same shape as the other password-plus-dryrundelete cleaning calls that return a
			// CleanResultBean future.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "cleanOldThumbnails", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrundelete
				if(dryrundelete == null)
				{
					throw new FizApiCodecException("property dryrundelete is null");
				}
				capsule.startObjectProperty("dryrundelete");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrundelete, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<CleanResultBean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<String> repairmessagemediapointedby(String password, int count) {
		try {
			// count is a primitive int written under "count" after the password, with no limit
			// applied here.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "repairmessagemediapointedby", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// count
				capsule.startObjectProperty("count");
				engine.encodeOneParam(GenerifiedClass.get(int.class), count, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<String> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> transformEmailIdentifierToLowercase(String password) {
		try {
			// The command "maintenanceemailidentifiertolowercase" drops the word "transform" from
			// the method name.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "emailidentifiertolowercase", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * Unlike the two other methods that take a bucket size and a state, this one takes bucketSize
	 * as a primitive int that is always written, and requires state. credittype is also required,
	 * and the three int arguments are sent with any value.
	 */
	@Override
	public FutureResult<Integer> movistarMigrationProv(String password, int bucketSize, MovistarMigrationState state, int totalNumberToProcess, CreditTypeEnum credittype,
			int threadnb) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "movistarmigrationprov", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// bucketsize
				capsule.startObjectProperty("bucketsize");
				// Always encoded, because a primitive cannot be null. Zero is sent as a value
				// here, whereas in the methods with a boxed Integer a null leaves the key out.
				engine.encodeOneParam(GenerifiedClass.get(int.class), bucketSize, capsule, false, false, -1);
				capsule.endObjectProperty();

					// state
				if(state == null)
				{
					// Here a null state aborts the call, whereas the methods with optional state
					// simply omit it. By this point password and bucketsize have already been
					// written.
					throw new FizApiCodecException("property state is null");
				}
				capsule.startObjectProperty("state");
				engine.encodeOneParam(GenerifiedClass.get(MovistarMigrationState.class), state, capsule, false, false, -1);
				capsule.endObjectProperty();

					// totalNumberToProcess
				capsule.startObjectProperty("totalNumberToProcess");
				// Written between state and credittype, so the property order again follows the
				// parameter list.
				engine.encodeOneParam(GenerifiedClass.get(int.class), totalNumberToProcess, capsule, false, false, -1);
				capsule.endObjectProperty();

					// credittype
				if(credittype == null)
				{
					// The last reference-typed argument is checked only when reached, so with both
					// state and credittype null the error reports state.
					throw new FizApiCodecException("property credittype is null");
				}
				capsule.startObjectProperty("credittype");
				engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), credittype, capsule, false, false, -1);
				capsule.endObjectProperty();

					// threadnb
				capsule.startObjectProperty("threadnb");
				// threadnb is the final property; endCall follows straight after it.
				engine.encodeOneParam(GenerifiedClass.get(int.class), threadnb, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Integer> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> gcforallfamily(String password, Boolean dryrundelete) {
		try {
			// The command sent is "maintenancegcmedia", unrelated in wording to the method name.
			// This method has the same arguments as the cleaning calls but returns a Boolean
			// future rather than a CleanResultBean.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "gcmedia", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrundelete
				if(dryrundelete == null)
				{
					throw new FizApiCodecException("property dryrundelete is null");
				}
				capsule.startObjectProperty("dryrundelete");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrundelete, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> orangeISE2TimeoutRecuperator(String password) {
		try {
			// The suffix is the method name lower-cased, digits and all.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "orangeise2timeoutrecuperator", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<String> migratetaskaccountinfo(String password, int count) {
		try {
			// Same argument shape as repairmessagemediapointedby, a password plus a primitive int
			// count, and likewise returns a String future.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "migratetaskaccountinfo", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// count
				capsule.startObjectProperty("count");
				engine.encodeOneParam(GenerifiedClass.get(int.class), count, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<String> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<CleanResultBean> filloneReso(String password, Boolean dryrun, long mediaContentId) {
		try {
			// Shares fillreso's first two arguments and its "dryrun" key, but the third argument
			// is a primitive long written under "mediaContentId" and always sent.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "fillonereso", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrun
				if(dryrun == null)
				{
					throw new FizApiCodecException("property dryrun is null");
				}
				capsule.startObjectProperty("dryrun");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrun, capsule, false, false, -1);
				capsule.endObjectProperty();

					// mediaContentId
				capsule.startObjectProperty("mediaContentId");
				// long.class is used here to match the parameter's primitive long type, as with
				// the import id earlier.
				engine.encodeOneParam(GenerifiedClass.get(long.class), mediaContentId, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<CleanResultBean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	@Override
	public FutureResult<Boolean> migrateGeolocSharingSettings(String password) {
		try {
			// The command "maintenancemigrategeolocsharing" drops "Settings" from the method name.
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "migrategeolocsharing", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		FutureResult<Boolean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
	/**
	 * The last of the four password-plus-dryrundelete methods returning a CleanResultBean future.
	 * It differs from the others only by the suffix "cleanUnaccessibleFile".
	 */
	@Override
	public FutureResult<CleanResultBean> cleanUnaccessibleFile(String password, Boolean dryrundelete) {
		try {
			PathKeyTrackerStreamableCommandDelegate capsule = request.addCall("maintenance" + "cleanUnaccessibleFile", futuredMode);
			
					DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), capsule);

					// password
				if(password == null)
				{
					throw new FizApiCodecException("property password is null");
				}
				capsule.startObjectProperty("password");
				engine.encodeOneParam(GenerifiedClass.get(String.class), password, capsule, false, false, -1);
				capsule.endObjectProperty();

					// dryrundelete
				if(dryrundelete == null)
				{
					throw new FizApiCodecException("property dryrundelete is null");
				}
				capsule.startObjectProperty("dryrundelete");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryrundelete, capsule, false, false, -1);
				capsule.endObjectProperty();
				request.endCall(capsule);
			
		} catch (IOException e) {
			throw new FizRuntimeException(e);
			
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
		// As in every method, the future is created here only after the encoding in the try block
		// has completed without an exception.
		FutureResult<CleanResultBean> futureResult = new FutureResult<>();
		request.addFutureResult(request.getCallPrefix(), futureResult);
		return futureResult;
	}
	
}
