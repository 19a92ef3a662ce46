/*
 * Builds the API and encoding models of a service from its annotations: @ApiInterface on the
 * service type, @ApiMethod on its calls, and @Encodable on parameters and setters.
 * getInterfaceModel collects one model per call name through getMethodModel. getMethodModel
 * resolves parameters through getParamOfMethodModel, and it resolves the return and exception
 * types through the registrar's getOrDeclareModel, passing this introspector along. getClassModel
 * pairs each annotated setter with a getter and uses the shared currentClasses deque to mark
 * properties that refer back to a class still being built. Both property scans end with
 * checkIfInlineConflict, which requires that inlined properties never share a name.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.api.AFizApiException;
import com.dranero.fiz.api.AFizApiUnattendedException;
import com.dranero.fiz.api.annotation.ApiInterface;
import com.dranero.fiz.api.annotation.ApiMethod;
import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiIntrospectorException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IRegistrar;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

/** 
 * Introspector that use the Annotation to get all the properties for the api
 */
public class IntrospectorByAnnotation implements IIntrospector {

	/**
	 * Stored at construction and never read by the methods below.
	 */
	ICodecConfiguration codecConfiguration;

	public IntrospectorByAnnotation(ICodecConfiguration codecConfiguration) {
		this.codecConfiguration = codecConfiguration;
	}

	/** 
	 * get all the methods of the class and try to match thems.
	 * If several methods have the same call name, the one declared by the class itself wins,
	 * otherwise the first one met is kept
	 */
	@Override
	public ApiInterfaceModel getInterfaceModel(Class<?> clazz, IRegistrar model) {

		ApiInterface classAnnotation = clazz.getAnnotation(ApiInterface.class);
		if (classAnnotation == null) {
			throw new FizApiIntrospectorException("ApiIntrospectorByAnnotation: class " + clazz + " do not possess annotation ApiInterface"
				);
		}

		// The annotation's name becomes the interface's public name and must be non-empty.
		String className = classAnnotation.name();
		if (className == null || "".equals(className)) {
			throw new FizApiIntrospectorException("ApiIntrospectorByAnnotation: class " + clazz + " annotated by an ApiInterface with name"
				);
		}
		boolean isDeprecated = clazz.getAnnotation(Deprecated.class) != null;
		List<ApiMethodModel> methods = new ArrayList<ApiMethodModel>();

		//GOTCHA - there might be the same method called twice
		//because methods are retrieves from everywhere
		//we keep only ONE method per call name

		//contains all the methods, keyed by callName (name)
		Map<String, ApiMethodModel> methodsByCallName = new HashMap<>();
		// The model is created before its method list is filled because each method model is given
		// apimodel as its owner.
		ApiInterfaceModel apimodel = new ApiInterfaceModel(clazz, className, methods, isDeprecated);
		// getMethods returns public methods, including inherited ones. The same call name can
		// therefore come from a parent interface and from clazz itself, and the order in which
		// they arrive is not fixed.
		for (Method method : clazz.getMethods()) {
			ApiMethodModel methodModel = getMethodModel(apimodel, method, model);
			if (methodModel != null) {
				//the method exist, we replace only if the new one is declared by the class itself
				//and keeps only the more specialised interface
				if (methodsByCallName.containsKey(methodModel.getCallName())) {
					// For example, if A declares ping and clazz extends A and redeclares ping,
					// clazz's version replaces A's when A's arrives first, and it is kept when it
					// arrives first.
					if (method.getDeclaringClass().equals(clazz))
						methodsByCallName.put(methodModel.getCallName(), methodModel);
				}
				else
					methodsByCallName.put(methodModel.getCallName(), methodModel);
			}
		}
		//now get everything back
		methods.addAll(methodsByCallName.values());

		// A service with no @ApiMethod methods, including inherited ones, is rejected.
		if (methods.isEmpty()) {
			throw new FizApiIntrospectorException("ApiIntrospectorByAnnotation: class " + clazz
					+ " does not have any method annotatedwith ApiMethod, this is invalid");
		}
		return apimodel;
	}

	public ApiMethodModel getMethodModel(ApiInterfaceModel apimodel, Method method, IRegistrar model) {
		ApiMethod methodAnnotation = method.getAnnotation(ApiMethod.class);
		if (methodAnnotation == null)
			return null;
		String callName = methodAnnotation.name();
		// An empty annotation name falls back to the Java method name.
		if (callName == null || "".equals(callName))
			callName = method.getName();

		LinkedHashMap<String, EncodablePropertyModel> params = getParamOfMethodModel(method, model);
		GenerifiedClass returnClass = GenerifiedClass.fromType(method.getGenericReturnType());
		// A fresh deque is passed because a return type has no enclosing class being built.
		EncodableClassModel retmodel = model.getOrDeclareModel(returnClass, this, new ArrayDeque<EncodableClassModel>());
		// TreeSet orders the exception models by their natural ordering, and any two that compare
		// equal are kept once.
		SortedSet<EncodableClassModel> exceptionModel = new TreeSet<>();
		for (Type exception : method.getGenericExceptionTypes()) {
			// A thrown type variable, for example throws E, is not a Class and is refused.
			if (!(exception instanceof Class<?>)) {
				throw new FizRuntimeException("something strange ! a method does not throw something of a class type !" +
						exception);
			}
			// Each declared exception must extend one of the two API exception bases. Anything
			// else, such as IOException, fails introspection.
			if (!AFizApiException.class.isAssignableFrom((Class<?>) exception) &&
					!AFizApiUnattendedException.class.isAssignableFrom((Class<?>) exception)) {
				throw new FizApiIntrospectorException("You cannot throw an exception which is not either an FizApiException or a AFizApiUnattendedException, throwing : "
						+ ((Class<?>) exception).getName() + "\r\n in method " + method);
			}
			exceptionModel.add(model.getOrDeclareModel(GenerifiedClass.fromType(exception), this, new ArrayDeque<EncodableClassModel>()));
		}
		boolean isDynamic = methodAnnotation.isDynamic();
		boolean isHttps = methodAnnotation.isHttpsExpected();
		boolean isDeprecated = method.getAnnotation(Deprecated.class) != null;
		return new ApiMethodModel(apimodel,
				method, callName, params, retmodel, returnClass, exceptionModel, isDynamic, isDeprecated, isHttps);
	}

	@Override
	public EncodableClassModel getClassModel(GenerifiedClass<?> clazz, IRegistrar model, Deque<EncodableClassModel> currentClasses) {
		Class<?> direct = clazz.getRawType();
		SortedMap<String, EncodablePropertyModel> properties = new TreeMap<>();

		// Concrete classes need a public no-argument constructor, since getConstructor only finds
		// public ones. Interfaces skip this check.
		if (!direct.isInterface()) {
			try {
				direct.getConstructor();
			}
			catch (NoSuchMethodException e) {
				throw new FizApiIntrospectorException("Class " + direct + " has no empty constructor");
			}
		}

		EncodableClass encodableAnnotation = direct.getAnnotation(EncodableClass.class);
		if (encodableAnnotation == null) {
			throw new FizApiIntrospectorException("Class " + direct + " has no annotation EncodableClass");
		}


		boolean isDeprecated;
		if (direct.getAnnotation(Deprecated.class) != null)
			isDeprecated = true;
		else
			isDeprecated = false;
		// The id is null when the annotation leaves it at -1.
		Integer id = getIdentifierOrNull(clazz, encodableAnnotation);
		Class<?> useForDynamic = encodableAnnotation.useForDynamicEncoding();
		EncodableClassModel classEncodableModel = new EncodableClassModel(id, clazz,
				properties , isDeprecated, useForDynamic);

		//scan all the setters annotated with Encodable

		currentClasses.push(classEncodableModel);
		for (Method setter : BeanUtils.getMethodAnnotatedWith(direct, Encodable.class)) {

			Encodable annotation = setter.getAnnotation(Encodable.class);
			if (annotation == null) {
				throw new FizRuntimeException(" bug in annotation management in introspector");
			}
			String methodName = setter.getName();
			// Only setters are scanned, and the part after set names the property. For example,
			// setUserName gives UserName.
			if (!methodName.startsWith("set")) {
				throw new FizApiIntrospectorException("annotated method does not begin with 'set' in class " + direct);
			}
			methodName = methodName.substring(3);

			if (!setter.getReturnType().equals(Void.TYPE)) {
				throw new FizApiIntrospectorException(
						"annotated setter " + setter.getName() + " has non-void return type");
			}

			Type params[] = setter.getGenericParameterTypes();
			if (params.length != 1) {
				throw new FizApiIntrospectorException(
						"annotated setter " + setter.getName() + " has wrong parameters");
			}

			// The parameter type is resolved against clazz, so a type variable in the setter takes
			// the concrete argument of this generic class.
			GenerifiedClass fieldClass = GenerifiedClass.fromType(params[0], clazz);
			//if its a boolean, try to get the is...
			Method getter = null;

			// For a boolean or Boolean field, isX is tried first. If no public isX exists, the
			// code falls back to getX below.
			if (fieldClass.getRawType().equals(Boolean.TYPE) || fieldClass.getRawType().equals(Boolean.class)) {
				try {
					getter = direct.getMethod("is" + methodName);
				}
				catch (SecurityException e) {
				}
				catch (NoSuchMethodException e) {
				}
			}


			try {
				if (getter == null)
					getter = direct.getMethod("get" + methodName);
			}
			catch (SecurityException e) {
			}
			catch (NoSuchMethodException e) {
			}

			if (getter == null)
				throw new FizApiIntrospectorException("getter does not exist for annotated setter " +
						setter.getName());

			//method name now contains what will be the field name
			String fieldName = methodName.substring(0, 1).toLowerCase(Locale.US) + methodName.substring(1);

			boolean isNullable = annotation.isNullable();
			boolean isDynamic = annotation.isDynamic();
			int maxUTF8 = annotation.maxUTF8length();
			// -1 means no limit was set. Any other value is only allowed on String properties.
			if (maxUTF8 != -1 && !fieldClass.getRawType().equals(String.class)) {
				throw new FizApiIntrospectorException("cannot use maxUTF8length property without a String type (ie invalid on int,date,etc)");
			}
			boolean isInline = annotation.isInlined();
			boolean isServerOnly = annotation.serverinput();
			boolean isExtend = annotation.isExtends();

			EncodableClassModel fieldModel = model.getOrDeclareModel(fieldClass, this, currentClasses);

			//determine if recursive
			boolean isRecursive = false;
			// A property is recursive when its type, or one of its type parameters, equals a class
			// currently on the stack. For example, in Node with setChildren(List<Node>), the
			// parameter Node matches Node being built.
			for (EncodableClassModel cc : currentClasses) {
				if (cc.getDeclaringClass().equals(fieldClass)) {
					isRecursive = true;
					break;
				}
				//also test the typeParemeters
				if (fieldClass.getTypeParameters() != null) {
					for (GenerifiedClass tp : fieldClass.getTypeParameters()) {
						if (cc.getDeclaringClass().equals(tp)) {
							isRecursive = true;
							break;
						}
					}
				}
			}

			if (fieldModel.isPrimitiveType() && isDynamic) {
				throw new FizApiIntrospectorException(" a param (name=" + fieldName + ") cannot be primitive and dynamic at the same time");
			}

			// Inlining is only allowed for complex encodable classes, not primitives or custom
			// models such as lists and maps.
			if (isInline && (fieldModel.isPrimitiveType() || fieldModel.getIsCustomModel())) {
				throw new FizApiIntrospectorException("The property " + fieldName + " of " + direct.getName() + " is inlined, but it is not a complex type. Inline is verbotten with primitive of custom (map, list, etc)");
			}

			//check if this is a mandatory. is the class of this param is primitive then it cant be null
			if (fieldModel.getDeclaringClass().getRawType().isPrimitive() && isNullable == true) {
				throw new FizApiIntrospectorException("The property " + fieldName + " of " + direct.getName() + " is a never-null small primitive such as boolean, but it is nullable in the @Encodable");
			}


			//if the name is provided, use it, else just use the field name
			String nameOfAttribute = annotation.value();
			if (nameOfAttribute == null || "".equals(nameOfAttribute))
				nameOfAttribute = fieldName;

			//check for reserved keywords
			if (RegistrarImpl.RESERVED_KEYWORD.contains(nameOfAttribute))
				throw new FizApiIntrospectorException("Attribute (name=" + fieldName + ") cannot be called '"+nameOfAttribute+"' because it is a reserved keyword");

			// A deprecated class makes every one of its properties deprecated.
			boolean propertyDeprecated = isDeprecated || setter.getAnnotation(Deprecated.class) != null;
			EncodablePropertyModel propModel = new EncodablePropertyModel(nameOfAttribute,
					fieldName, getter, setter, isNullable, isDynamic, maxUTF8, isServerOnly
					, fieldModel, isInline, isExtend, propertyDeprecated, isRecursive);

			// If a name is seen twice, a property marked extends replaces the earlier one. If
			// neither is marked extends, the class is rejected. If only the earlier one is marked
			// extends, the earlier one is kept.
			if (properties.containsKey(nameOfAttribute)) {
				if (isExtend)
					properties.put(nameOfAttribute, propModel);
				else if (properties.get(nameOfAttribute).isExtends() == false)
					throw new FizApiIntrospectorException("duplicate property " + nameOfAttribute + " in class " + direct);
			}
			else
				properties.put(nameOfAttribute, propModel);

		}
		currentClasses.pop();
		// Runs after the pop so that the whole property map, sorted by name, is checked at once.
		checkIfInlineConflict(properties);
		return classEncodableModel;
	}

	@Override
	public LinkedHashMap<String, EncodablePropertyModel> getParamOfMethodModel(Method callmethod, IRegistrar model) {
		// Parameters are kept in declaration order in a LinkedHashMap. Each one must carry
		// @Encodable.
		Type types[] = callmethod.getGenericParameterTypes();
		Annotation[][] paramAnnotation = callmethod.getParameterAnnotations();
		LinkedHashMap<String, EncodablePropertyModel> params = new LinkedHashMap<>();
		for (int i = 0; i < types.length; i++) {
			GenerifiedClass gc = GenerifiedClass.fromType(types[i]);
			//find the one which is a encodable

			Annotation[] annotations = paramAnnotation[i];
			Encodable encodable = null;
			for (Annotation o : annotations) {
				if (o instanceof Encodable) {
					encodable = (Encodable) o;
					break;
				}
			}

			if (encodable == null) {
				throw new FizApiIntrospectorException(
						"ApiIntrospectorByAnnotation: method " + callmethod.getName() + " contains one parameter " + gc + " without the Encodable annotation");

			}
			else {

				String paramname = encodable.value();
				//a param does not have a name when it is a inlined - generated by it
				if (paramname == null || paramname.equals("")) {
					if (!encodable.isInlined())
						throw new FizApiIntrospectorException(
								"ApiIntrospectorByAnnotation: method " + callmethod.getName() + " contains one parameter " + gc + " with an empty name");
					else
						paramname = "ComDraneroFizGeneratedForInline" + i;
				}

				//check for reserved words
				if (RegistrarImpl.RESERVED_KEYWORD.contains(paramname))
					throw new FizApiIntrospectorException("Method parameter (name=" + callmethod.getName() + ") cannot be called '"+paramname+"' because it is a reserved keyword");

				boolean isNullable = encodable.isNullable();
				boolean isDynamic = encodable.isDynamic();
				int maxUTF8 = encodable.maxUTF8length();
				if (maxUTF8 != -1 && !gc.getRawType().equals(String.class)) {
					throw new FizApiIntrospectorException("cannot use maxUTF8length property without a String type (ie invalid on int,date,etc)");
				}
				boolean isServerOnly = encodable.serverinput();
				boolean isInline = encodable.isInlined();

				ArrayDeque<EncodableClassModel> currentClasses = new ArrayDeque<EncodableClassModel>();
				// Each parameter starts with an empty stack because no enclosing class is being
				// built.
				EncodableClassModel paramModel = model.getOrDeclareModel(gc, this, currentClasses);

				if (paramModel.isPrimitiveType() && isDynamic) {
					throw new FizApiIntrospectorException(" a param cannot be primitive and dynamic at the same time");
				}

				if (isInline && (paramModel.isPrimitiveType() || paramModel.getIsCustomModel())) {
					throw new FizApiIntrospectorException("The property " + paramname + " of method " + callmethod.getName() + " is inlined, but it is not a complex type. Inline is verbotten with primitive of custom (map, list, etc)");
				}

				//is deprecated, look annotation
				boolean isDeprecated = false;
				// Deprecation is read from the parameter's own annotations rather than the
				// method's.
				for (Annotation ann : annotations)
					if (ann instanceof Deprecated)
						isDeprecated = true;


				EncodablePropertyModel propModel = new EncodablePropertyModel(paramname, isNullable, isDynamic, maxUTF8, isServerOnly, paramModel, isInline, isDeprecated);

				// Two parameters with the same encoded name are rejected, unlike class properties,
				// which have the extends override.
				if (params.containsKey(paramname)) {
					throw new FizApiIntrospectorException("duplicate property " + paramname + " in method " + callmethod.getName());
				}
				params.put(paramname, propModel);
			}
		}
		// Inlined parameters must not bring in names already used by other parameters.
		checkIfInlineConflict(params);
		return params;
	}

	/**
	 * get the id from the annotation, or null when the annotation does not set one
	 */
	protected Integer getIdentifierOrNull(GenerifiedClass<?> forClass, EncodableClass clazz) {

		// The annotation uses -1 to mean that no id was given.
		int id = clazz.id();
		if (id != -1) {
			return id;
		}
		return null;
	}

	/**
	 * evaluate if an inline tree does not have GOT conflict :-)
	 * @throws FizApiIntrospectorException
	 */
	void checkIfInlineConflict(Map<String, EncodablePropertyModel> properties) throws FizApiIntrospectorException {
		// Starts with an empty shared name table, so every name seen at any inline depth counts
		// toward a single namespace.
		checkIfInlineConflictRecursive(new HashMap<String, EncodablePropertyModel>(), properties);
	}

	/**
	 * evaluate if an inline tree just do not have GOT conflict :-)
	 * @throws FizApiIntrospectorException
	 */
	void checkIfInlineConflictRecursive(Map<String, EncodablePropertyModel> base, Map<String, EncodablePropertyModel> properties) throws FizApiIntrospectorException {
		// Each name is registered in base before descending. If a property a inlines a class with
		// property b, then a later top-level b clashes, and so does a second inlined b.
		for (Map.Entry<String, EncodablePropertyModel> e : properties.entrySet()) {
			EncodableClassModel em = e.getValue().getClassModelOfType();
			if (base.containsKey(e.getKey())) {
				throw new FizApiIntrospectorException("The key " + e.getKey() + " is duplicated in some inline parameters: " + e.getKey() + " of model:" + e.getValue() + " already in:" + base.get(e.getKey()));
			}
			else
				base.put(e.getKey(), e.getValue());

			//make a recursive call if this parameter is an inlined
			if (!em.isPrimitiveType() && !em.getIsCustomModel() && e.getValue().isInlined()) {
				checkIfInlineConflictRecursive(base, em.getProperties());
			}
		}
	}

	/**
	 * check if param has illegal chars - if fail create an exception
	 */
	void validateParamNameForForbiddenChar(String param) {
		// The empty check comes first because an empty string would otherwise pass the digit loop
		// with isOnlyDigit still true.
		if (param.length() == 0)
			throw new FizApiIntrospectorException("Param name "+param+" is an empty string, forbidden.");
		if (param.indexOf(".") != -1)
			throw new FizApiIntrospectorException("Param name "+param+" is containing the forbidden . character");
		
		// Any substring counts, so names such as recall or callback are refused as well.
		if (param.indexOf("call") != -1)
			throw new FizApiIntrospectorException("Param name "+param+" is containing the forbidden call word");
		
		// A name made only of digits, such as 42, is refused. A name with one non-digit, such as
		// a1, passes.
		boolean isOnlyDigit = true;
		for (int i=0; i < param.length(); i++) {
			if (Character.isDigit(param.charAt(i)) == false)
				isOnlyDigit = false;
		}
		if (isOnlyDigit)
			throw new FizApiIntrospectorException("Param name "+param+" contains only digit, forbidden because it can be confused with an array index.");
	}
}
