/*
 * Models a reflective Type as a raw Class, plus the ParameterizedType when the type has arguments.
 * The constructor reduces wildcards and type variables to the raw class of their first bound, and
 * generic arrays to an array class of their resolved component. When a parameterized type's first
 * argument is a type variable, the arguments of an enclosing instance replace its own. Equality
 * and hashing rest on an int computed once from a text that nests the arguments' descriptions;
 * getHumanReadable and getJsReadable render the same argument tree as readable text.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

@Deprecated
public class GenerifiedClassDeprecated implements Serializable{
	private static final long serialVersionUID = -1514825247265595919L;
	
	
	/**
	 * Passing this sentinel as the enclosing bean turns off argument overriding; the check against
	 * it is by identity.
	 */
	public static final GenerifiedClassDeprecated NO_GENERIC_CHECK = new GenerifiedClassDeprecated(GenerifiedClass.class);
	
	private Integer id = null;
	private ParameterizedType t;
	private Class<?> c;
	/**
	 * Set only when the first type argument is a type variable and a real enclosing bean was
	 * given; it then holds exactly one type.
	 */
	private Type[] overiddenTypeArguments;
	
	public GenerifiedClassDeprecated(Type type,GenerifiedClassDeprecated encosindeBean) {
		
		// security for generification
		if(type instanceof ParameterizedType){
			t = (ParameterizedType) type;
			Type raw = t.getRawType();
			if( !(raw instanceof Class)){
				throw new FizRuntimeException("Generified class (of type " + type + ") must not have a parameterized raw type : " + raw);
			}
			c = (Class<?>) raw;
			Type args[] = t.getActualTypeArguments();
			if(args!=null && args.length>0 && args[0] instanceof TypeVariable) {
				// we have to check for overidden typeArguments if exists
				if(encosindeBean != NO_GENERIC_CHECK) {
					// For example, a field typed Holder<T> inside an enclosing bean for
					// Box<String> takes [String] as its arguments.
					overiddenTypeArguments = encosindeBean.getActualGenerifiedArgs();
					if(overiddenTypeArguments==null) {
						throw new FizRuntimeException("cannot have no typeArgs on " + encosindeBean + " if " + type + " have a TypeVariable");
					}
					if(overiddenTypeArguments.length != 1) {
						throw new FizRuntimeException("Defining a genericBean is not yet allowed with more than one TypeVariable. IE MyBean<X,Y> is not allowed." );
					}
				}
			}
		}
		else{ 
			if(type instanceof Class){
				c = (Class<?>) type;
			}
			else if(type instanceof WildcardType){
				// The first upper bound is used, so ? extends Number gives Number and an unbounded
				// ? gives Object.
				c = new GenerifiedClassDeprecated(((WildcardType)type).getUpperBounds()[0], NO_GENERIC_CHECK).getRawType();
			}
			else if(type instanceof TypeVariable){
				c = new GenerifiedClassDeprecated(((TypeVariable)type).getBounds()[0], NO_GENERIC_CHECK).getRawType();
			}
			else if(type instanceof GenericArrayType){
				Class<?> componentGeneric = new GenerifiedClassDeprecated(((GenericArrayType)type).getGenericComponentType(), NO_GENERIC_CHECK).getRawType();
				// A zero-length array is created only to get its class, so List<String>[] resolves
				// to List[].
				c = Array.newInstance(componentGeneric, 0).getClass();
			}
			else throw new FizRuntimeException("Generified class cannot handle "+type);
		}
		
	}
	
	

	public GenerifiedClassDeprecated(Type type) {
		this(type,NO_GENERIC_CHECK);
	} 


	
	public boolean getIsParameterizedType(){
		return (t!=null);
	}
	public Type getOriginalType(){
		if(getIsParameterizedType()) return t;
		else return c;
	}
	public ParameterizedType getParameterizedType(){
		return t;
	}
	public Class<?> getRawType(){
		return c;
	}

	public Type[] getActualGenerifiedArgs(){
		if(getIsParameterizedType()) {
			// Overridden arguments take precedence over the arguments written in the type.
			if(overiddenTypeArguments!=null) return overiddenTypeArguments ;
			else return t.getActualTypeArguments();
		}
		else return null;
	}

	@Override
	public String toString() {
		return  "GenerifiedClass.class:"+getHumanReadable();
	}
	/**
	 * Computed once and cached in id. For List<String> the hashed text is
	 * "java.util.List--GenerifiedClass.class:java.lang.String".
	 */
	public int getGeneratedIdentifier(){
		// The value is cached in id, so the argument tree is walked at most once per instance.
		if(id != null) return id;
		// TODO Class name is not enough ! Must keep a ref to class itself. 
		StringBuilder builder = new StringBuilder(getRawType().getName());
		if(getIsParameterizedType()) {
			builder.append("--");
			for(Type arg : getActualGenerifiedArgs()){
				// Each argument is wrapped without the enclosing bean, so type variables inside it
				// resolve to their bounds.
				builder.append(new GenerifiedClassDeprecated(arg));
			}
		}
		int generated = builder.toString().hashCode();
		id = generated;
		return generated;
	}
	public String getHumanReadable(){
		StringBuilder builder = new StringBuilder("");
		builder.append(c.getName());
		if(getIsParameterizedType()) {
			// For Map<String,Integer> this gives "java.util.Map;G[java.lang.String ,
			// java.lang.Integer , ]", separators included.
			builder.append(";G[");
			for(Type arg : getActualGenerifiedArgs()){
				builder.append(new GenerifiedClassDeprecated(arg).getHumanReadable()).append(" , ");
			}
			builder.append("]");
		}
		return builder.toString();
	}

	public GenerifiedClassDeprecated[] getSubGenerifiedClass() {
		if(getIsParameterizedType()) {
			Type[] typeArguments = getActualGenerifiedArgs();
			GenerifiedClassDeprecated[] subGenericResult = new GenerifiedClassDeprecated[typeArguments.length];
			for(int i=0;i<typeArguments.length;i++){
				subGenericResult[i] = new GenerifiedClassDeprecated(typeArguments[i]);
			}
			return subGenericResult;
		}
		else return new GenerifiedClassDeprecated[0];
	}

	/**
	 * For List<String> this gives {"type":"List", "sub":[{"type":"String"}]}. For String[] it
	 * gives {"type":"Array", "sub":["String"]}, where the component is a bare name and not a
	 * nested object.
	 */
	public String getJsReadable(){
		StringBuilder builder = new StringBuilder("{\"type\":");
		if(c.isArray()){
			builder.append("\"Array\", \"sub\":[\"").append(c.getComponentType().getSimpleName()).append("\"]");
		}
		else{
			builder.append("\"").append(c.getSimpleName()).append("\"");
			if(getIsParameterizedType()){
				builder.append( ", \"sub\":[");
				for(Type arg : getActualGenerifiedArgs()){
					GenerifiedClassDeprecated gc =  new GenerifiedClassDeprecated(arg);
					builder.append(gc.getJsReadable()).append(", ");
				}
				// Removes the ", " left after the last argument.
				builder.setLength(builder.length()-2);
				builder.append("]");
			}
		}
		return builder.append("}").toString();
	}
	@Override
	public int hashCode() {
		return getGeneratedIdentifier();
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GenerifiedClassDeprecated other = (GenerifiedClassDeprecated) obj;
		// Two instances are equal exactly when their generated identifiers match, so the type
		// arguments count only through that hashed text.
		if (getGeneratedIdentifier() != other.getGeneratedIdentifier())
			return false;
		return true;
	}
	/**
	 * Compares the raw class and the ParameterizedType directly, so arguments taken from an
	 * enclosing bean play no part.
	 */
	public boolean equalsGenerated(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GenerifiedClassDeprecated other = (GenerifiedClassDeprecated) obj;
		if (c == null) {
			if (other.c != null)
				return false;
		} else if (!c.equals(other.c))
			return false;
		if (t == null) {
			if (other.t != null)
				return false;
		} else if (!t.equals(other.t))
			return false;
		return true;
	}

	public static void main(String[] args) {
		// Prints the generated identifier of a non-generic interface.
		GenerifiedClassDeprecated testGen = new GenerifiedClassDeprecated(IComment.class);
		System.out.println("for IComment generated encodable is " + testGen.getGeneratedIdentifier());
	}
}
