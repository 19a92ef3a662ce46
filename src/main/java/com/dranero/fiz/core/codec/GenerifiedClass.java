package com.dranero.fiz.core.codec;

import com.dranero.fiz.core.FizRuntimeException;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Almost like java.lang.reflect.Type: a raw class with its resolved type
 * parameters and type variable names.
 */
public class GenerifiedClass<C> implements Serializable {

	private static final long serialVersionUID = -1514825427265595919L;
	/**
	 * Caches getGeneratedIdentifier; null until first computed. Computed from the final fields
	 * only.
	 */
	private transient Integer id = null;

	/**
	 * if you use this one, you have no typevariable and no generic checking done
	 */
	final static public GenerifiedClass<GenerifiedClass> NO_GENERIC_CHECK = new GenerifiedClass<GenerifiedClass>(GenerifiedClass.class, false, null, null, null);

	final private Class<C> c;
	final private String typeVariableName;
	final private String typeVariableNameInParent;
	/**
	 * Null, not an empty array, means "not parameterized"; getIsParameterizedType and
	 * getSubGenerifiedClass depend on this.
	 */
	final private GenerifiedClass<?>[] typeParameters;
	final private boolean isWildCardTypeParameter;

	/**
	 * To make lookup relatively speed, we store all GenerifiedClass with the
	 * same raw class into the same pool.
	 * 
	 * The pool is never modified once published: reads use the current
	 * volatile value without locking, and writes happen in a synchronized
	 * section that copies the pool, adds the new entry, and replaces the
	 * volatile reference.
	 */
	private static volatile Map<Class<Object>, List<GenerifiedClass<Object>>> pool;

	static {
		// Starts empty. After this, it is only replaced as a whole inside get.
		pool = new HashMap<Class<Object>, List<GenerifiedClass<Object>>>();
	}

	/**
	 * Lookup without locking in the current snapshot of the pool.
	 * 
	 * @param c
	 * @param typeVariableNameInParent
	 * @param typeParameters
	 */
	private static <C> GenerifiedClass<C> lookupFromPool(Class<C> c, boolean isWildCardTypeParameter, String typeVariableName, String typeVariableNameInParent, GenerifiedClass<?>[] typeParameters) {
		List<GenerifiedClass<Object>> list;

		// Reads the volatile pool once. The map and its lists are never changed after publication,
		// so iterating them needs no lock.
		list = pool.get(c);
		if (list == null) {
			return null;
		}

		// A match needs element-wise equal typeParameters (null only matches null), equal
		// typeVariableName and typeVariableNameInParent (null only matches null), and the same
		// wildcard flag.
		for (GenerifiedClass l : list) {
			// arrays have the same rule than String in java : x.equals(y) ==
			// y.equals(x) and no a1.equals(a2).
			if (!Arrays.equals(l.typeParameters, typeParameters)) {
				continue;
			}

			if (
					(typeVariableName == null && l.typeVariableName == null)
					|| 
					(
					typeVariableName != null && typeVariableName.equals(l.typeVariableName)
					)
				) {
				if (
						(typeVariableNameInParent == null && l.typeVariableNameInParent == null)
						|| 
						(
								typeVariableNameInParent != null && typeVariableNameInParent.equals(l.typeVariableNameInParent)
						)
					) {
						if(isWildCardTypeParameter == l.isWildCardTypeParameter){
							return l;
						}
				}
				continue;
			}

		}

		return null;
	}

	/**
	 * @pre typeParameters contains GenerifiedClass that have normally resolved
	 *      their Type Variable Name
	 * 
	 * @param c
	 * @param isWildCardTypeParameter
	 * @param typeVariableName
	 * @param typeVariableNameInParent
	 * @param typeParameters
	 * @return
	 */
	public static <C> GenerifiedClass<C> get(Class<C> c, boolean isWildCardTypeParameter, String typeVariableName, String typeVariableNameInParent, GenerifiedClass<?>[] typeParameters) {
		// assert : typeParameters are absolute, meaning resolved their typevar.
		GenerifiedClass<C> clazz;

		// Lock-free fast path. Most calls end here once a type has been seen.
		if (
				((clazz = lookupFromPool(c, isWildCardTypeParameter, typeVariableName, typeVariableNameInParent, typeParameters)) != null)) {
			// normal case
			return clazz;
		}

		// now do write, acquiring the write lock,
		// ensuring only one thread can executed within the block
		// and also ensure all instance variables are persisted (onto the
		// memory)
		synchronized (GenerifiedClass.class) {
			// since someone else may have modified the
			// lookup table before we got the write lock,
			// do a second lookup
			if (((clazz = lookupFromPool(c, isWildCardTypeParameter, typeVariableName, typeVariableNameInParent, typeParameters)) != null)) {
				// in case another thread added
				// it when we were waiting
				// on the lock
				return clazz;
			}

			clazz = new GenerifiedClass<C>(c, isWildCardTypeParameter, typeVariableName, typeVariableNameInParent, typeParameters);

			// Copies the whole map so readers still holding the old snapshot never see a partial
			// change. Each insert costs one copy of the map.
			Map<Class<Object>, List<GenerifiedClass<Object>>> newPool = new HashMap<Class<Object>, List<GenerifiedClass<Object>>>();

			newPool.putAll(pool);

			List<GenerifiedClass<Object>> listToUpdate = newPool.get(c);
			if (listToUpdate == null) {
				listToUpdate = new ArrayList<GenerifiedClass<Object>>();
				// Unchecked cast, because the pool is keyed by Class<Object>.
				newPool.put((Class<Object>) c, listToUpdate);
			} else {
				// copy on write is the easiest (on CPU)
				listToUpdate = new ArrayList<GenerifiedClass<Object>>(listToUpdate);
				newPool.put((Class<Object>) c, listToUpdate);
			}

			// The entry goes into a fresh list that no reader can see until pool is reassigned
			// below.
			listToUpdate.add((GenerifiedClass<Object>) clazz);

			// atomically assign pool
			pool = newPool;
		}
		// Repeated calls with the same arguments return this same pooled instance.
		return clazz;
	}

	/**
	 * 
	 * @param c
	 * @param typeVariableName
	 * @param typeVariableNameInParent
	 * @param typeParameters
	 * @return
	 */
	public static <C> GenerifiedClass<C> get(Class<C> c, String typeVariableName, String typeVariableNameInParent, GenerifiedClass<?>... typeParameters) {
		return get(c, false, typeVariableName, typeVariableNameInParent, typeParameters);
	}

	/**
	 * 
	 * @param c
	 * @return
	 */
	public static <C> GenerifiedClass<C> get(Class<C> c) {
		// A plain class: no type variable names and no type parameters.
		return get(c, false, null, null, (GenerifiedClass[]) null);
	}

	public static GenerifiedClass<?> fromType(Type type) {
		return fromType(type, null);
	}

	public static GenerifiedClass<Object> fromType(Type type, GenerifiedClass<?> parentGenerifiedClass) {
		return fromType(type, null, parentGenerifiedClass);
	}

	/**
	 * Converts a reflected Type. parentTypeVariableName names the declared variable this type
	 * fills in its enclosing type; for String in Map<String,Integer> it is "K".
	 * parentGenerifiedClass supplies concrete arguments for type-variable arguments.
	 */
	private static GenerifiedClass<Object> fromType(Type type, String parentTypeVariableName, GenerifiedClass<?> parentGenerifiedClass) {
		Class clType;
		GenerifiedClass[] typeParameters;
		String typeVariableName;
		boolean isWildCardTypeParameter = false;
		if (type instanceof ParameterizedType) {
			ParameterizedType parameterizedType = (ParameterizedType) type;

			Type raw = parameterizedType.getRawType();

			if (!(raw instanceof Class)) {
				throw new FizRuntimeException("Generified class (of type " + type + ") must not have a parameterized raw type : " + raw);
			}

			clType = (Class<?>) raw;

			/* Class<T> typeName ... (is a TypeVariable) */
			TypeVariable[] typeVariables = clType.getTypeParameters();

			/* Map<<? extends ApiFault>... (is Type) */
			Type[] actualTypes = parameterizedType.getActualTypeArguments();

			// Each actual argument is paired by index with its declared variable, from which it
			// takes its name, so the two lengths must agree.
			if (typeVariables.length != actualTypes.length) {
				throw new FizRuntimeException("type variables and parameterized type arguments does not have the same length, I have misundersttod something for type=" + type);
			}
			// With zero arguments, typeParameters stays null and the result counts as not
			// parameterized.
			if (actualTypes != null && actualTypes.length > 0) {
				typeParameters = new GenerifiedClass[actualTypes.length];
				for (int i = 0; i < actualTypes.length; i++) {
					/* consider now each parameterized types */
					Type underType = actualTypes[i];
					GenerifiedClass generifiedClass;
					if (underType instanceof TypeVariable) {
						// Resolves a variable such as T in List<T> against the parent's
						// parameters, matching by typeVariableName. For parent Foo<String>, the
						// String entry is named "T".
						if (parentGenerifiedClass != NO_GENERIC_CHECK && parentGenerifiedClass != null) {
							// we must resolve the variable name

							GenerifiedClass<?>[] parentTypeParameters = parentGenerifiedClass.getTypeParameters();
							GenerifiedClass foundInParent = null;
							if (parentTypeParameters != null) {
								for (int j = 0; j < parentTypeParameters.length; j++) {
									if (parentTypeParameters[j].getTypeVariableName().equals(((TypeVariable) underType).getName())) {
										foundInParent = parentTypeParameters[j];
										break;
									}
								}
							}
							if (foundInParent == null) {
								// Thrown when the parent has no type parameters or none of them
								// carries this variable's name.
								throw new FizRuntimeException("cannot have no typeArgs on " + parentGenerifiedClass + " if " + type + " have a TypeVariable");
							}
							GenerifiedClass mandatory = foundInParent;
							// Keeps the resolved class and its parameters, renames the entry to
							// this position's declared variable, and records the parent's name in
							// typeVariableNameInParent.
							generifiedClass = new GenerifiedClass(mandatory.getRawType(), false, typeVariables[i].getName(), mandatory.getTypeVariableName(), mandatory.getTypeParameters());
						} else {
							// in that case, cannot be defined differentely
							generifiedClass = fromType(underType);
						}
					} else {
						/*
						 * remember typevar name here and give it to the method
						 */
						generifiedClass = fromType(underType, typeVariables[i].getName(), parentGenerifiedClass);
					}
					typeParameters[i] = generifiedClass;
				}
			} else {
				typeParameters = null;
			}
			// At the top level this name comes from the caller, not from the type itself.
			typeVariableName = parentTypeVariableName;
		} else {
			typeParameters = null;
			if (type instanceof Class) {
				clType = (Class<?>) type;
				typeVariableName = parentTypeVariableName;
			} else if (type instanceof WildcardType) {
				// A wildcard becomes its first upper bound and is flagged as a wildcard. Both ?
				// and ? super X give Object.
				clType = rawClassOf(((WildcardType) type).getUpperBounds()[0]);
				typeVariableName = parentTypeVariableName;
				isWildCardTypeParameter = true;
			} else if (type instanceof TypeVariable) {
				TypeVariable typeVar = (TypeVariable) type;
				// A bare type variable becomes its first bound (Object when unbounded) and keeps
				// its own name.
				clType = rawClassOf(typeVar.getBounds()[0]);
				typeVariableName = typeVar.getName();
			} else if (type instanceof GenericArrayType) {
				GenericArrayType typeArr = (GenericArrayType) type;
				// A zero-length array is created only to obtain the array class of the component.
				clType = Array.newInstance(rawClassOf(typeArr.getGenericComponentType()), 0).getClass();
				typeVariableName = parentTypeVariableName;
			} else {
				throw new FizRuntimeException("Generified class cannot handle " + type);
			}
		}

		// This path never sets typeVariableNameInParent. Only the resolution above,
		// replaceFromParent and direct get calls carry it.
		return get(clType, isWildCardTypeParameter, typeVariableName, null, typeParameters);
	}

	private static Class<?> rawClassOf(Type type) {
		if (type instanceof ParameterizedType) {
			return rawClassOf(((ParameterizedType) type).getRawType());
		}
		if (type instanceof TypeVariable) {
			return rawClassOf(((TypeVariable<?>) type).getBounds()[0]);
		}
		if (type instanceof WildcardType) {
			return rawClassOf(((WildcardType) type).getUpperBounds()[0]);
		}
		if (type instanceof GenericArrayType) {
			return Array.newInstance(rawClassOf(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		}
		return (Class<?>) type;
	}

	private GenerifiedClass(Class<C> c, boolean isWildCardTypeParameter, String typeVariableName, String typeVariableNameInParent, GenerifiedClass<?>[] typeParameters) {
		this.c = c;
		this.isWildCardTypeParameter = isWildCardTypeParameter;
		this.typeVariableName = typeVariableName;
		this.typeVariableNameInParent = typeVariableNameInParent;
		this.typeParameters = typeParameters;
	}

	public boolean getIsParameterizedType() {
		return this.typeParameters != null;
	}

	/**
	 * True when some parameter still refers to a variable of an enclosing type, which
	 * replaceFromParent resolves. An empty name counts as no name.
	 */
	public boolean getIsParameterizedTypeWithVariableName() {
		if (!this.getIsParameterizedType()) {
			return false;
		}
		for (GenerifiedClass sub : getTypeParameters()) {
			if (sub.getTypeVariableNameInParent() != null && !sub.getTypeVariableNameInParent().equals("")) {
				return true;
			}
		}
		return false;
	}

	public Class<C> getRawType() {
		return this.c;
	}

	public GenerifiedClass<?>[] getTypeParameters() {
		return this.typeParameters;
	}

	public String getTypeVariableName() {
		return this.typeVariableName;
	}

	public String getTypeVariableNameInParent() {
		return this.typeVariableNameInParent;
	}

	public boolean isWildCardTypeParameter() {
		return isWildCardTypeParameter;
	}

	/**
	 * create a new Node from this one and its sub GenerifiedClass if parent is
	 * a parameterized class
	 * 
	 * @param parent
	 * @return new Node (always) or this node if parent node is not a
	 *         parameterized class
	 */
	public GenerifiedClass<C> replaceFromParent(GenerifiedClass<?> parent) {
		if (!this.getIsParameterizedType()) {
			return this;
		}

		if (!parent.getIsParameterizedType()) {
			return this;
		}

		GenerifiedClass newSubFields[] = new GenerifiedClass[this.typeParameters.length];

		for (int i = 0; i < typeParameters.length; i++) {
			GenerifiedClass sub = typeParameters[i];
			// for a sub generified class, check in Type parametere the field
			// that match its declaring value

			if (sub.getTypeVariableNameInParent() != null) {
				// need to reresolve it, and replace with the good sub one
				GenerifiedClass found = null;
				// Parent's typeParameters is non-null here because of the check above.
				for (GenerifiedClass entryParent : parent.getTypeParameters()) {
					if (sub.getTypeVariableNameInParent().equals(entryParent.getTypeVariableName())) {
						found = entryParent;
						break;
					}
				}
				if (found != null) {
					// The parent's entry is used as is, so it keeps the parent's typeVariableName,
					// not this position's.
					newSubFields[i] = found;
				} else {
					throw new FizRuntimeException("replaceFromParent: cannot find " + sub.getTypeVariableName() + " in parent " + parent + " from " + this);
				}
			} else {
				// we can keep it
				newSubFields[i] = sub;
			}
		}
		return get(this.getRawType(), this.isWildCardTypeParameter, this.typeVariableName, this.typeVariableNameInParent, newSubFields);
	}

	@Override
	public String toString() {
		return "GenerifiedClass.class:" + this.getHumanReadable();
	}

	/**
	 * These feed getGeneratedIdentifier. Changing any of them changes every identifier and hash
	 * code.
	 */
	static final int SEED = 13;
	static final int PRIME = 31;
	static final int WILD_CARD_SEED = 843651457;

	/**
	 * @Pre ensure you have typeVariables names resolved correctly (not ambigous
	 *      on the classcastexception sense).
	 * @see java.lang.Object#hashCode()
	 */
	public int getGeneratedIdentifier() {
		// Identifier = raw class hash, plus WILD_CARD_SEED for a wildcard, plus (31*i+13)*id for
		// each parameter i. With parameter ids 5 and 7 that adds 13*5 + 44*7 = 373. Int overflow
		// wraps. Variable names are not included.
		if (this.id != null) {
			return this.id;
		}

		// Class does not override hashCode, so identifiers differ between JVM runs.
		int rawClassHashCode = getRawType().hashCode();
		if (isWildCardTypeParameter()) {
			/* making sure this identifier change for wildcard */
			rawClassHashCode = rawClassHashCode + WILD_CARD_SEED;
		}

		if (this.typeParameters != null) {
			for (int i = 0; i < this.typeParameters.length; i++) {
				rawClassHashCode += (PRIME * i + SEED) * this.typeParameters[i].getGeneratedIdentifier();
			}
		}

		this.id = rawClassHashCode;
		return this.id;
	}

	public String getHumanReadable() {
		StringBuilder b = new StringBuilder("");

		if (this.typeVariableName != null || this.typeVariableNameInParent != null) {

			if (this.typeVariableName != null) {
				b.append(this.typeVariableName);
				if (this.typeVariableNameInParent != null) {
					b.append(",");
				}
			}

			if (this.typeVariableNameInParent != null) {
				b.append("p~" + this.typeVariableNameInParent);
			}

			b.append("=");
		}

		b.append(this.c.getName());

		// writing
		// subfields "myparamtype [className]"
		if (this.getIsParameterizedType()) {
			b.append("<");
			// Every parameter, including the last, is followed by " , ".
			for (GenerifiedClass<?> sub : this.getTypeParameters()) {
				b.append(sub.getHumanReadable());
				b.append(" , ");
			}
			b.append(">");
		}

		return b.toString();
	}

	public GenerifiedClass<?>[] getSubGenerifiedClass() {
		if (this.getIsParameterizedType()) {
			return this.getTypeParameters();
		} else {
			// Returns a new empty array rather than null, so callers can always iterate.
			return new GenerifiedClass[0];
		}
	}

	/**
	 * Code generator helper, can be used by code generator, or service
	 * introspector to present argument/return formats
	 * 
	 * @return
	 */
	public String getJsReadable() {
		StringBuilder b = new StringBuilder("{\"type\":");
		if (this.c.isArray()) {
			// Arrays only report the component's simple name, with no nested type description.
			b.append("\"Array\", \"sub\":[\"");
			b.append(this.c.getComponentType().getSimpleName());
			b.append("\"]");
		} else {
			// writing
			// subfields "myparamtype [className]"
			b.append("\"");
			b.append(this.c.getSimpleName());
			b.append("\"");
			if (this.getIsParameterizedType()) {
				b.append(", \"sub\":[");
				for (GenerifiedClass<?> sub : this.getTypeParameters()) {
					b.append(sub.getJsReadable());
					b.append(", ");
				}
				// Removes the ", " that follows the last sub entry.
				if (this.getTypeParameters().length > 0) {
					b.setLength(b.length() - 2);
				}
				b.append("]");
			}
		}
		b.append("}");
		return b.toString();
	}

	/**
	 * Write the generification with java code, to use as generation code
	 * 
	 * @return
	 */
	public String getJavaConstructorReadable() {
		StringBuilder b = new StringBuilder();
		b.append("GenerifiedClass.get(");
		b.append(this.c.getCanonicalName());
		b.append(".class");

		// Once any name or parameter is present, all three trailing arguments are written, with
		// null for absent ones, matching get(Class,String,String,GenerifiedClass[]). The wildcard
		// flag is not written.
		if (this.typeVariableName != null || this.typeVariableNameInParent != null || this.typeParameters != null) {

			if (this.typeVariableName != null) {
				b.append(",\"" + this.typeVariableName + "\"");
			} else {
				b.append(",null");
			}

			if (this.typeVariableNameInParent != null) {
				b.append(",\"" + this.typeVariableNameInParent + "\"");
			} else {
				b.append(",null");
			}

			if (this.typeParameters != null && this.typeParameters.length > 0) {
				b.append(",new GenerifiedClass[] {");

				boolean first = true;
				for (GenerifiedClass sub : this.typeParameters) {
					if (first) {
						first = false;
					} else {
						b.append(",");
					}
					// recursive
					b.append(sub.getJavaConstructorReadable());
				}
				b.append("} ");
			} else {
				b.append(",null");
			}

		}

		b.append(")");

		return b.toString();
	}

	public String getJavaTypeReadable() {
		StringBuilder b = new StringBuilder();
		// A wildcard is printed as "? extends" followed by its upper bound.
		if(isWildCardTypeParameter){
			b.append("? extends ");
		}
		b.append(this.c.getCanonicalName());
		if (this.getIsParameterizedType()) {
			b.append("<");
			boolean first = true;
			for (GenerifiedClass sub : this.typeParameters) {
				if (first) {
					first = false;
				} else {
					b.append(",");
				}
				// recursive
				b.append(sub.getJavaTypeReadable());
			}
			b.append(">");
		}
		return b.toString();
	}

	@Override
	public int hashCode() {
		// Ignores variable names while equals compares them. This stays consistent because equal
		// objects have equal identifiers.
		return this.getGeneratedIdentifier();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final GenerifiedClass other = (GenerifiedClass) obj;

		// Cheap rejection before comparing the fields.
		if (!(this.getGeneratedIdentifier() == other.getGeneratedIdentifier())) {
			return false;
		}
		if (other.c == null ? this.c != null : !other.c.equals(this.c)) {
			return false;
		}
		if(other.isWildCardTypeParameter != this.isWildCardTypeParameter){
			return false;
		}
		// Arrays.equals recurses through each parameter's equals.
		if (other.typeParameters == null ? this.typeParameters != null : !Arrays.equals(other.typeParameters, this.typeParameters)) {
			return false;
		}
		if (other.typeVariableName == null ? this.typeVariableName != null : !other.typeVariableName.equals(this.typeVariableName)) {
			return false;
		}
		if (other.typeVariableNameInParent == null ? this.typeVariableNameInParent != null : !other.typeVariableNameInParent.equals(this.typeVariableNameInParent)) {
			return false;
		}
		return true;
	}
}
