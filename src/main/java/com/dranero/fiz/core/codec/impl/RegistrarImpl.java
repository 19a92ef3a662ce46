/*
 * Holds the codec's registries: service interfaces and their methods, encodable class models,
 * primitive codecs, custom map-or-array mappers and implementation bindings for abstract types.
 * Three monitors guard them: the instance itself for services, codecs and mappers, lockForClassMap
 * for the class-model maps, and the implementationDefinitions map for implementation bindings.
 * Class models are resolved in a fixed order: first types already being built in the caller's
 * hierarchy, then primitive codecs (an enum gets one the first time it is seen), then custom
 * mappers, then the cached model, and only then a new model from the introspector.
 */
package com.dranero.fiz.core.codec.impl;

import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.GenerifiedClass;
import com.dranero.fiz.core.codec.ICodecConfiguration;
import com.dranero.fiz.core.codec.IRegistrar;
import com.dranero.fiz.core.codec.impl.types.EnumPrimitiveCodec;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RegistrarImpl implements IRegistrar {
    public static final Set<String> RESERVED_KEYWORD = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList("expand", "transaction")));
    private final Map<Class<?>, ApiInterfaceModel> interfaceRegistry = new HashMap<>();
    private final Map<Method, ApiMethodModel> methodRegistry = new HashMap<>();
    /**
     * Maps each call name to its method model; call names are unique across all declared services,
     * which declareService enforces.
     */
    private final Map<String, ApiMethodModel> callRegistry = new HashMap<>();
    /**
     * Guards the three encodable-class maps below, separately from the instance monitor that
     * guards services, codecs and mappers.
     */
    private final Object lockForClassMap = new Object();
    /**
     * Every model built by the introspector, one entry per generified type, so List<String> and
     * List<Integer> are separate keys.
     */
    private final Map<GenerifiedClass<?>, EncodableClassModel> encodableGenerifiedClassRegistry = new HashMap<>();
    /**
     * Holds only the first model declared for each raw class; later generified variants of the
     * same raw class are not added here.
     */
    private final Map<Class<?>, EncodableClassModel> encodableRawClassRegistry = new HashMap<>();
    /**
     * Indexed by the model's identifier and filled only when a raw class is first seen, so
     * identifiers must be unique across raw classes.
     */
    private final Map<Integer, EncodableClassModel> encodableClassRegistryById = new HashMap<>();
    private final Map<Class<?>, IApiPrimitiveCodec<?>> primitiveCodecRegistry = new HashMap<>();
    /**
     * A HashSet, so when several mappers could claim a type, which one is asked first is not
     * fixed.
     */
    private final Set<IMapOrArrayMapper<?>> customMapperRegistry = new HashSet<>();
    /**
     * Keyed by the raw type to implement and guarded by its own monitor rather than the instance.
     */
    private final Map<Class<?>, EncodableClassModel> implementationDefinitions = new HashMap<>();
    /**
     * caching & config data *
     */
    private final ICodecConfiguration codecCondfiguration;

    public RegistrarImpl(ICodecConfiguration codecCondfiguration) {
        this.codecCondfiguration = codecCondfiguration;
    }

    @Override
    public void declareService(Class<?> clazz, IIntrospector introspector) {
        declareService(introspector.getInterfaceModel(clazz, this));
    }

    /**
     * Every method is checked against names and reflective methods already taken, whether by an
     * earlier service or earlier in this same interface, before anything is stored, so a failed
     * declaration leaves all three registries unchanged.
     */
    public synchronized void declareService(ApiInterfaceModel interfaceModel) {
        Class<?> clazz = interfaceModel.getDefiningInterface();
        if (interfaceRegistry.containsKey(clazz)) {
            throw new FizRuntimeException("In API Registrar, class " + clazz + " is declared twice");
        }
        Map<String, ApiMethodModel> calls = new HashMap<>();
        Map<Method, ApiMethodModel> methods = new HashMap<>();
        for (ApiMethodModel method : interfaceModel.getMethods()) {
            String callName = method.getCallName();
            if (callRegistry.containsKey(callName) || calls.containsKey(callName)) {
                throw new FizRuntimeException("In API Registrar, call name " + callName + " is declared twice");
            }
            calls.put(callName, method);
            if (methodRegistry.containsKey(method.getRpcMethod()) || methods.containsKey(method.getRpcMethod())) {
                throw new FizRuntimeException("In API Registrar, call name " + callName + " is declared twice");
            }
            methods.put(method.getRpcMethod(), method);
        }
        interfaceRegistry.put(clazz, interfaceModel);
        callRegistry.putAll(calls);
        methodRegistry.putAll(methods);
    }

    public synchronized ApiMethodModel getMethod(Method method) {
        return methodRegistry.get(method);
    }

    @Override
    public synchronized Collection<String> getMethodNames() {
        // Returns a copy, so callers can iterate it while other threads declare services.
        return new ArrayList<>(callRegistry.keySet());
    }

    ///// CLASSES ///////

    @Override
    public EncodableClassModel getOrDeclareModel(Class<?> clazz, IIntrospector introspector) {
        return getOrDeclareModel(GenerifiedClass.get(clazz), introspector);
    }

    @Override
    public EncodableClassModel getOrDeclareModel(GenerifiedClass<?> clazz, IIntrospector introspector) {
        return getOrDeclareModel(clazz, introspector, new ArrayDeque<EncodableClassModel>());
    }

    @Override
    public EncodableClassModel getOrDeclareModel(GenerifiedClass<?> generifiedClass, IIntrospector introspector, Deque<EncodableClassModel> hierarchy) {
        if (hierarchy != null) {
            // A type found in the hierarchy is being built further up the call chain; returning
            // its model ends the recursion for self-referencing types, e.g. a Node with a Node
            // field gets the outer Node model back.
            for (EncodableClassModel base : hierarchy) {//we need to search within the hierarchy of the model for recursive type (no that type)
                if (base.getDeclaringClass().equals(generifiedClass)) {
                    return base;
                }
            }
        }
        /* find type of primitive encoding or custom mapping */
        EncodableClassModel encodableFromBuiltins = getModelFromPrimitiveOrCustom(generifiedClass, introspector, hierarchy);
        // Builtin models are built afresh on each call and are never stored in the class maps
        // below.
        if (encodableFromBuiltins != null) {
            return encodableFromBuiltins;
        }
        // Held across introspection, so a model is built at most once per generified type; if the
        // introspector calls back into this registrar on the same thread, the monitor is simply
        // re-entered.
        synchronized (lockForClassMap) {
            EncodableClassModel encodableClassModel = encodableGenerifiedClassRegistry.get(generifiedClass);
            if (encodableClassModel == null) {
                if (introspector == null) {
                    // special use of introspector to not auto declare unknown class
                    return null;
                }
                encodableClassModel = introspector.getClassModel(generifiedClass, this, hierarchy);
                // Only the first generified variant of a raw class is indexed by raw class and by
                // identifier; after List<String>, a later List<Integer> goes only into the
                // generified map and its identifier is not checked.
                if (!encodableRawClassRegistry.containsKey(generifiedClass.getRawType())) {
                    Integer idClass = encodableClassModel.getIdentifier();
                    if (idClass != null) {
                        // A duplicate identifier throws before anything is stored for this type.
                        if (encodableClassRegistryById.containsKey(idClass)) {
                            GenerifiedClass<?> existing = encodableClassRegistryById.get(idClass).getDeclaringClass();
                            throw new FizRuntimeException("In API Registrar, EncodableClassId " + idClass + " is declared twice. Offending type = " + generifiedClass + " and " + existing);
                        }
                        encodableClassRegistryById.put(idClass, encodableClassModel);
                    }
                    encodableRawClassRegistry.put(generifiedClass.getRawType(), encodableClassModel);
                }
                encodableGenerifiedClassRegistry.put(generifiedClass, encodableClassModel);
            }
            return encodableClassModel;
        }
    }

    /**
     * Returns null when neither a primitive codec nor a mapper claims the type; the caller then
     * falls back to the class registry.
     */
    public EncodableClassModel getModelFromPrimitiveOrCustom(GenerifiedClass generifiedClass, IIntrospector introspector, Deque<EncodableClassModel> hierarchy) {
        // find type of primitive encoding or custom mapping
        Class<?> raw = generifiedClass.getRawType();

        // primitive ??
        Class<?> encodingClass = raw.isPrimitive() ? BeanUtils.getPrimitiveBoxedClass(raw) : raw;
        // Primitive raw types go through BeanUtils.getPrimitiveBoxedClass first, so a codec keyed
        // on the class it returns also serves the primitive form.
        if (isPrimitivelyEncodable(encodingClass)) {
            return new EncodableClassModel(generifiedClass);
        }
        // custom mapper ???
        List<IMapOrArrayMapper<?>> mappers;
        // The mappers are copied under the instance monitor, so the mapper calls below, which
        // receive this registrar and may call back into it, run without holding that monitor.
        synchronized (this) {
            mappers = new ArrayList<>(customMapperRegistry);
        }
        // The first mapper returning a non-null model wins.
        for (IMapOrArrayMapper<?> mapper : mappers) {
            MapOrArrayModel customClassModel = mapper.getCustomModel(generifiedClass, this, introspector, hierarchy);
            if (customClassModel != null) {
                return new EncodableClassModel(generifiedClass, customClassModel);
            }
        }
        return null;
    }

    @Override
    public void declareImplementation(Class<?> rawtoImplement, Class<?> rawImplement, IIntrospector introspector, boolean mayOverride) {
        // The implementation's model is resolved before the lock is taken, so it may be
        // introspected and registered even if the binding below then throws.
        EncodableClassModel model = getOrDeclareModel(GenerifiedClass.get(rawImplement), introspector);
        synchronized (implementationDefinitions) {
            // With mayOverride false a second binding for the same type throws; with true it
            // replaces the earlier one.
            if (implementationDefinitions.containsKey(rawtoImplement) && !mayOverride) {
                throw new FizRuntimeException("toImplement definifion " + rawtoImplement + " already registered");
            }
            implementationDefinitions.put(rawtoImplement, model);
        }
    }

    public EncodableClassModel getImplementation(Class<?> raw) {
        synchronized (implementationDefinitions) {
            return implementationDefinitions.get(raw);
        }
    }

    public EncodableClassModel getClassModelById(int id) {
        synchronized (lockForClassMap) {
            return encodableClassRegistryById.get(id);
        }
    }

    public EncodableClassModel getClassModelByClass(Class<?> clazz) {
        synchronized (lockForClassMap) {
            return encodableRawClassRegistry.get(clazz);
        }
    }

    public EncodableClassModel getClassModelByGenerifiedClass(GenerifiedClass<?> clazz) {
        synchronized (lockForClassMap) {
            return encodableGenerifiedClassRegistry.get(clazz);
        }
    }

    //////// PRIMITIVE CODEC ///////////////////
    @Override
    public synchronized <T> void declarePrimitiveCodec(IApiPrimitiveCodec<T> codec) {
        Class<T> encodingClass = codec.getEncodingClass();
        // Each encoding class takes exactly one codec; a second one throws instead of replacing
        // the first.
        if (primitiveCodecRegistry.containsKey(encodingClass)) {
            throw new FizRuntimeException("In Api registrar, the class " + encodingClass + " is registered twice with a primitive codec");
        }
        primitiveCodecRegistry.put(encodingClass, codec);
    }

    public synchronized <T> IApiPrimitiveCodec<T> getPrimitiveCodec(Class<T> clazz) {
        return (IApiPrimitiveCodec<T>) primitiveCodecRegistry.get(clazz);
    }

    private synchronized boolean isPrimitivelyEncodable(Class<?> clazz) {
        // An enum without a codec gets an EnumPrimitiveCodec registered on its first query, so
        // every enum counts as primitively encodable; the synchronized declare call re-enters the
        // monitor already held.
        if (clazz.isEnum() && !primitiveCodecRegistry.containsKey(clazz)) {
            declarePrimitiveCodec(new EnumPrimitiveCodec(clazz, codecCondfiguration));
        }
        return primitiveCodecRegistry.containsKey(clazz);
    }

    public synchronized Collection<IApiPrimitiveCodec<?>> listPrimitiveCodecs() {
        return new ArrayList<>(primitiveCodecRegistry.values());
    }

    //////// OPTIONAL CODEC ///////////////////
    @Override
    public synchronized <T> void declareCustomMapper(IMapOrArrayMapper<T> mapper) {
        customMapperRegistry.add(mapper);
    }

    public synchronized ApiInterfaceModel getInterfaceModelByName(String name) {
        // Linear scan; the first interface whose name matches is returned.
        for (ApiInterfaceModel interfaceModel : interfaceRegistry.values()) {
            if (interfaceModel.getName().equals(name)) {
                return interfaceModel;
            }
        }
        return null;
    }

    public synchronized List<ApiInterfaceModel> getAllInterfaceModels() {
        return new ArrayList<>(interfaceRegistry.values());
    }

    public EncodableClassModel getClassModelByName(String clazzName) {
        synchronized (lockForClassMap) {
            // Linear scan comparing raw class names such as java.util.List; with several
            // generified variants of one raw class, whichever comes first in the map's iteration
            // is returned.
            for (EncodableClassModel clazz : encodableGenerifiedClassRegistry.values()) {
                if (clazz.getDeclaringClass().getRawType().getName().equals(clazzName)) {
                    return clazz;
                }
            }
        }
        return null;
    }

    public Collection<EncodableClassModel> getAllClassModelsForRawClass() {
        synchronized (lockForClassMap) {
            return new ArrayList<>(encodableRawClassRegistry.values());
        }
    }

    public Map<Class<?>, EncodableClassModel> getImplementationMap() {
        synchronized (implementationDefinitions) {
            // Returns a copy, so changes to it do not alter the registered bindings.
            return new HashMap<>(implementationDefinitions);
        }
    }

    @Override
    public synchronized ApiMethodModel getMethod(String call) {
        return callRegistry.get(call);
    }

}
