/*
 * Queues meal-planner calls onto a shared streamable request without sending them or waiting for
 * any answer. Each method opens a named call with request.addCall and hands the new stream to the
 * debug hook. It then writes its arguments as named properties through the engine, closes the call
 * with request.endCall, and registers a fresh FutureResult with the request under
 * request.getCallPrefix() before returning it unfilled. A null required argument and a stream
 * IOException both surface as FizRuntimeException, while a null optional argument is left out of
 * the stream. Calls reach the request in the order the methods are invoked, and properties inside
 * a call appear in the order the code writes them.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.TokenUrlBean;
import com.dranero.fiz.api.mealplanner.CategoryBean;
import com.dranero.fiz.api.mealplanner.CategoryInputBean;
import com.dranero.fiz.api.mealplanner.DishBean;
import com.dranero.fiz.api.mealplanner.DishRangeBean;
import com.dranero.fiz.api.mealplanner.IMealPlannerApiFutured;
import com.dranero.fiz.api.mealplanner.MealBean;
import com.dranero.fiz.api.mealplanner.MealInputBean;
import com.dranero.fiz.api.mealplanner.MealPlannerSharedBean;
import com.dranero.fiz.api.mealplanner.MealSettingsBean;
import com.dranero.fiz.api.mealplanner.MealTypeEnum;
import com.dranero.fiz.api.mealplanner.RecipeBean;
import com.dranero.fiz.api.mealplanner.RecipeInputBean;
import com.dranero.fiz.api.mealplanner.RecipePuByUrlResultBean;
import com.dranero.fiz.api.mealplanner.RecipeSystemCategoryEnum;
import com.dranero.fiz.api.mealplanner.ShoppingIngredientInputBean;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.FutureResult;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

/**
 * Package-private, so only code in this package can construct it. It keeps no per-call state of
 * its own: every effect of a method lands on the request and engine given to the constructor, so
 * one instance can queue any number of calls onto that one request.
 */
class IMealPlannerApiFuturedImplem implements IMealPlannerApiFutured {

    /**
     * Set to true by the constructor and not changed by any method shown here.
     */
    private final boolean futuredMode;
    /**
     * Fixed to "mp" by the constructor; every call name passed to addCall below starts with the
     * same two letters, as in "mpcreate" and "mplist".
     */
    private final String apiname;
    /**
     * Encoder shared by every method; each argument goes to engine.encodeOneParam together with a
     * GenerifiedClass that describes its declared type, the stream to write to, and the same
     * trailing -1.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * Collector for all queued calls; every method uses it to open and close its call, to fetch
     * the codec configuration for the debug hook, and to register the future it returns.
     */
    private StreamableRequest<?, ?, ?> request;

    /**
     * Stores engine and request as given with no null check; a null request or engine fails only
     * when a method first uses it, and that NullPointerException is not one of the two exception
     * types the methods catch and wrap.
     */
    IMealPlannerApiFuturedImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request) {
        super();
        this.futuredMode = true;
        this.apiname = "mp";
        this.engine = engine;
        this.request = request;
    }

    /**
     * Queues "mpcreate" with name, date and type required and clientOpId optional. Example: a
     * two-element name list, a date, a type and a null clientOpId yield exactly three properties,
     * name, date and type, in that order. A null date instead throws after the name property has
     * already been written into the open call.
     */
    @Override
    public FutureResult<List<DishBean>> create(List name, String date, MealTypeEnum type, String clientOpId) {
        try {
            // addCall opens the call before any argument is checked, so every null check below
            // runs with the call already open; when a check throws, endCall and the future
            // registration at the end of the method are both skipped for this call.
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcreate", true);
            // The debug hook receives the codec configuration and the new stream before the first
            // property is written, so whatever it sets up covers the whole call.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            // Required-argument check: the message names the parameter, and the exception is
            // caught below and rethrown as FizRuntimeException, so callers never see
            // FizApiCodecException itself.
            if (name == null) {
                throw new FizApiCodecException("property name is null");
            }
            currentStream.startObjectProperty("name");
            // The raw List parameter carries no element type at runtime, so the descriptor states
            // it: a List whose type variable "E" is bound to String, which tells the engine how to
            // encode each element.
            engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class, "E", null, null)}), name, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (date == null) {
                throw new FizApiCodecException("property date is null");
            }
            currentStream.startObjectProperty("date");
            engine.encodeOneParam(GenerifiedClass.get(String.class), date, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (type == null) {
                throw new FizApiCodecException("property type is null");
            }
            currentStream.startObjectProperty("type");
            engine.encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), type, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            // clientOpId is optional: when null, no clientOpId property is written at all, rather
            // than a property holding a null or empty value.
            if (clientOpId != null) {
                currentStream.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            // The call is closed only after every property is written, and the future below is
            // created only once this line completes; an exception anywhere above therefore means
            // no future exists for this call.
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        // The future starts empty and nothing in this class completes it. It is registered under
        // the value request.getCallPrefix() returns after endCall has run, and the same object is
        // handed back to the caller.
        FutureResult<List<DishBean>> futureResult = new FutureResult<List<DishBean>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpsharedlink" with two required strings, from and to. Example: from set and to null
     * writes the from property, then fails the to check and throws FizRuntimeException with no
     * future registered.
     */
    @Override
    public FutureResult<TokenUrlBean> getsharedlink(String from, String to) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpsharedlink", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (from == null) {
                throw new FizApiCodecException("property from is null");
            }
            currentStream.startObjectProperty("from");
            engine.encodeOneParam(GenerifiedClass.get(String.class), from, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (to == null) {
                throw new FizApiCodecException("property to is null");
            }
            currentStream.startObjectProperty("to");
            engine.encodeOneParam(GenerifiedClass.get(String.class), to, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<TokenUrlBean> futureResult = new FutureResult<TokenUrlBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpncrecipe" where both tokenvalue and recipeMetaId are optional. With both null the
     * call is still opened and closed with no properties, and a future is still registered and
     * returned.
     */
    @Override
    public FutureResult<RecipeBean> notConnectedRecipe(String tokenvalue, MetaId recipeMetaId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpncrecipe", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (tokenvalue != null) {
                currentStream.startObjectProperty("tokenvalue");
                engine.encodeOneParam(GenerifiedClass.get(String.class), tokenvalue, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            if (recipeMetaId != null) {
                currentStream.startObjectProperty("recipeMetaId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeMetaId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<RecipeBean> futureResult = new FutureResult<RecipeBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Same shape as getsharedlink, two required strings from and to, but queues "mpclear" and
     * returns a Boolean future.
     */
    @Override
    public FutureResult<Boolean> clear(String from, String to) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpclear", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (from == null) {
                throw new FizApiCodecException("property from is null");
            }
            currentStream.startObjectProperty("from");
            engine.encodeOneParam(GenerifiedClass.get(String.class), from, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (to == null) {
                throw new FizApiCodecException("property to is null");
            }
            currentStream.startObjectProperty("to");
            engine.encodeOneParam(GenerifiedClass.get(String.class), to, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpcopy" with three required strings checked in the order from, to, targetFrom, then
     * optional clientOpId. With to and targetFrom both null, the error message names to, because
     * the check for to runs first and stops the method.
     */
    @Override
    public FutureResult<List<DishBean>> copy(String from, String to, String targetFrom, String clientOpId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcopy", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (from == null) {
                throw new FizApiCodecException("property from is null");
            }
            currentStream.startObjectProperty("from");
            engine.encodeOneParam(GenerifiedClass.get(String.class), from, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (to == null) {
                throw new FizApiCodecException("property to is null");
            }
            currentStream.startObjectProperty("to");
            engine.encodeOneParam(GenerifiedClass.get(String.class), to, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (targetFrom == null) {
                throw new FizApiCodecException("property targetFrom is null");
            }
            currentStream.startObjectProperty("targetFrom");
            engine.encodeOneParam(GenerifiedClass.get(String.class), targetFrom, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (clientOpId != null) {
                currentStream.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<List<DishBean>> futureResult = new FutureResult<List<DishBean>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mprecipelink" with one required MetaId; a null metaId throws before any property is
     * written, though the call has already been opened by addCall.
     */
    @Override
    public FutureResult<TokenUrlBean> getrecipelink(MetaId metaId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mprecipelink", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (metaId == null) {
                throw new FizApiCodecException("property metaId is null");
            }
            currentStream.startObjectProperty("metaId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), metaId, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<TokenUrlBean> futureResult = new FutureResult<TokenUrlBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpnclist" with tokenvalue optional, so a null token yields a call with no
     * properties. notConnectedShared below treats the same parameter as required.
     */
    @Override
    public FutureResult<DishRangeBean> notConnectedList(String tokenvalue) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpnclist", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (tokenvalue != null) {
                currentStream.startObjectProperty("tokenvalue");
                engine.encodeOneParam(GenerifiedClass.get(String.class), tokenvalue, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<DishRangeBean> futureResult = new FutureResult<DishRangeBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpaddtolist" with required from and to and optional listId. The other addtolist
     * overload at the end of the class queues "mpadditemtolist", so the argument types the Java
     * compiler matches decide which call name is sent.
     */
    @Override
    public FutureResult<Boolean> addtolist(String from, String to, MetaId listId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpaddtolist", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (from == null) {
                throw new FizApiCodecException("property from is null");
            }
            currentStream.startObjectProperty("from");
            engine.encodeOneParam(GenerifiedClass.get(String.class), from, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (to == null) {
                throw new FizApiCodecException("property to is null");
            }
            currentStream.startObjectProperty("to");
            engine.encodeOneParam(GenerifiedClass.get(String.class), to, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (listId != null) {
                currentStream.startObjectProperty("listId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), listId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpcategoryput" with input required and prevId optional; only prevId is written as a
     * named property.
     */
    @Override
    public FutureResult<CategoryBean> putCategory(CategoryInputBean input, MetaId prevId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcategoryput", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (input == null) {
                throw new FizApiCodecException("property input is null");
            }
            // Unlike the other arguments, input is passed to the engine without a surrounding
            // startObjectProperty and endObjectProperty pair, and with its fifth argument set to
            // true; mealPut encodes its meal the same way. prevId is then written as a normal
            // named property after it.
            engine.encodeOneParam(GenerifiedClass.get(CategoryInputBean.class), input, currentStream, false, true, -1);
            if (prevId != null) {
                currentStream.startObjectProperty("prevId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), prevId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<CategoryBean> futureResult = new FutureResult<CategoryBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mprecipeputbyurl" with url required and two optional, independent arguments.
     * Example: a url plus a recipeCategoryId with a null recipeCategories writes just two
     * properties, url then recipeCategoryId.
     */
    @Override
    public FutureResult<RecipePuByUrlResultBean> recipePutbyurl(String url, RecipeSystemCategoryEnum recipeCategories, MetaId recipeCategoryId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mprecipeputbyurl", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (url == null) {
                throw new FizApiCodecException("property url is null");
            }
            currentStream.startObjectProperty("url");
            engine.encodeOneParam(GenerifiedClass.get(String.class), url, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (recipeCategories != null) {
                currentStream.startObjectProperty("recipeCategories");
                engine.encodeOneParam(GenerifiedClass.get(RecipeSystemCategoryEnum.class), recipeCategories, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            if (recipeCategoryId != null) {
                currentStream.startObjectProperty("recipeCategoryId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeCategoryId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<RecipePuByUrlResultBean> futureResult = new FutureResult<RecipePuByUrlResultBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Same sequence as create but the first required property is metaId, a raw List of MetaId,
     * under the call name "mpmove".
     */
    @Override
    public FutureResult<List<DishBean>> move(List metaId, String date, MealTypeEnum type, String clientOpId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpmove", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (metaId == null) {
                throw new FizApiCodecException("property metaId is null");
            }
            currentStream.startObjectProperty("metaId");
            // The descriptor binds the list's type variable "E" to MetaId, since the raw List
            // parameter itself carries no element type.
            engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(MetaId.class, "E", null, null)}), metaId, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (date == null) {
                throw new FizApiCodecException("property date is null");
            }
            currentStream.startObjectProperty("date");
            engine.encodeOneParam(GenerifiedClass.get(String.class), date, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (type == null) {
                throw new FizApiCodecException("property type is null");
            }
            currentStream.startObjectProperty("type");
            engine.encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), type, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (clientOpId != null) {
                currentStream.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<List<DishBean>> futureResult = new FutureResult<List<DishBean>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpcreateByRecipeId" with recipeId, date and type required and clientOpId optional.
     * It differs from create in taking a single MetaId rather than a list and in returning a
     * future for one DishBean instead of a list.
     */
    @Override
    public FutureResult<DishBean> createByRecipeId(MetaId recipeId, String date, MealTypeEnum type, String clientOpId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcreateByRecipeId", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (recipeId == null) {
                throw new FizApiCodecException("property recipeId is null");
            }
            currentStream.startObjectProperty("recipeId");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeId, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (date == null) {
                throw new FizApiCodecException("property date is null");
            }
            currentStream.startObjectProperty("date");
            engine.encodeOneParam(GenerifiedClass.get(String.class), date, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (type == null) {
                throw new FizApiCodecException("property type is null");
            }
            currentStream.startObjectProperty("type");
            engine.encodeOneParam(GenerifiedClass.get(MealTypeEnum.class), type, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (clientOpId != null) {
                currentStream.startObjectProperty("clientOpId");
                engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<DishBean> futureResult = new FutureResult<DishBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpcategorylist" with no arguments, so the call is opened and closed with nothing
     * written between; the future is typed as a list of CategoryBean or its subtypes.
     */
    @Override
    public FutureResult<List<? extends CategoryBean>> listCategory() {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcategorylist", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            // Only addCall, the debug hook and endCall run in this try block, so either caught
            // exception can come only from one of those three calls.
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<List<? extends CategoryBean>> futureResult = new FutureResult<List<? extends CategoryBean>>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Same empty shape as listCategory, queueing "mpsettingsget" and returning a MealSettingsBean
     * future.
     */
    @Override
    public FutureResult<MealSettingsBean> settingsGet() {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpsettingsget", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<MealSettingsBean> futureResult = new FutureResult<MealSettingsBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpmealput" with one required meal, encoded like putCategory's input: with no named
     * property wrapper written here and with the engine's fifth argument set to true.
     */
    @Override
    public FutureResult<MealBean> mealPut(MealInputBean meal) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpmealput", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (meal == null) {
                throw new FizApiCodecException("property meal is null");
            }
            engine.encodeOneParam(GenerifiedClass.get(MealInputBean.class), meal, currentStream, false, true, -1);
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<MealBean> futureResult = new FutureResult<MealBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpncshared" with tokenvalue required, unlike notConnectedList and notConnectedRecipe
     * where the token may be omitted.
     */
    @Override
    public FutureResult<MealPlannerSharedBean> notConnectedShared(String tokenvalue) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpncshared", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (tokenvalue == null) {
                throw new FizApiCodecException("property tokenvalue is null");
            }
            currentStream.startObjectProperty("tokenvalue");
            engine.encodeOneParam(GenerifiedClass.get(String.class), tokenvalue, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<MealPlannerSharedBean> futureResult = new FutureResult<MealPlannerSharedBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpcategorydelete" with the MetaId array written as one property "id". An empty array
     * passes the null check and is encoded as given.
     */
    @Override
    public FutureResult<Boolean> deleteCategory(MetaId[] id) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcategorydelete", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (id == null) {
                throw new FizApiCodecException("property id is null");
            }
            currentStream.startObjectProperty("id");
            // An array keeps its component type at runtime, so MetaId[].class alone describes it,
            // with no type-variable binding like the List parameters need.
            engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), id, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpsettingsset" with settings written inside a named "settings" property and the
     * fifth engine argument false, unlike mealPut; the returned future has the same type as the
     * argument.
     */
    @Override
    public FutureResult<MealSettingsBean> settingsSet(MealSettingsBean settings) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpsettingsset", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (settings == null) {
                throw new FizApiCodecException("property settings is null");
            }
            currentStream.startObjectProperty("settings");
            engine.encodeOneParam(GenerifiedClass.get(MealSettingsBean.class), settings, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<MealSettingsBean> futureResult = new FutureResult<MealSettingsBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mplist" with required from and to, the same pattern as clear and getsharedlink, and
     * returns a DishRangeBean future.
     */
    @Override
    public FutureResult<DishRangeBean> list(String from, String to) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mplist", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (from == null) {
                throw new FizApiCodecException("property from is null");
            }
            currentStream.startObjectProperty("from");
            engine.encodeOneParam(GenerifiedClass.get(String.class), from, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (to == null) {
                throw new FizApiCodecException("property to is null");
            }
            currentStream.startObjectProperty("to");
            engine.encodeOneParam(GenerifiedClass.get(String.class), to, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<DishRangeBean> futureResult = new FutureResult<DishRangeBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mprecipeputbyid": a required MetaId id, then the same two independent optional
     * arguments as recipePutbyurl, each written only when non-null.
     */
    @Override
    public FutureResult<RecipeBean> recipePutbyid(MetaId id, RecipeSystemCategoryEnum recipeCategories, MetaId recipeCategoryId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mprecipeputbyid", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (id == null) {
                throw new FizApiCodecException("property id is null");
            }
            currentStream.startObjectProperty("id");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (recipeCategories != null) {
                currentStream.startObjectProperty("recipeCategories");
                engine.encodeOneParam(GenerifiedClass.get(RecipeSystemCategoryEnum.class), recipeCategories, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            if (recipeCategoryId != null) {
                currentStream.startObjectProperty("recipeCategoryId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), recipeCategoryId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<RecipeBean> futureResult = new FutureResult<RecipeBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpcategoryget" with one required MetaId under the property "id".
     */
    @Override
    public FutureResult<CategoryBean> getCategory(MetaId id) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpcategoryget", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (id == null) {
                throw new FizApiCodecException("property id is null");
            }
            currentStream.startObjectProperty("id");
            engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<CategoryBean> futureResult = new FutureResult<CategoryBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mprecipeput" with recipe required and picture optional. The recipe input bean sits
     * inside a named "recipe" property with the fifth engine argument false, unlike putCategory's
     * input, and the picture array is written only when non-null.
     */
    @Override
    public FutureResult<RecipeBean> recipePut(RecipeInputBean recipe, FizFile[] picture) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mprecipeput", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (recipe == null) {
                throw new FizApiCodecException("property recipe is null");
            }
            currentStream.startObjectProperty("recipe");
            engine.encodeOneParam(GenerifiedClass.get(RecipeInputBean.class), recipe, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (picture != null) {
                currentStream.startObjectProperty("picture");
                engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<RecipeBean> futureResult = new FutureResult<RecipeBean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

    /**
     * Queues "mpadditemtolist" with a required raw ingredients list and an optional listId; it
     * shares its method name with the from/to overload above but not its call name.
     */
    @Override
    public FutureResult<Boolean> addtolist(List ingredients, MetaId listId) {
        try {
            PathKeyTrackerStreamableCommandDelegate currentStream = request.addCall("mpadditemtolist", true);
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), currentStream);
            if (ingredients == null) {
                throw new FizApiCodecException("property ingredients is null");
            }
            currentStream.startObjectProperty("ingredients");
            // The descriptor binds "E" to ShoppingIngredientInputBean so the engine knows each
            // element's type despite the raw List parameter.
            engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(ShoppingIngredientInputBean.class, "E", null, null)}), ingredients, currentStream, false, false, -1);
            currentStream.endObjectProperty();
            if (listId != null) {
                currentStream.startObjectProperty("listId");
                engine.encodeOneParam(GenerifiedClass.get(MetaId.class), listId, currentStream, false, false, -1);
                currentStream.endObjectProperty();
            }
            request.endCall(currentStream);
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
        FutureResult<Boolean> futureResult = new FutureResult<Boolean>();
        request.addFutureResult(request.getCallPrefix(), futureResult);
        return futureResult;
    }

}
