/*
 * Collects API calls made through proxy stubs into a batch keyed by call prefix, sends the whole
 * batch as one HTTP request, and hands each decoded response back to the call that made it.
 * getStub builds a dynamic proxy whose handler records a Command (prefix, scope, method model,
 * encoded Request) instead of calling anything. generateRequestParameters or generateRequestJSON
 * encode every recorded command, and doRequest or doRequestAsync send them through the HTTP client
 * and pass the reply to parseResponse. A batch holds one kind of stub only: interfaces annotated
 * with @ApiInterface, which return placeholder values, or "Futured" twins, which return
 * FutureResult objects that parseResponse fills in.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.codec.IApiRequestCodec;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IHttpClient;
import com.dranero.fiz.core.codec.Request;
import com.dranero.fiz.core.codec.Response;
import com.dranero.fiz.core.codec.ResponseMap;
import com.dranero.fiz.core.future.ARepetableListenableFuture;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

import org.json.simple.JSONObject;

public class ApiClientRequestImpl implements IApiClientRequest {
	
	private final IApiRequestCodec requestCodec;
	private final IHttpClient httpClient;
	/**
	 * Key of the next recorded command; setCallPrefix sets it in non-futured mode, and in futured
	 * mode the proxy overwrites it with a generated prefix before each call.
	 */
	private String currentCallPrefix;
	private MetaId currentScope;
	private boolean nonFutureMode;
	/**
	 * Counts futured calls to build their prefixes; it only grows.
	 */
	private int currentCallNumber = 0;
	/**
	 * Becomes true once any recorded method expects HTTPS and is then passed to the HTTP call for
	 * the whole batch.
	 */
	private boolean https = false;
	private boolean transactional = false;
	private final RegistrarImpl registrar;
	/**
	 * Sorted by prefix, so commands are encoded and matched in prefix order, and each prefix can
	 * hold only one command.
	 */
	private final Map<String,Command> commandMap = new TreeMap<String, Command>();
	private ResponseMap responseMap;
	/**
	 * Chooses between a JSON body and a parameter map when the batch is sent.
	 */
	boolean isEncodedInJson = false;
	private final ICodecConfiguration configuration;
		
	public boolean isEncodedInJson() {
		return isEncodedInJson;
	}

	public void setEncodedInJson(boolean isEncodedInJson) {
		this.isEncodedInJson = isEncodedInJson;
	}

	public ApiClientRequestImpl(IApiRequestCodec requestCodec, IHttpClient httpClient, RegistrarImpl registrar, ICodecConfiguration configuration) {
		super();
		this.requestCodec = requestCodec;
		this.httpClient = httpClient;
		this.registrar = registrar;
		this.configuration = configuration;
		// The HTTP client gets the same configuration as this request before any call is made.
		httpClient.setCodecConfiguration(configuration);
	}

		
	public void setCallPrefix(String prefix) {
		this.currentCallPrefix=prefix;
	}
	
	public String getCallPrefix() {
		return this.currentCallPrefix;
	}
	
	public void setScope(MetaId dataId) {
		this.currentScope = dataId;
	}
	
	public MetaId getScope() {
		return this.currentScope;
	}
	
	public boolean isTransactional() {
		return transactional;
	}

	public void setTransactional(boolean transactional) {
		this.transactional = transactional;
	}
	
	public boolean isEmpty() {
		return this.commandMap.isEmpty();
	}
	
	public ResponseMap getResponseMap() {
		return responseMap;
	}
		

	
	/**
	 * Holder that lets the service class be filled in after the final local is created, while the
	 * anonymous handler still reads it.
	 */
	static class MutableClass {
		Class<?> type;
	}
	
	
	public <T> T getStub (Class<T> c) {
		if (!c.isInterface()) throw new FizRuntimeException("Stub are only interfaces");
		ApiInterface a = c.getAnnotation(ApiInterface.class);
		final MutableClass serviceClass = new MutableClass();
		// Without the annotation, c must be a twin whose name ends in "Futured", e.g.
		// com.x.FooFutured, which is mapped to com.x.Foo by dropping those seven characters; that
		// class must carry @ApiInterface.
		if (a==null) {
			if (!c.getName().endsWith("Futured")) throw new FizRuntimeException("Cannot get a stub on interface "+ c + ", it is not a Futured interface and not implementing the annotation @ApiInterface");
			String serviceName = c.getName().substring(0, c.getName().length()-7);
			try {
				serviceClass.type = Class.forName(serviceName);
			} catch (ClassNotFoundException e) {
				throw new FizRuntimeException("Futured interface "+ c.getName() +" does not have a non-futured twin named:" + serviceName,e); 
			}
			a = serviceClass.type.getAnnotation(ApiInterface.class);
			if (a==null) throw new FizRuntimeException("Non futured interface found "+ serviceName +" does not have annotation @ApiInterface" );
			// An empty batch takes the mode of this stub; a non-empty one must already be in the
			// same mode.
			if (commandMap.isEmpty()) {
				this.nonFutureMode=false;
			} else {
				if (this.nonFutureMode) {
					throw new FizRuntimeException("not cannot mix nonFutureMode and Future interfaces");
				}				
			}
		} else {
			if (commandMap.isEmpty()) {
				this.nonFutureMode=true;
			} else {
				if (!this.nonFutureMode) {
					throw new FizRuntimeException("not cannot mix nonFutureMode and Future interfaces");
				}
			}
		}
		
		
		// The mode is captured here and checked again on every call, so this stub is refused if
		// the batch by then holds commands of the other kind.
		final boolean stubNonFutureMode = this.nonFutureMode;
		return (T) Proxy.newProxyInstance( c.getClassLoader(), new Class[] {c},
	            new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] argObjects) throws Throwable {
						if (commandMap.isEmpty()) {
							nonFutureMode = stubNonFutureMode;
						} else if (nonFutureMode != stubNonFutureMode) {
							throw new FizRuntimeException("not cannot mix nonFutureMode and Future interfaces");
						}
						Method actualMethod = method;
						if (!nonFutureMode) {
							// Generated prefixes are zero-padded to two digits: call 3 gives "a03"
							// and call 12 gives "a12", so string order follows call order up to
							// 99.
							currentCallNumber++;
							if (currentCallNumber<10) {
								currentCallPrefix = "a0"+String.valueOf(currentCallNumber);
							} else {
								currentCallPrefix = "a"+String.valueOf(currentCallNumber);
							}		
								
							// A futured method must return FutureResult<X>; X, or the raw type
							// when X is itself parameterized, is used to find the twin method.
							if (!method.getReturnType().equals(FutureResult.class)) throw new FizRuntimeException("wrong return type="+method.getReturnType()+" for a futured method"+method);
							Type t = method.getGenericReturnType();
							Class cret = null;
							if (t instanceof ParameterizedType) {
								ParameterizedType pt = (ParameterizedType) t;
								Type[] at = pt.getActualTypeArguments();
								if (at.length!=1) throw new FizRuntimeException("wrong number in generic return type "+t+" actualtypearg="+at+" of "+method);
								if (at[0] instanceof Class) {
									cret = (Class) at[0];
								} else if (at[0] instanceof ParameterizedType) {
									cret = (Class) ((ParameterizedType) at[0]).getRawType();
								} else throw new FizRuntimeException(" cannot cast correctly "+at[0]+" from return type of "+t+" of "+method);									
							} else throw new FizRuntimeException("wrong generic type for return type of "+t+" in "+ method);
							actualMethod = null;
							// The twin must have the same name, the same parameter types, and a
							// return type equal to X after boxing primitives, e.g.
							// FutureResult<Integer> getCount(String) matches int getCount(String).
							for (Method maybeActualMethod : serviceClass.type.getMethods()) {
								if (!maybeActualMethod.getName().equals(method.getName()) ) continue;
								if (!Arrays.deepEquals(method.getParameterTypes(), maybeActualMethod.getParameterTypes())) continue;
								Class maybeRet = maybeActualMethod.getReturnType();
								if (maybeRet.isPrimitive()) {
									maybeRet = BeanUtils.getPrimitiveBoxedClass(maybeRet);
								}
								if (cret.equals(maybeRet)) {
									actualMethod = maybeActualMethod;
									break;
								}
							}
							if (actualMethod==null) throw new FizRuntimeException("The method "+method+" in futured interface does not have a counterpart in the non-futured interface "+ serviceClass.type.getName());
						}
						

						// In non-futured mode the prefix is not changed by the proxy, so two calls
						// without a setCallPrefix in between end here.
						if (commandMap.containsKey(currentCallPrefix)) {
							throw new FizRuntimeException("A command prefixed with "+currentCallPrefix +" already executed, change the callprefix !");
						}
						Command command = new Command();
						command.prefix = currentCallPrefix;
						command.scope = currentScope;
						commandMap.put(currentCallPrefix, command);
						command.methodModel = registrar.getMethod(actualMethod);
						if (command.methodModel==null) throw new FizRuntimeException("the method "+method.getName()+" is not callable (not found in the registrar) in class "+method.toGenericString());
						// HTTPS stays on for the rest of the batch once any method needs it.
						if ( command.methodModel.isHttpsExpected() ) https = true;
						String methodName = command.methodModel.getCallName();
						Map<EncodablePropertyModel, Object> arguments = new HashMap<EncodablePropertyModel, Object>();
						int i=0;
						// Arguments are paired with parameter models by position in the model's
						// insertion order; more models than arguments throws, and extra arguments
						// are ignored.
						for (EncodablePropertyModel p : command.methodModel.getParametersTypes().values()) {
							try {
								arguments.put(p, argObjects[i]);
								i++;
							} catch (ArrayIndexOutOfBoundsException e) {
								throw new FizRuntimeException("Invalid argument list for the model of the method "+method.getName()+" in class "+method.toGenericString(),e);
							}
						}
						// The scope is sent as its string form, or null when no scope is set.
						command.request = new Request(methodName, command.prefix, command.scope==null?null:command.scope.toString(), command.methodModel, arguments);
						if (nonFutureMode) {
							// In non-futured mode the real result is only available later through
							// getResponseMap, so the proxy returns a default value of the declared
							// type (0, false, null and so on).
							if (actualMethod.getReturnType().isPrimitive()) {
								if (actualMethod.getReturnType() == boolean.class) return false;
								if (actualMethod.getReturnType() == int.class) return 0;
								if (actualMethod.getReturnType() == long.class) return 0l;
								if (actualMethod.getReturnType() == short.class) return (short) 0;
								if (actualMethod.getReturnType() == byte.class) return (byte) 0;
								if (actualMethod.getReturnType() == char.class) return (char) 0;
								if (actualMethod.getReturnType() == float.class) return 0f;
								if (actualMethod.getReturnType() == double.class) return 0d;
								if (actualMethod.getReturnType() == void.class) return void.class;
							}
							return null;
						} else {
							// In futured mode each call gets its own FutureResult, which
							// parseResponse completes once the batch reply arrives.
							command.futureResult = new FutureResult<Object>();
							return command.futureResult;
						}
					}
		});
	}
	
	
	/**
	 * One recorded call: its prefix, its scope at call time, the registrar's model of the method,
	 * the encoded request, and in futured mode the future to complete.
	 */
	static class Command {
		String prefix;
		MetaId scope;
		ApiMethodModel methodModel;
		Request request;
		FutureResult<Object> futureResult;
	}
		
	/**
	 * Merges the parameters encoded for each command into one sorted map and adds a
	 * "transactional" flag when set.
	 */
	public Map<String,String> generateRequestParameters() throws FizApiCodecException {
		Map<String,String> requestParameters = new TreeMap<String, String>();
		for (Entry<String,Command> entry : commandMap.entrySet() ) {
			Command command = entry.getValue();
			requestParameters.putAll( requestCodec.encodeRequest(entry.getKey(), command.scope, command.request ) ); 
		}
		if (transactional) requestParameters.put("transactional", "true");
		return requestParameters;
	}

	@SuppressWarnings("unchecked")
	public JSONObject generateRequestJSON() throws FizApiCodecException {
		JSONObject requestParameters = new JSONObject();		
		for (Entry<String,Command> entry : commandMap.entrySet() ) {
			Command command = entry.getValue();
			requestCodec.encodeRequestToJson(requestParameters, command.prefix, command.scope, command.request );			 
		}
		if (transactional) requestParameters.put("transactional", "true");
		return requestParameters;
	}
	
	/**
	 * Sends the batch and waits for the reply. A null reader means there is no reply to parse, so
	 * responseMap and the futures are left unchanged. The reader is always closed, and errors from
	 * closing it are ignored.
	 */
	public void doRequest() throws IOException, FizApiCodecException {

		if (this.isEncodedInJson) {			
			
			JSONObject requestParameters = generateRequestJSON();
			Reader reader = httpClient.doHttpCallJson( requestParameters.toJSONString(), https);
			if (reader==null) {
				return;
			}
			try {
				parseResponse(reader, null);
			} finally {
				try {
					reader.close();
				} catch (Exception e) {}
			}
			
		} else {		
			
			Map<String,String> requestParameters = generateRequestParameters();
			Reader reader = httpClient.doHttpCall(requestParameters, https);
			if (reader==null) {
				return;
			}
			
			try {
				parseResponse(reader, null);
			} finally {
				try {					
					reader.close();
				} catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Reads the whole reply, decodes it into responseMap, and in futured mode completes each
	 * command's future from the response under the same prefix. A command with no response keeps a
	 * pending future. An API or unattended exception also fails result when one is given; only the
	 * first such exception is kept, because of the isDone check.
	 */
	public void parseResponse(Reader reader, final ARepetableListenableFuture<Reader> result) throws FizApiCodecException, IOException {
		String response = httpClient.readFully(reader);
		responseMap = requestCodec.decodeResponseMapFromJSON( response );
		
		if (!nonFutureMode) {
			Map<String,Response> responsesByPrefix = responseMap.getResponseMap();
			for (Entry<String,Command> entry : commandMap.entrySet() ) {
				String prefix = entry.getKey();
				Response resultObject = responsesByPrefix.get(prefix);
				if (resultObject==null) continue;
				FutureResult<Object> fu = entry.getValue().futureResult;
				if (resultObject.isApiException()) {
					fu.setAex (resultObject.getApiException() );
					if (result!=null && !result.isDone())result.setException(resultObject.getApiException());
				} else if (resultObject.isUnattendedException()) {
					fu.setUex (resultObject.getUnattendedException() );
					if (result!=null && !result.isDone())result.setException(resultObject.getUnattendedException());
				} else {
					fu.setResult( resultObject.getResult() );
				}
			}
		}	
	}
	
	@SuppressWarnings("unchecked")
	public IListenableFuture<Reader> doRequestAsync () throws FizApiCodecException {
		final IListenableFuture<Reader> httpAsync;
		
		if (this.isEncodedInJson) {
			
			JSONObject requestParameters = generateRequestJSON();
			httpAsync = httpClient.doHttpCallJsonAsync( requestParameters.toJSONString(), https);
			
		} else {
		
			Map<String,String> requestParameters = generateRequestParameters();
			httpAsync = httpClient.doHttpCallAsync(requestParameters, https);
		}
		final ARepetableListenableFuture<Reader> result = new ARepetableListenableFuture<Reader>() {
			@Override
			public boolean cancel(boolean mayInterruptIfRunning) {
				// Cancelling goes to the HTTP future first, and this future is marked cancelled
				// only if that succeeded.
				boolean ok = httpAsync.cancel(mayInterruptIfRunning);
				if (ok) super.cancel(mayInterruptIfRunning);
				return ok;
			}
		};
		
		httpAsync.addCallback(new IFutureCallback<Reader>(){
			public void onResult(Reader reader) {					
					try {
						// A decode or read failure completes the result exceptionally, and the
						// reader is then closed here. Otherwise it completes with the reader,
						// which is not closed here.
						parseResponse(reader,result);
					} catch (FizApiCodecException e) {
						result.setException(e);
					} catch (IOException e) {
						result.setException(e);
					}
					// result is already done when parseResponse set an API exception or decoding
					// failed.
					if (!result.isDone()) {
						result.setResult(reader);
					} else {
						try {
							reader.close();
						} catch (Exception e) {}
					}
				}
			// A transport failure fails only the returned future; the command futures are left
			// pending.
			public void onException(Exception ex) {
				result.setException(ex);
			}
		});
		return result;
	}
	

	
}
