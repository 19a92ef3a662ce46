/*
 * Records calls to the verizon API into a shared StreamableRequest and hands back an empty
 * FutureResult for each one. Every method follows the same sequence. It opens a call with addCall
 * under a fixed command name with the flag true, wraps the returned streamer for debug, and writes
 * each argument as a named property through the engine. It then closes the call with endCall and
 * registers a new FutureResult under the request's current call prefix. Calls land in the request
 * in the order the methods are invoked. Encoding failures surface as FizRuntimeException instead
 * of a result.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IVerizonMediaApiFuturedImplem implements com.dranero.fiz.api.verizon.IVerizonMediaApiFutured   {
	  
    final private boolean futuredMode = true;
    final private String apiname = "verizon" ;
    /**
     * Supplied by the constructor and used only to encode argument values into the current call's
     * streamer.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * Shared request that every method appends to: it provides the streamer through addCall, the
     * codec configuration for debug wrapping, endCall, and the prefix used to key each
     * FutureResult.
     */
    private StreamableRequest<?,?,?> request;
      
    /**
     * Stores both references without checks; a null request makes the first method call fail with
     * NullPointerException.
     */
    IVerizonMediaApiFuturedImplem(AbstractStreamableGeneratedEngine eng, StreamableRequest<?,?,?> request)   {
	  this.engine=eng;
	  this.request=request;
    }


	  
    @Override
    public FutureResult<com.dranero.fiz.api.cloud.CloudSettings> getSettings()   {
	try {
	  // The true flag is the only difference from the blocking class, which sends the same command
	  // name with false; with no arguments, the command name alone identifies this call.
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonsettingsget",true);
	  // Called right after addCall and before any property is written, in every method of this
	  // class.
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // endCall must come after the last property; here it directly follows the debug wrap because
	  // there is nothing to encode.
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	// Both checked failures are rethrown unchecked, so callers never see IOException or
	// FizApiCodecException directly, and no FutureResult is created or registered for the failed
	// call.
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<com.dranero.fiz.api.cloud.CloudSettings> res = new FutureResult<com.dranero.fiz.api.cloud.CloudSettings> (); 
        // The key is read from the request after endCall, so it is whatever prefix the request
        // reports at that point; this class creates the FutureResult empty and never fills it.
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<Boolean> bulkupload(com.dranero.fiz.api.media.FizFile[] file,String uid )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonbulkupload",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // A null file is rejected after addCall has already opened the call, so the exception leaves
	  // that call without endCall and registers no result.
	  if(file==null)    { throw new FizApiCodecException("property file is null");   } 
	  // Each argument is written as start property, encode, end property; the three steps must
	  // stay paired or the properties would nest.
	  command_streamer.startObjectProperty("file");
            // Encoded with the array type FizFile[], so the whole array is one value under the
            // single file property.
            engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class) , file , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  // uid is optional: when null, no uid property is written at all, rather than an explicit
	  // null value.
	  if(uid!=null)    { 
	  command_streamer.startObjectProperty("uid");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , uid , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<Boolean> res = new FutureResult<Boolean> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<java.util.List<com.dranero.fiz.api.verizon.VerizonAlbum>> listAlbum(String filter )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonalbumlist",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // With filter null, the call carries no properties, the same as getSettings.
	  if(filter!=null)    { 
	  command_streamer.startObjectProperty("filter");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , filter , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<java.util.List<com.dranero.fiz.api.verizon.VerizonAlbum>> res = new FutureResult<java.util.List<com.dranero.fiz.api.verizon.VerizonAlbum>> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<Boolean> login(String authentification )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonlogin",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Both the error message and the property key use the wire name Verizon-Authentification,
	  // not the Java parameter name authentification.
	  if(authentification==null)    { throw new FizApiCodecException("property Verizon-Authentification is null");   } 
	  command_streamer.startObjectProperty("Verizon-Authentification");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , authentification , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<Boolean> res = new FutureResult<Boolean> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<com.dranero.fiz.api.verizon.VerizonMedia> upload(com.dranero.fiz.api.media.FizFile file,String uid )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonupload",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Same shape as bulkupload, but file is a single FizFile encoded with its own class instead
	  // of an array.
	  if(file==null)    { throw new FizApiCodecException("property file is null");   } 
	  command_streamer.startObjectProperty("file");
            engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.media.FizFile.class) , file , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  if(uid!=null)    { 
	  command_streamer.startObjectProperty("uid");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , uid , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<com.dranero.fiz.api.verizon.VerizonMedia> res = new FutureResult<com.dranero.fiz.api.verizon.VerizonMedia> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<Boolean> sosButton(String mdn,String name,String [] targetMdns,com.dranero.fiz.api.place.GeocodedAddress loc,Boolean cancel )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonsosbutton",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // mdn, name and targetMdns are checked one at a time in this order. If name is null, mdn has
	  // already been written into the open call when the exception is thrown. If both mdn and name
	  // are null, only the mdn message appears.
	  if(mdn==null)    { throw new FizApiCodecException("property mdn is null");   } 
	  command_streamer.startObjectProperty("mdn");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , mdn , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  if(name==null)    { throw new FizApiCodecException("property name is null");   } 
	  command_streamer.startObjectProperty("name");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , name , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  if(targetMdns==null)    { throw new FizApiCodecException("property targetmdns is null");   } 
	  // The property key is the lowercase targetmdns, matching its null message rather than the
	  // parameter name.
	  command_streamer.startObjectProperty("targetmdns");
            engine.encodeOneParam(  GenerifiedClass.get(String[].class) , targetMdns , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  // loc and cancel are optional, so sosButton("1", "n", new String[0], null, null) writes only
	  // mdn, name and targetmdns.
	  if(loc!=null)    { 
	  command_streamer.startObjectProperty("loc");
            engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class) , loc , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  if(cancel!=null)    { 
	  command_streamer.startObjectProperty("cancel");
            // Encoded as the boxed Boolean class, so false is still written and only null is
            // skipped.
            engine.encodeOneParam(  GenerifiedClass.get(Boolean.class) , cancel , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<Boolean> res = new FutureResult<Boolean> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<com.dranero.fiz.api.common.PaginatedCollection<com.dranero.fiz.api.verizon.VerizonMedia>> list(String filter,String uid,com.dranero.fiz.api.common.SimplePaginationRequest pg )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonlist",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // All three arguments are optional: list(null, null, null) writes an empty call whose
	  // FutureResult is still registered.
	  if(filter!=null)    { 
	  command_streamer.startObjectProperty("filter");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , filter , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  if(uid!=null)    { 
	  command_streamer.startObjectProperty("uid");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , uid , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  if(pg!=null)    { 
	  command_streamer.startObjectProperty("pg");
            engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.common.SimplePaginationRequest.class) , pg , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<com.dranero.fiz.api.common.PaginatedCollection<com.dranero.fiz.api.verizon.VerizonMedia>> res = new FutureResult<com.dranero.fiz.api.common.PaginatedCollection<com.dranero.fiz.api.verizon.VerizonMedia>> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<Boolean> logout()   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonlogout",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<Boolean> res = new FutureResult<Boolean> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<String> getVerizonId()   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizongetid",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<String> res = new FutureResult<String> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
    @Override
    public FutureResult<com.dranero.fiz.api.cloud.CloudSettings> setSettings(com.dranero.fiz.api.cloud.CloudSettings ComDraneroFizGeneratedForInline0 )   {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonsettingsset",true);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // The null message names the parameter itself, because this argument has no separate
	  // property key.
	  if(ComDraneroFizGeneratedForInline0==null)    { throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");   } 
	  // Unlike every other argument in this class, the settings object has no startObjectProperty
	  // wrapper and passes true as the fifth argument, so it is not placed under a named property.
	  engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.cloud.CloudSettings.class) , ComDraneroFizGeneratedForInline0 , command_streamer  , false , true, -1          );
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
        FutureResult<com.dranero.fiz.api.cloud.CloudSettings> res = new FutureResult<com.dranero.fiz.api.cloud.CloudSettings> (); 
        request.addFutureResult(request.getCallPrefix(), res); 
        return res;
    }
}
