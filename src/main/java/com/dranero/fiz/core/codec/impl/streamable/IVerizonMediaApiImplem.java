/*
 * Records verizon API calls into a shared StreamableRequest in blocking form. It uses the same
 * command names and argument encoding as the futured variant, but passes false to addCall. Each
 * method opens the call, wraps its streamer for debug, writes required and optional arguments as
 * named properties, and closes the call with endCall. No reply is read and no FutureResult is
 * registered. Every method returns null, except bulkupload, whose primitive boolean return type
 * makes it return false. Encoding failures are rethrown as FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;

class IVerizonMediaApiImplem implements com.dranero.fiz.api.verizon.IVerizonMediaApi   {
	  
    final private boolean futuredMode = false;
    final private String apiname = "verizon" ;
    /**
     * Set once by the constructor and used only to write argument values into the current call's
     * streamer.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * Receives every call; this class only appends to it and never reads anything back from it.
     */
    private StreamableRequest<?,?,?> request;
      
    /**
     * Holds the two references only; nothing is sent or validated at construction time.
     */
    IVerizonMediaApiImplem(AbstractStreamableGeneratedEngine eng, StreamableRequest<?,?,?> request)   {
	  this.engine=eng;
	  this.request=request;
    }


	  
    @Override
    public com.dranero.fiz.api.cloud.CloudSettings getSettings(  ) {
	try {
	  // false selects the blocking form; the futured class sends the same command name
	  // verizonsettingsget with true.
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonsettingsget",false);
	  // Debug wrapping uses the request's codec configuration and runs before any argument is
	  // written, in every method here.
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // With no arguments, endCall directly follows the debug wrap, and the method then returns
	  // null without reading a reply.
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {         
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
	return null;
    }
    @Override
    public boolean bulkupload(com.dranero.fiz.api.media.FizFile[] file,String uid ) throws com.dranero.fiz.api.FizApiPremiumRequiredException,com.dranero.fiz.api.cloud.FizCloudApiException,com.dranero.fiz.api.media.FizMediaQuotaExceededException  {
	try {
	  // bulkupload is the only method here with a primitive return type, so its final return
	  // yields false instead of null.
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonbulkupload",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // A null file throws after addCall has opened the call, leaving it without endCall; the
	  // catch below turns this into FizRuntimeException.
	  if(file==null)    { throw new FizApiCodecException("property file is null");   } 
	  command_streamer.startObjectProperty("file");
            // The whole array is one value of type FizFile[], written under the single file
            // property.
            engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.media.FizFile[].class) , file , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  // Optional uid: a null value means the property is absent, not encoded as null.
	  if(uid!=null)    { 
	  command_streamer.startObjectProperty("uid");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , uid , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {         
	// Only IOException and FizApiCodecException are caught and wrapped; none of the checked API
	// exceptions in the signature is thrown by this body.
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
	return false;
    }
    @Override
    public java.util.List<com.dranero.fiz.api.verizon.VerizonAlbum> listAlbum(String filter ) throws com.dranero.fiz.api.cloud.CloudAuthentificationError  {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonalbumlist",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // filter is optional, so listAlbum(null) sends a call with no properties and still returns
	  // null.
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
	return null;
    }
    @Override
    public Boolean login(String authentification ) throws com.dranero.fiz.api.cloud.CloudAuthentificationError  {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonlogin",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Rejects null before writing anything; the property key Verizon-Authentification differs
	  // from the Java parameter name.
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
	return null;
    }
    @Override
    public com.dranero.fiz.api.verizon.VerizonMedia upload(com.dranero.fiz.api.media.FizFile file,String uid ) throws com.dranero.fiz.api.FizApiPremiumRequiredException,com.dranero.fiz.api.cloud.CloudAuthentificationError,com.dranero.fiz.api.media.FizMediaQuotaExceededException  {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonupload",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Same checks as bulkupload, but file is a single FizFile encoded with its own class.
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
	return null;
    }
    @Override
    public Boolean sosButton(String mdn,String name,String [] targetMdns,com.dranero.fiz.api.place.GeocodedAddress loc,Boolean cancel ) throws com.dranero.fiz.api.account.FizAccountNotFoundException,com.dranero.fiz.api.account.FizApiMsisdnInvalidException  {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonsosbutton",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Required checks run in the order mdn, name, targetMdns. If name is null, mdn has already
	  // been written into the call when the exception is thrown.
	  if(mdn==null)    { throw new FizApiCodecException("property mdn is null");   } 
	  command_streamer.startObjectProperty("mdn");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , mdn , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  if(name==null)    { throw new FizApiCodecException("property name is null");   } 
	  command_streamer.startObjectProperty("name");
            engine.encodeOneParam(  GenerifiedClass.get(String.class) , name , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  if(targetMdns==null)    { throw new FizApiCodecException("property targetmdns is null");   } 
	  // The key targetmdns is all lowercase, matching its null message rather than the parameter
	  // name.
	  command_streamer.startObjectProperty("targetmdns");
            engine.encodeOneParam(  GenerifiedClass.get(String[].class) , targetMdns , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  if(loc!=null)    { 
	  command_streamer.startObjectProperty("loc");
            engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.place.GeocodedAddress.class) , loc , command_streamer  , false , false, -1          );
	    command_streamer.endObjectProperty();
	      
	  }
	  
	  // cancel is a boxed Boolean, so only null is skipped and false is still sent.
	  if(cancel!=null)    { 
	  command_streamer.startObjectProperty("cancel");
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
	return null;
    }
    @Override
    public com.dranero.fiz.api.common.PaginatedCollection<com.dranero.fiz.api.verizon.VerizonMedia> list(String filter,String uid,com.dranero.fiz.api.common.SimplePaginationRequest pg ) throws com.dranero.fiz.api.cloud.FizCloudApiException {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonlist",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Every argument of list is optional: list("a", null, null) writes just the filter property.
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
	return null;
    }
    @Override
    public Boolean logout(  ) {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonlogout",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {         
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
	return null;
    }
    @Override
    public String getVerizonId(  ) throws com.dranero.fiz.api.cloud.CloudAuthentificationError {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizongetid",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {         
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
	return null;
    }
    @Override
    public com.dranero.fiz.api.cloud.CloudSettings setSettings(com.dranero.fiz.api.cloud.CloudSettings ComDraneroFizGeneratedForInline0 ) {
	try {
	  PathKeyTrackerStreamableCommandDelegate command_streamer = this.request.addCall("verizonsettingsset",false);
	  DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(),command_streamer);
	  
	  // Null settings are refused with a message naming the parameter, since this argument has no
	  // property key.
	  if(ComDraneroFizGeneratedForInline0==null)    { throw new FizApiCodecException("property ComDraneroFizGeneratedForInline0 is null");   } 
	  // Encoded with no surrounding property and true as the fifth argument, unlike every other
	  // parameter here, so its content is not nested under a named key.
	  engine.encodeOneParam(  GenerifiedClass.get(com.dranero.fiz.api.cloud.CloudSettings.class) , ComDraneroFizGeneratedForInline0 , command_streamer  , false , true, -1          );
	  
	  // The settings sent are not read back after endCall; the method returns null like the
	  // others.
	  this.request.endCall(command_streamer);
	}	catch(IOException ex)   {         
	throw new FizRuntimeException(ex);
	}	catch(FizApiCodecException e)   {	
	  throw new FizRuntimeException(e);
	}
	
	// reply
	return null;
    }
}
