/*
 * Encodes calls to the maintenance API into a shared streamable request instead of running them
 * locally. Each interface method opens a named call on the request, writes its arguments as named
 * object properties through the engine, and then closes the call. The engine and the request are
 * passed in at construction and shared by every method, so calls made on one instance are added to
 * the same request in the order they are invoked. Required arguments are checked for null, and I/O
 * and codec failures are rethrown as an unchecked runtime exception. Each method returns a fixed
 * false or null and never reads a reply.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.billing.CreditTypeEnum;
import com.dranero.fiz.api.maintenance.CleanResultBean;
import com.dranero.fiz.api.maintenance.IMaintenanceApi;
import com.dranero.fiz.api.maintenance.MovistarMigrationState;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.movistar.FizApiMovistarHubHttpException;

import java.io.IOException;

/**
 * Client-side stub for the maintenance interface. Its only state is the four final fields, and
 * each method runs the same sequence: addCall, debug wrap, zero or more property writes, then
 * endCall.
 */
class IMaintenanceApiImplem implements IMaintenanceApi {
	
	/**
	 * Encoder for argument values. Every property in this class is written through encodeOneParam
	 * with the same trailing arguments: false, false and -1.
	 */
	private final AbstractStreamableGeneratedEngine engine;
	
	/**
	 * Request that collects the encoded calls. Each method pairs one addCall with one endCall on
	 * it, and the properties written in between belong to that call.
	 */
	private final StreamableRequest<?,?,?> request;
	
	/**
	 * Passed to every addCall. The constructor always sets it to false, so this class only
	 * registers calls with futured mode off.
	 */
	private final boolean futuredMode;
	
	/**
	 * Prefix joined to each call key with no separator. For example, fillreso is sent as
	 * maintenancefillreso and cleanOldThumbnails as maintenancecleanOldThumbnails.
	 */
	private final String apiname;
	
	/**
	 * Package-private, so instances are built inside this package with an engine and a request
	 * that the instance then writes into.
	 */
	IMaintenanceApiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?,?,?> request) {
		this.futuredMode  = false;
		this.apiname = "maintenance";
		this.engine = engine;
		this.request = request;
	}
	/**
	 * Sends one call carrying a single password property. The boolean result is a constant false
	 * and is not read back from the request.
	 */
	public boolean cleanAlarmStateOne(String password) {
		try {
			// The call is registered before any argument is checked, so a null argument is only
			// detected after this call has been opened on the request.
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "cleanAlarmStateOne" , futuredMode);
			// Hands the new command to the debug wrapper together with the request's codec
			// configuration, before any property is written to it.
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			// A null password throws the codec exception, and the catch below rethrows it as
			// FizRuntimeException. Control leaves before endCall, so the opened call is never
			// closed.
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			// Each property is bracketed by startObjectProperty and endObjectProperty, and the
			// value is encoded between them under the given key. Breaking this pairing would leave
			// a property unclosed before endCall.
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			// endCall comes only after the last property has been closed. Any new argument must be
			// written before it.
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Takes no arguments, so the call is opened and closed straight away with no properties. It
	 * returns null instead of a string.
	 */
	public String checki18n() {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "checki18n" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * The call key is the all-lowercase migratedisplayname, not the camel-case method name. The
	 * key string is what the request carries.
	 */
	public boolean migrateDisplayName(String password) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "migratedisplayname" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

	/**
	 * Same shape as the other single-password calls: one required password property, then endCall.
	 * It returns false.
	 */
	public boolean cleanfiler(String password) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "cleanfiler" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Writes two required properties, password and then dryrundelete. dryRunDelete is a boxed
	 * Boolean, so unlike a primitive it can be null and is checked.
	 */
	public CleanResultBean cleanMediaWithoutFile(String password, Boolean dryRunDelete) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "cleanMediaWithoutFile" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			// This check runs after the password property has already been written. A null
			// dryRunDelete therefore leaves a partly encoded call behind when the exception
			// escapes.
			command.endObjectProperty();			if ( dryRunDelete == null ) {  throw new FizApiCodecException("property dryrundelete is null"); }
			
			// The wire key is lowercase dryrundelete, not the camel-case parameter name.
			command.startObjectProperty("dryrundelete");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRunDelete , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            // The CleanResultBean result is always null here. No result object is built or
            // decoded.
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Sends three properties in a fixed order: password, csv and newCSV. The FizFile parameter is
	 * named file but goes out under the key csv.
	 */
	public boolean movistarMigrationImportCsv(String password, FizFile file, boolean newCsv) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationimportcsv" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			// The error message names csv, the wire key, rather than the parameter name file.
			command.endObjectProperty();			if ( file == null ) {  throw new FizApiCodecException("property csv is null"); }
			
			command.startObjectProperty("csv");
			engine.encodeOneParam(GenerifiedClass.get(FizFile.class), file , command, false, false, -1);
			command.endObjectProperty();			
			// newCsv is a primitive boolean, so it has no null check and is always written. The
			// key keeps the mixed case newCSV.
			command.startObjectProperty("newCSV");
			engine.encodeOneParam(GenerifiedClass.get(boolean.class), newCsv , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Same layout as cleanMediaWithoutFile: required password, then required dryrundelete. It
	 * returns null and differs only in its call key.
	 */
	public CleanResultBean cleanUnaccessibleMediaContent(String password, Boolean dryRunDelete) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "cleanUnaccessibleMediaContent" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if ( dryRunDelete == null ) {  throw new FizApiCodecException("property dryrundelete is null"); }
			
			command.startObjectProperty("dryrundelete");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRunDelete , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * The call key says migration where the method name says Migrate. Anyone searching by key must
	 * use the key string, not the method name.
	 */
	public boolean movistarMigrateCleanFWAccounts(String password) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationcleanfwaccounts" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Sends password, dryrun and maxiter. For example, with dryRun true and maxIter 10, the call
	 * carries all three properties in that order, and maxiter is encoded with int.class.
	 */
	public CleanResultBean fillreso(String password, Boolean dryRun, int maxIter) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "fillreso" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			// dryRun is boxed and checked. The error message and the key both use the lowercase
			// form dryrun.
			command.endObjectProperty();			if ( dryRun == null ) {  throw new FizApiCodecException("property dryrun is null"); }
			
			command.startObjectProperty("dryrun");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRun , command, false, false, -1);
			command.endObjectProperty();			
			// maxIter is a primitive int, so it is always written and needs no null check, even
			// when it is zero or negative.
			command.startObjectProperty("maxiter");
			engine.encodeOneParam(GenerifiedClass.get(int.class), maxIter , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Single required password property. The call key matches the method name exactly, because
	 * both are lowercase.
	 */
	public boolean migratemimetype(String password) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "migratemimetype" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Single password call. The key is the lowercased method name testloadcloud.
	 */
	public boolean testLoadCloud(String password) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "testloadcloud" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Sent under the key mediatocloud, which shares no wording with the method name.
	 */
	public boolean migrateToCloud(String password) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "mediatocloud" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Only password is required here. bucketSize and state are skipped when null instead of
	 * raising an exception. For example, with bucketSize 50 and state null, the call carries only
	 * password and bucketsize.
	 */
	public Integer movistarMigrationFamilies(String password, Integer bucketSize, MovistarMigrationState state) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationfamilies" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			// Optional property: a null bucketSize writes nothing, so no empty bucketsize key
			// appears in the call.
			command.endObjectProperty();			if(bucketSize!= null) 
			{command.startObjectProperty("bucketsize");
			 engine.encodeOneParam(GenerifiedClass.get(Integer.class), bucketSize, command, false, false, -1);
			 command.endObjectProperty();}
			// Optional like bucketSize. A present state is encoded with the MovistarMigrationState
			// type descriptor.
			if(state!=null) 
			{command.startObjectProperty("state");
			engine.encodeOneParam(GenerifiedClass.get(MovistarMigrationState.class), state, command, false, false, -1);
			command.endObjectProperty();}
			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Two required String properties, password then msisdn, each null-checked just before it is
	 * written.
	 */
	public boolean movistarMigrationSetPwd(String password, String msisdn) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationsetpwd" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if ( msisdn == null ) {  throw new FizApiCodecException("property msisdn is null"); }
			
			command.startObjectProperty("msisdn");
			engine.encodeOneParam(GenerifiedClass.get(String.class), msisdn , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * The id is a primitive long, written under its camel-case parameter name with long.class, so
	 * it needs no null check. The call key says migration where the method name says Migrate.
	 */
	public boolean movistarMigrateDoProvOneAccount(String password, long movistarImportId) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationprovoneaccount" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			
			command.startObjectProperty("movistarImportId");
			engine.encodeOneParam(GenerifiedClass.get(long.class), movistarImportId , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Same optional handling as the families call above: password is required, while bucketsize
	 * and state are written only when not null. Only the call key differs.
	 */
	public Integer movistarMigrationUnprov(String password, Integer bucketSize, MovistarMigrationState state) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationunprov" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if(bucketSize!= null) 
			{command.startObjectProperty("bucketsize");
			 engine.encodeOneParam(GenerifiedClass.get(Integer.class), bucketSize, command, false, false, -1);
			 command.endObjectProperty();}
			if(state!=null) 
			{command.startObjectProperty("state");
			engine.encodeOneParam(GenerifiedClass.get(MovistarMigrationState.class), state, command, false, false, -1);
			command.endObjectProperty();}
			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Required password and dryrundelete, as in the other clean calls. It returns null.
	 */
	public CleanResultBean cleanOldThumbnails(String password, Boolean dryRunDelete) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "cleanOldThumbnails" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if ( dryRunDelete == null ) {  throw new FizApiCodecException("property dryrundelete is null"); }
			
			command.startObjectProperty("dryrundelete");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRunDelete , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Writes password and then count, with count as a primitive int. The String result is always
	 * null.
	 */
	public String repairmessagemediapointedby(String password, int count) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "repairmessagemediapointedby" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			
			command.startObjectProperty("count");
			engine.encodeOneParam(GenerifiedClass.get(int.class), count , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Sent under the key emailidentifiertolowercase, which drops the leading word of the method
	 * name.
	 */
	public boolean transformEmailIdentifierToLowercase(String password) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "emailidentifiertolowercase" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Writes six properties in a fixed order: password, bucketsize, state, totalNumberToProcess,
	 * credittype and threadnb. Here bucketSize is a primitive int and always written, unlike the
	 * two calls above where a boxed bucketSize may be omitted.
	 */
	public Integer movistarMigrationProv(String password, int bucketSize, MovistarMigrationState state, int totalNumberToProcess, CreditTypeEnum creditType, int threadNb) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "movistarmigrationprov" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			
			command.startObjectProperty("bucketsize");
			engine.encodeOneParam(GenerifiedClass.get(int.class), bucketSize , command, false, false, -1);
			// state is required in this call, so a null throws instead of being skipped as in the
			// families and unprov calls.
			command.endObjectProperty();			if ( state == null ) {  throw new FizApiCodecException("property state is null"); }
			
			command.startObjectProperty("state");
			engine.encodeOneParam(GenerifiedClass.get(MovistarMigrationState.class), state , command, false, false, -1);
			command.endObjectProperty();			
			// This key keeps its camel case, while its neighbours bucketsize, credittype and
			// threadnb are lowercase.
			command.startObjectProperty("totalNumberToProcess");
			engine.encodeOneParam(GenerifiedClass.get(int.class), totalNumberToProcess , command, false, false, -1);
			// creditType is null-checked, but only after password, bucketsize, state and
			// totalNumberToProcess have already been written.
			command.endObjectProperty();			if ( creditType == null ) {  throw new FizApiCodecException("property credittype is null"); }
			
			command.startObjectProperty("credittype");
			engine.encodeOneParam(GenerifiedClass.get(CreditTypeEnum.class), creditType , command, false, false, -1);
			command.endObjectProperty();			
			// threadNb is a primitive int and is the last property written before the call is
			// closed.
			command.startObjectProperty("threadnb");
			engine.encodeOneParam(GenerifiedClass.get(int.class), threadNb , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Sent under the key gcmedia, not the method name. It requires both password and dryRunDelete
	 * and returns false.
	 */
	public boolean gcforallfamily(String password, Boolean dryRunDelete) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "gcmedia" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if ( dryRunDelete == null ) {  throw new FizApiCodecException("property dryrundelete is null"); }
			
			command.startObjectProperty("dryrundelete");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRunDelete , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Single required password property. The key is the fully lowercased method name.
	 */
	public boolean orangeISE2TimeoutRecuperator(String password) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "orangeise2timeoutrecuperator" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Same shape as repairmessagemediapointedby: required password, then a primitive count. It
	 * returns null.
	 */
	public String migratetaskaccountinfo(String password, int count) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "migratetaskaccountinfo" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			
			command.startObjectProperty("count");
			engine.encodeOneParam(GenerifiedClass.get(int.class), count , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Writes password, then the required dryrun, then mediaContentId as a primitive long under its
	 * camel-case name. It returns null.
	 */
	public CleanResultBean filloneReso(String password, Boolean dryRun, long mediaContentId) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "fillonereso" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if ( dryRun == null ) {  throw new FizApiCodecException("property dryrun is null"); }
			
			command.startObjectProperty("dryrun");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRun , command, false, false, -1);
			command.endObjectProperty();			
			command.startObjectProperty("mediaContentId");
			engine.encodeOneParam(GenerifiedClass.get(long.class), mediaContentId , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Sent under the shorter key migrategeolocsharing. It carries only the required password.
	 */
	public boolean migrateGeolocSharingSettings(String password) throws FizApiMovistarHubHttpException {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "migrategeolocsharing" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return false;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}
	/**
	 * Required password and dryrundelete under the cleanUnaccessibleFile key. It returns null like
	 * the other clean calls.
	 */
	public CleanResultBean cleanUnaccessibleFile(String password, Boolean dryRunDelete) {
		try {
			final PathKeyTrackerStreamableCommandDelegate command = request.addCall(apiname + "cleanUnaccessibleFile" , futuredMode);
			com.dranero.fiz.core.codec.impl.streamable.DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), command);
			if ( password == null ) {  throw new FizApiCodecException("property password is null"); }
			
			command.startObjectProperty("password");
			engine.encodeOneParam(GenerifiedClass.get(String.class), password , command, false, false, -1);
			command.endObjectProperty();			if ( dryRunDelete == null ) {  throw new FizApiCodecException("property dryrundelete is null"); }
			
			command.startObjectProperty("dryrundelete");
			engine.encodeOneParam(GenerifiedClass.get(Boolean.class), dryRunDelete , command, false, false, -1);
			command.endObjectProperty();			request.endCall(command);
            return null;
		}
		catch (IOException e) {
			throw new FizRuntimeException(e);
		} catch (FizApiCodecException e) {
			throw new FizRuntimeException(e);
		}
	}

}
