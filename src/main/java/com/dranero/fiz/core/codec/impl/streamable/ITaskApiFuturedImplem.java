/*
 * Builds task API calls onto a shared streamable request and hands back a FutureResult for each
 * one, without sending anything or waiting for a reply. Each method opens a named call with
 * request.addCall and lets the debug delegate wrap the returned writer. It then writes its
 * arguments as object properties through engine.encodeOneParam, closes the call with
 * request.endCall, and only then creates an empty FutureResult and registers it with the request
 * under the request's current call prefix. A null required argument, or an IOException or
 * FizApiCodecException, surfaces as FizRuntimeException before any future is registered. Every
 * method appends to the same request, so calls are recorded in the order they are made on an
 * instance.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.task.ITaskApiFutured;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.task.TaskSyncBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

/**
 * All calls made on one instance land in the request it was built with; the engine does the value
 * encoding and the request owns the call structure and the futures.
 */
class ITaskApiFuturedImplem implements ITaskApiFutured {

	private final boolean futuredMode=true;
		private final String apiname="task";
	/**
	 * Encodes each argument onto the writer; the GenerifiedClass passed with each value describes
	 * its declared type, including the element type for the raw List parameters.
	 */
	private AbstractStreamableGeneratedEngine engine;
	/**
	 * Hands out the writer in addCall, closes the call in endCall, and keeps the futures given to
	 * addFutureResult keyed by call prefix.
	 */
	private StreamableRequest<?, ?, ?> request;

	/**
	 * Package-private, so instances are made from within this package; neither argument is checked
	 * here, so a null one fails with a NullPointerException only when a method first uses it.
	 */
	ITaskApiFuturedImplem(AbstractStreamableGeneratedEngine e, StreamableRequest<?, ?, ?> req) {
		engine = e;
		request = req;
	}
	
	
	/**
	 * Takes no arguments, so the call carries only its name and no properties.
	 */
	@Override
	public FutureResult<TaskListSettingsBean> getSettings()
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		// The string is the call's wire name and is independent of the Java method name;
        		// every call in this class uses a name starting with task and passes true as the
        		// second argument.
        		trackedWriter = request.addCall("taskgetsettings",true);
	            // The result of the debug wrapping is not kept, so it works through the
	            // configuration and the writer passed in; it runs before any property is written.
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);

		// endCall must come after the last property is written; the future below is registered
		// only if it returns normally.
		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			// Writer I/O failures are rethrown unchecked, so callers of the interface see
			// FizRuntimeException rather than a checked exception.
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 // Codec errors, including the null-argument checks in the other methods, take the
			 // same unchecked path.
			 throw new FizRuntimeException(e1);
		}
	     // The future is created only after encoding succeeded, and nothing in this class sets its
	     // value, so it is returned without one.
	     FutureResult<TaskListSettingsBean> body=new FutureResult<TaskListSettingsBean>();
	      // The key is read from getCallPrefix after endCall; keep this order so every call in
	      // this class registers its future the same way.
	      request.addFutureResult(request.getCallPrefix(),body) ;

			// The caller gets the future straight away; reading a value from it depends on the
			// request filling it, which does not happen in this class.
			return body;
		
		
	}
	
	/**
	 * Same shape as getSettings: a call without properties, with a future typed as a single
	 * ITaskList.
	 */
	@Override
	public FutureResult<ITaskList> getSuggestedList()
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskgetsuggestedlist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<ITaskList> body=new FutureResult<ITaskList>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Writes a required id and an optional prevId; moveList(a, null) writes only the id property,
	 * so the prevId key is absent rather than sent as null.
	 */
	@Override
	public FutureResult<java.util.Map<MetaId,java.lang.Long>> moveList(MetaId id, MetaId prevId)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskmovelist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // A null id raises FizApiCodecException, which the catch below turns into
	        // FizRuntimeException, and no future is registered for the call.
	        if(id==null)
		{
			throw new FizApiCodecException("property id is null");
		}


		// Each named property is bracketed by startObjectProperty and endObjectProperty, with the
		// engine writing the value in between; the two brackets must stay paired.
		trackedWriter.startObjectProperty("id");
			// The trailing false, false, -1 is the form used for ordinary named properties
			// throughout this class.
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		// Optional properties are written only when non-null, and they follow the parameter order.
		if (prevId!=null)
		{
			trackedWriter.startObjectProperty("prevId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), prevId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.util.Map<MetaId,java.lang.Long>> body=new FutureResult<java.util.Map<MetaId,java.lang.Long>>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Marks several ids at once: the whole MetaId array is encoded as one id property, and
	 * complete is required too, so a null for either stops the call.
	 */
	@Override
	public FutureResult<java.lang.Boolean> metamark(MetaId[] id, java.lang.Boolean complete)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskmetamark",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        if(id==null)
		{
			throw new FizApiCodecException("property id is null");
		}


		trackedWriter.startObjectProperty("id");
			// MetaId[] is the descriptor, so the engine receives the array as one value; an empty
			// array passes the null check and is encoded as given.
			engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), id, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		// complete is checked only after id has been written, so a null complete fails once the id
		// property is already on the writer.
		if(complete==null)
		{
			throw new FizApiCodecException("property complete is null");
		}


		trackedWriter.startObjectProperty("complete");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), complete, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.lang.Boolean> body=new FutureResult<java.lang.Boolean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Sent as taskrespondsuggested. The id here is a Long rather than a MetaId, and both id and
	 * accept are required.
	 */
	@Override
	public FutureResult<ITaskList> respondToSuggested(java.lang.Long id, java.lang.Boolean accept)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskrespondsuggested",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // For respondToSuggested(7L, null) the id property is written first, and then the
	        // accept check throws.
	        if(id==null)
		{
			throw new FizApiCodecException("property id is null");
		}


		trackedWriter.startObjectProperty("id");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.Long.class), id, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		if(accept==null)
		{
			throw new FizApiCodecException("property accept is null");
		}


		trackedWriter.startObjectProperty("accept");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), accept, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<ITaskList> body=new FutureResult<ITaskList>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Another call without properties; its future is typed as a list of ITaskList.
	 */
	@Override
	public FutureResult<java.util.List<ITaskList>> getTaskLists()
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskgettasklists",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.util.List<ITaskList>> body=new FutureResult<java.util.List<ITaskList>>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Sent as taskmark. taskId and complete are required, and completedDateForTesting is written
	 * only when given, so markCompleted(t, true, null) writes taskId and then complete.
	 */
	@Override
	public FutureResult<TaskBean> markCompleted(MetaId taskId, java.lang.Boolean complete, java.util.Date completedDateForTesting)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskmark",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        if(taskId==null)
		{
			throw new FizApiCodecException("property taskId is null");
		}


		trackedWriter.startObjectProperty("taskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		if(complete==null)
		{
			throw new FizApiCodecException("property complete is null");
		}


		trackedWriter.startObjectProperty("complete");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.Boolean.class), complete, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		// The date property is left out entirely when null, so nothing in this call tells a
		// missing date apart from one never passed.
		if (completedDateForTesting!=null)
		{
			trackedWriter.startObjectProperty("completedDateForTesting");
			engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), completedDateForTesting, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskBean> body=new FutureResult<TaskBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Writes one required taskId property; the future is typed Boolean.
	 */
	@Override
	public FutureResult<java.lang.Boolean> delete(MetaId taskId)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskdelete",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // The null check runs before any property is written, so a null taskId leaves the call
	        // without properties when the exception is thrown.
	        if(taskId==null)
		{
			throw new FizApiCodecException("property taskId is null");
		}


		trackedWriter.startObjectProperty("taskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.lang.Boolean> body=new FutureResult<java.lang.Boolean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Same encoding as delete, under the call name taskget and with a TaskBean future.
	 */
	@Override
	public FutureResult<TaskBean> get(MetaId taskId)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskget",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        if(taskId==null)
		{
			throw new FizApiCodecException("property taskId is null");
		}


		trackedWriter.startObjectProperty("taskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskBean> body=new FutureResult<TaskBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * taskId is required, and taskListId and prevTaskId are each optional; with both of them null
	 * the call carries only taskId.
	 */
	@Override
	public FutureResult<java.util.Map<MetaId,java.lang.Long>> move(MetaId taskId, MetaId taskListId, MetaId prevTaskId)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskmove",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        if(taskId==null)
		{
			throw new FizApiCodecException("property taskId is null");
		}


		trackedWriter.startObjectProperty("taskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		// taskListId and prevTaskId are checked separately, so either may appear without the
		// other.
		if (taskListId!=null)
		{
			trackedWriter.startObjectProperty("taskListId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskListId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (prevTaskId!=null)
		{
			trackedWriter.startObjectProperty("prevTaskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), prevTaskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.util.Map<MetaId,java.lang.Long>> body=new FutureResult<java.util.Map<MetaId,java.lang.Long>>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Sent as taskcreatelist; the whole ITaskList is encoded without a named property opened
	 * around it.
	 */
	@Override
	public FutureResult<ITaskList> createList(ITaskList tasklist)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskcreatelist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // The null check is the only validation here; the fields of the list are left to the
	        // engine.
	        if(tasklist==null)
		{
			throw new FizApiCodecException("property tasklist is null");
		}


			// Here the fifth argument is true and no startObjectProperty comes before the call,
			// unlike the named properties; updateList and recurrencyDescriptor in create2 and
			// update2 use the same form.
			engine.encodeOneParam(
				GenerifiedClass.get(ITaskList.class), 
				tasklist, 
				trackedWriter
				,false,true,-1);

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<ITaskList> body=new FutureResult<ITaskList>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Sends taskcreate2 with text required and the remaining arguments optional. Each optional
	 * argument is written under its own property name, in parameter order, only when non-null,
	 * except recurrencyDescriptor, which is encoded without a property name.
	 */
	@Override
	public FutureResult<TaskBean> create2(java.lang.String text, java.lang.String description, java.util.Date dueDate, java.util.List category, java.util.List assignee, IReminder reminder, MetaId taskListId, MetaId refId, FizFile[] picture, java.lang.String clientOpId, RecurrencyDescriptor recurrencyDescriptor)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskcreate2",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // text is the only required argument; create2("x", null, ..., null) writes just the
	        // text property.
	        if(text==null)
		{
			throw new FizApiCodecException("property text is null");
		}


		trackedWriter.startObjectProperty("text");
			// text and description pass 5000 as the last argument, clientOpId passes 100 and the
			// other properties here pass -1; these values go to encodeOneParam unchanged.
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), text, trackedWriter, false, false,5000);
		trackedWriter.endObjectProperty();

		if (description!=null)
		{
			trackedWriter.startObjectProperty("description");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), description, trackedWriter, false, false,5000);
		trackedWriter.endObjectProperty();

		}

		if (dueDate!=null)
		{
			trackedWriter.startObjectProperty("dueDate");
			engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), dueDate, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (category!=null)
		{
			trackedWriter.startObjectProperty("category");
			// category is a raw List, so the descriptor supplies the element type: a List whose
			// type variable E is String, so for ["work", "home"] the engine is told that each
			// element is a String.
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.String.class,"E",null,null)), category, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (assignee!=null)
		{
			trackedWriter.startObjectProperty("assignee");
			// assignee uses the same List descriptor with Long elements, so [12, 40] is described
			// as a List of Long; because the parameter is raw, the compiler does not check the
			// element type.
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.Long.class,"E",null,null)), assignee, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (reminder!=null)
		{
			trackedWriter.startObjectProperty("reminder");
			engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (taskListId!=null)
		{
			trackedWriter.startObjectProperty("taskListId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskListId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (refId!=null)
		{
			trackedWriter.startObjectProperty("refId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), refId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		// The FizFile array is encoded as one property, like the id array in metamark.
		if (picture!=null)
		{
			trackedWriter.startObjectProperty("picture");
			engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		// clientOpId is the only property in this method that passes 100 as the last argument.
		if (clientOpId!=null)
		{
			trackedWriter.startObjectProperty("clientOpId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), clientOpId, trackedWriter, false, false,100);
		trackedWriter.endObjectProperty();

		}

		// Written last and without a property bracket, in the same form used for a whole
		// ITaskList.
		if (recurrencyDescriptor!=null)
		{
			engine.encodeOneParam(
				GenerifiedClass.get(RecurrencyDescriptor.class), 
				recurrencyDescriptor, 
				trackedWriter
				,false,true,-1);
		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskBean> body=new FutureResult<TaskBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Takes the list's MetaId under the property name id, the same name that moveList uses.
	 */
	@Override
	public FutureResult<java.lang.Boolean> deleteList(MetaId id)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskdeletelist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        if(id==null)
		{
			throw new FizApiCodecException("property id is null");
		}


		trackedWriter.startObjectProperty("id");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.lang.Boolean> body=new FutureResult<java.lang.Boolean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Only taskId is required; every other argument, text included, is written only when non-null,
	 * so update2(t, null, ..., null) sends only the taskId property. Unlike create2 it has no
	 * refId.
	 */
	@Override
	public FutureResult<TaskBean> update2(MetaId taskId, java.lang.String text, java.lang.String description, java.util.Date dueDate, java.util.List category, java.util.List assignee, IReminder reminder, MetaId taskListId, FizFile[] picture, java.lang.String clientOpId, RecurrencyDescriptor recurrencyDescriptor)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskupdate2",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // taskId is checked and written first, so it is the first property of every
	        // taskupdate2 call.
	        if(taskId==null)
		{
			throw new FizApiCodecException("property taskId is null");
		}


		trackedWriter.startObjectProperty("taskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		// text is optional here, whereas create2 requires it; the last argument is still 5000.
		if (text!=null)
		{
			trackedWriter.startObjectProperty("text");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), text, trackedWriter, false, false,5000);
		trackedWriter.endObjectProperty();

		}

		if (description!=null)
		{
			trackedWriter.startObjectProperty("description");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), description, trackedWriter, false, false,5000);
		trackedWriter.endObjectProperty();

		}

		if (dueDate!=null)
		{
			trackedWriter.startObjectProperty("dueDate");
			engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), dueDate, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (category!=null)
		{
			trackedWriter.startObjectProperty("category");
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.String.class,"E",null,null)), category, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (assignee!=null)
		{
			trackedWriter.startObjectProperty("assignee");
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.Long.class,"E",null,null)), assignee, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (reminder!=null)
		{
			trackedWriter.startObjectProperty("reminder");
			engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (taskListId!=null)
		{
			trackedWriter.startObjectProperty("taskListId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskListId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (picture!=null)
		{
			trackedWriter.startObjectProperty("picture");
			engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (clientOpId!=null)
		{
			trackedWriter.startObjectProperty("clientOpId");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), clientOpId, trackedWriter, false, false,100);
		trackedWriter.endObjectProperty();

		}

		if (recurrencyDescriptor!=null)
		{
			engine.encodeOneParam(
				GenerifiedClass.get(RecurrencyDescriptor.class), 
				recurrencyDescriptor, 
				trackedWriter
				,false,true,-1);
		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskBean> body=new FutureResult<TaskBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * tasklistType is required and encoded with the TaskListTypeEnum descriptor; syncToken and
	 * locale are optional strings that pass -1 rather than the 5000 used for task text.
	 */
	@Override
	public FutureResult<TaskSuggestionSyncBean> getTaskSuggestions(TaskListTypeEnum tasklistType, java.lang.String syncToken, java.lang.String locale)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskgettasksuggestions",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // A null tasklistType stops the call before syncToken or locale are looked at.
	        if(tasklistType==null)
		{
			throw new FizApiCodecException("property tasklistType is null");
		}


		trackedWriter.startObjectProperty("tasklistType");
			engine.encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), tasklistType, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		if (syncToken!=null)
		{
			trackedWriter.startObjectProperty("syncToken");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), syncToken, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (locale!=null)
		{
			trackedWriter.startObjectProperty("locale");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), locale, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskSuggestionSyncBean> body=new FutureResult<TaskSuggestionSyncBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * A call without properties whose future is typed Boolean.
	 */
	@Override
	public FutureResult<java.lang.Boolean> closeList()
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskcloselist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.lang.Boolean> body=new FutureResult<java.lang.Boolean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Takes a subset of update2's arguments: taskId is required, and text, dueDate, category,
	 * assignee and reminder are optional, each encoded as in update2.
	 */
	@Override
	public FutureResult<TaskBean> update(MetaId taskId, java.lang.String text, java.util.Date dueDate, java.util.List category, java.util.List assignee, IReminder reminder)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskupdate",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        if(taskId==null)
		{
			throw new FizApiCodecException("property taskId is null");
		}


		trackedWriter.startObjectProperty("taskId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		if (text!=null)
		{
			trackedWriter.startObjectProperty("text");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), text, trackedWriter, false, false,5000);
		trackedWriter.endObjectProperty();

		}

		if (dueDate!=null)
		{
			trackedWriter.startObjectProperty("dueDate");
			engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), dueDate, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (category!=null)
		{
			trackedWriter.startObjectProperty("category");
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.String.class,"E",null,null)), category, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (assignee!=null)
		{
			trackedWriter.startObjectProperty("assignee");
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.Long.class,"E",null,null)), assignee, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (reminder!=null)
		{
			trackedWriter.startObjectProperty("reminder");
			engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskBean> body=new FutureResult<TaskBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Sent as tasklist. Both filters are optional, so list(null, null) produces a call with no
	 * properties; the future is typed as a list of TaskBean or its subtypes.
	 */
	@Override
	public FutureResult<java.util.List<? extends TaskBean>> list(java.lang.String category, MetaId listId)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("tasklist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // With no required argument there is no null check, so the only failures come from the
	        // writer or the engine.
	        if (category!=null)
		{
			trackedWriter.startObjectProperty("category");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), category, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (listId!=null)
		{
			trackedWriter.startObjectProperty("listId");
			engine.encodeOneParam(GenerifiedClass.get(MetaId.class), listId, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<java.util.List<? extends TaskBean>> body=new FutureResult<java.util.List<? extends TaskBean>>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Same encoding as createList, sent as taskupdatelist.
	 */
	@Override
	public FutureResult<ITaskList> updateList(ITaskList tasklist)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskupdatelist",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // A null tasklist throws before anything is encoded, so no future is registered.
	        if(tasklist==null)
		{
			throw new FizApiCodecException("property tasklist is null");
		}


			engine.encodeOneParam(
				GenerifiedClass.get(ITaskList.class), 
				tasklist, 
				trackedWriter
				,false,true,-1);

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<ITaskList> body=new FutureResult<ITaskList>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Sent as tasksync; syncToken and date are both optional, so the call may carry either, both
	 * or neither.
	 */
	@Override
	public FutureResult<TaskSyncBean> listforSync(java.lang.String syncToken, java.util.Date date)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("tasksync",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // syncToken passes -1 as the last argument, unlike the 5000 used for task text.
	        if (syncToken!=null)
		{
			trackedWriter.startObjectProperty("syncToken");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), syncToken, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (date!=null)
		{
			trackedWriter.startObjectProperty("date");
			engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), date, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskSyncBean> body=new FutureResult<TaskSyncBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	
	/**
	 * Like create2 but limited to text, dueDate, category, assignee and reminder, sent as
	 * taskcreate; text is required and the rest are optional.
	 */
	@Override
	public FutureResult<TaskBean> create(java.lang.String text, java.util.Date dueDate, java.util.List category, java.util.List assignee, IReminder reminder)
	{
	       PathKeyTrackerStreamableCommandDelegate trackedWriter;
	    	try {
        		trackedWriter = request.addCall("taskcreate",true);
	            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), trackedWriter);
	        // A null text throws before any property is written, and the catch below converts it
	        // to FizRuntimeException.
	        if(text==null)
		{
			throw new FizApiCodecException("property text is null");
		}


		trackedWriter.startObjectProperty("text");
			engine.encodeOneParam(GenerifiedClass.get(java.lang.String.class), text, trackedWriter, false, false,5000);
		trackedWriter.endObjectProperty();

		if (dueDate!=null)
		{
			trackedWriter.startObjectProperty("dueDate");
			engine.encodeOneParam(GenerifiedClass.get(java.util.Date.class), dueDate, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (category!=null)
		{
			trackedWriter.startObjectProperty("category");
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.String.class,"E",null,null)), category, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (assignee!=null)
		{
			trackedWriter.startObjectProperty("assignee");
			engine.encodeOneParam(GenerifiedClass.get(java.util.List.class,null,null,GenerifiedClass.get(java.lang.Long.class,"E",null,null)), assignee, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		if (reminder!=null)
		{
			trackedWriter.startObjectProperty("reminder");
			engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, trackedWriter, false, false,-1);
		trackedWriter.endObjectProperty();

		}

		request.endCall(trackedWriter);
		}catch(IOException e)
		{
			throw new FizRuntimeException(e);
		}
		catch (FizApiCodecException e1) {
			 throw new FizRuntimeException(e1);
		}
	     FutureResult<TaskBean> body=new FutureResult<TaskBean>();
	      request.addFutureResult(request.getCallPrefix(),body) ;

			return body;
		
		
	}
	

}
