/*
 * Implements the task API by turning each method call into an encoded command on a shared
 * streamable request; the operation itself is not performed here. Every method follows the same
 * sequence. request.addCall opens a call object under a command name, and the debug hook is
 * applied to it. Each argument is then checked and written as a named property through the engine,
 * and request.endCall closes the call. A required argument that is null raises a
 * FizApiCodecException, while a null optional argument is left out. Codec and I/O failures both
 * leave as FizRuntimeException, and no method decodes a reply, so every return value is null or
 * false.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.FizApiModelDoesNotExistException;
import com.dranero.fiz.api.category.FizCategoryDoesNotExist;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.FizApiDistinctOccurenceIntersectException;
import com.dranero.fiz.api.event.IReminder;
import com.dranero.fiz.api.event.RecurrencyDescriptor;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.task.ITaskApi;
import com.dranero.fiz.api.task.ITaskList;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.task.TaskListSettingsBean;
import com.dranero.fiz.api.task.TaskListTypeEnum;
import com.dranero.fiz.api.task.TaskSuggestionSyncBean;
import com.dranero.fiz.api.task.TaskSyncBean;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each instance is bound to one engine and one request, and keeps no other state between calls, so
 * every method writes straight into that same request.
 */
class ITaskApiImplem implements ITaskApi {

    /**
     * Set to false in the constructor and never changed, so every addCall in this class receives
     * false.
     */
    private final boolean futuredMode;
    /**
     * Set to "task" in the constructor; the command names passed to addCall, such as "taskget",
     * carry the same prefix as literals.
     */
    private final String apiname;
    /**
     * Encodes every argument value through encodeOneParam into the current call object.
     */
    private AbstractStreamableGeneratedEngine engine;
    /**
     * Shared target of all calls: each method adds exactly one call, so the order in which methods
     * are invoked is the order in which calls are added to this request.
     */
    private StreamableRequest<?,?,?> request;

    /**
     * Stores the given client as the engine; engine and request are assigned only here.
     */
    ITaskApiImplem(AbstractStreamableGeneratedEngine client, StreamableRequest<?,?,?> request) {
        this.futuredMode = false;
        this.apiname = "task";
        this.engine = client;
        this.request = request;
    }

    /**
     * Adds a parameterless "taskgetsettings" call: the call is opened and closed with nothing
     * written between. Null is returned because no reply is read here.
     */
    @Override
    public TaskListSettingsBean getSettings() {
        try {
            // addCall opens the call object that every following write targets; the command string
            // is what identifies the operation, so it must not change when the Java method is
            // renamed.
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskgetsettings", this.futuredMode); 
            // The debug hook receives the call object before any parameter is written, using the
            // request's codec configuration.
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // endCall must come after the last property write; it is reached only when no step
            // before it threw.
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Same shape as getSettings, with the command "taskgetsuggestedlist" and no parameters;
     * returns null without reading a reply.
     */
    @Override
    public ITaskList getSuggestedList() {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskgetsuggestedlist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Writes the required id and the optional prevId under the command "taskmovelist". For
     * example, moveList(a, null) emits only the "id" property. The Map result is not computed
     * here.
     */
    @Override
    public Map<MetaId,Long> moveList(MetaId id,MetaId prevId) {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskmovelist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property id is null");
            // Reached only when id is non-null; the check above throws after addCall has already
            // opened the call, and the catch below turns it into FizRuntimeException.
            obj.startObjectProperty("id");
            // Each value goes through encodeOneParam with its declared type wrapped in a
            // GenerifiedClass; the two false flags and -1 are what plain named properties pass
            // throughout this class.
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, obj, false, false, -1);
            // Closes the property opened above; each startObjectProperty is matched by its
            // endObjectProperty before the next property begins.
            obj.endObjectProperty();
            // prevId is optional: when null the property is left out entirely rather than written
            // with a null value.
            if(prevId != null) {
            obj.startObjectProperty("prevId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), prevId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Marks several items at once: the ids array goes under the single property "id", followed by
     * the required complete flag. Both are mandatory, so metamark(ids, null) throws before
     * endCall. Returns false without reading a reply.
     */
    @Override
    public boolean metamark(MetaId[] ids,Boolean complete) throws FizApiModelDoesNotExistException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskmetamark", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(ids == null) throw new FizApiCodecException("property id is null");
            obj.startObjectProperty("id");
            // The whole array is encoded as one MetaId[] value, not as one property per element.
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId[].class), ids, obj, false, false, -1);
            obj.endObjectProperty();
            // complete is checked only after "id" has been written, so a null here stops the call
            // with one property already in it.
            if(complete == null) throw new FizApiCodecException("property complete is null");
            obj.startObjectProperty("complete");
            this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), complete, obj, false, false, -1);
            obj.endObjectProperty();
            this.request.endCall(obj);
            return false;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Both arguments are required; unlike most commands here, the id is a Long rather than a
     * MetaId, and it is encoded with that type.
     */
    @Override
    public ITaskList respondToSuggested(Long id,Boolean accept) {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskrespondsuggested", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property id is null");
            obj.startObjectProperty("id");
            // Encoded as Long to match the parameter type; passing a MetaId-based type here would
            // change how the value is written.
            this.engine.encodeOneParam(GenerifiedClass.get(Long.class), id, obj, false, false, -1);
            obj.endObjectProperty();
            if(accept == null) throw new FizApiCodecException("property accept is null");
            // accept follows id, so the property order in the call is always id then accept.
            obj.startObjectProperty("accept");
            this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), accept, obj, false, false, -1);
            obj.endObjectProperty();
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Parameterless "taskgettasklists" call; the list result is not decoded here, so null is
     * returned.
     */
    @Override
    public List<ITaskList> getTaskLists() {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskgettasklists", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Writes the required id and complete, plus an optional date. The wire names differ from the
     * Java names: id goes out as "taskId" and date as "completedDateForTesting". Only the string
     * literals decide the properties that are written.
     */
    @Override
    public TaskBean markCompleted(MetaId id,Boolean complete,Date date) throws FizApiModelDoesNotExistException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskmark", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property taskId is null");
            // The error text above and this property both use "taskId", the wire name, not the
            // parameter name id.
            obj.startObjectProperty("taskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, obj, false, false, -1);
            obj.endObjectProperty();
            if(complete == null) throw new FizApiCodecException("property complete is null");
            obj.startObjectProperty("complete");
            this.engine.encodeOneParam(GenerifiedClass.get(Boolean.class), complete, obj, false, false, -1);
            obj.endObjectProperty();
            // date is optional; with date null only taskId and complete are written.
            if(date != null) {
            obj.startObjectProperty("completedDateForTesting");
            this.engine.encodeOneParam(GenerifiedClass.get(Date.class), date, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Single required argument sent as "taskId" under the command "taskdelete"; returns false
     * without reading a reply.
     */
    @Override
    public boolean delete(MetaId id) throws FizApiModelDoesNotExistException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskdelete", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property taskId is null");
            obj.startObjectProperty("taskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, obj, false, false, -1);
            obj.endObjectProperty();
            this.request.endCall(obj);
            return false;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Single required argument sent as "taskId" under the command "taskget"; the TaskBean result
     * is not decoded here, so null is returned.
     */
    @Override
    public TaskBean get(MetaId id) throws FizApiModelDoesNotExistException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskget", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property taskId is null");
            obj.startObjectProperty("taskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, obj, false, false, -1);
            obj.endObjectProperty();
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * taskId is required; taskListId and prevTaskId are each optional and independent. For
     * example, move(t, null, p) writes taskId and then prevTaskId, with no taskListId property at
     * all.
     */
    @Override
    public Map<MetaId,Long> move(MetaId id,MetaId taskListId,MetaId prevTaskId) throws FizApiModelDoesNotExistException,FizCategoryDoesNotExist {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskmove", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property taskId is null");
            obj.startObjectProperty("taskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, obj, false, false, -1);
            obj.endObjectProperty();
            // When taskListId is null the property is omitted rather than sent as null.
            if(taskListId != null) {
            obj.startObjectProperty("taskListId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskListId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(prevTaskId != null) {
            obj.startObjectProperty("prevTaskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), prevTaskId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * The list argument is required and is encoded directly into the call object, without a
     * surrounding named property. This is the same form used for the recurrence descriptor in
     * create2 and update2.
     */
    @Override
    public ITaskList createList(ITaskList list) throws FizMediaQuotaExceededException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskcreatelist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(list == null) throw new FizApiCodecException("property tasklist is null");
            // No startObjectProperty wraps this call, and the fifth flag is true where every named
            // property in this class passes false.
            this.engine.encodeOneParam(GenerifiedClass.get(ITaskList.class), list, obj, false, true, -1);
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * text is the only required argument. The ten optional ones are written in their declaration
     * order, and each is skipped when null. For example, create2("a", null, d, …all null) emits
     * only "text" and "dueDate". The command name is "taskcreate2".
     */
    @Override
    public TaskBean create2(String text,String description,Date dueDate,List category,List assignee,IReminder reminder,MetaId taskListId,MetaId refId,FizFile[] picture,String clientOpId,RecurrencyDescriptor descriptor) throws FizCategoryDoesNotExist,FizApiDistinctOccurenceIntersectException,FizMediaQuotaExceededException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskcreate2", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(text == null) throw new FizApiCodecException("property text is null");
            obj.startObjectProperty("text");
            // text passes 5000 as the last encodeOneParam argument, where most properties pass -1;
            // description does the same.
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, obj, false, false, 5000);
            obj.endObjectProperty();
            if(description != null) {
            obj.startObjectProperty("description");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), description, obj, false, false, 5000);
            obj.endObjectProperty();
            }
            if(dueDate != null) {
            obj.startObjectProperty("dueDate");
            this.engine.encodeOneParam(GenerifiedClass.get(Date.class), dueDate, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(category != null) {
            obj.startObjectProperty("category");
            // The raw List parameter carries no element type at runtime, so the element type
            // String is supplied explicitly, bound to List's type variable "E".
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class,"E",null, null)}), category, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(assignee != null) {
            obj.startObjectProperty("assignee");
            // Same construction as category but with Long elements; the elements of the raw List
            // are not checked here before encoding.
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null, null)}), assignee, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(reminder != null) {
            obj.startObjectProperty("reminder");
            this.engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(taskListId != null) {
            obj.startObjectProperty("taskListId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskListId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(refId != null) {
            obj.startObjectProperty("refId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), refId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(picture != null) {
            obj.startObjectProperty("picture");
            // The picture array is encoded as one FizFile[] value under a single property.
            this.engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(clientOpId != null) {
            obj.startObjectProperty("clientOpId");
            // clientOpId passes 100 as the last argument instead of -1.
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, obj, false, false, 100);
            obj.endObjectProperty();
            }
            if(descriptor != null) {
            // As in createList, the descriptor is written without a property name and with the
            // fifth flag set to true.
            this.engine.encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class), descriptor, obj, false, true, -1);
            }
            // Reached only after every present argument has been written; a failure in any encode
            // step skips endCall and leaves by the catch blocks.
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Single required id under the command "taskdeletelist". The declared type is Boolean, and
     * null is returned, not false.
     */
    @Override
    public Boolean deleteList(MetaId id) {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskdeletelist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(id == null) throw new FizApiCodecException("property id is null");
            obj.startObjectProperty("id");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), id, obj, false, false, -1);
            obj.endObjectProperty();
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Same optional fields as create2 with two differences: a required taskId is written first,
     * and there is no refId. text is optional here, so a call with only taskId passes every check
     * in this method.
     */
    @Override
    public TaskBean update2(MetaId taskId,String text,String description,Date dueDate,List category,List assignee,IReminder reminder,MetaId taskListId,FizFile[] picture,String clientOpId,RecurrencyDescriptor descriptor) throws FizApiModelDoesNotExistException,FizCategoryDoesNotExist,FizApiDistinctOccurenceIntersectException,FizMediaQuotaExceededException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskupdate2", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(taskId == null) throw new FizApiCodecException("property taskId is null");
            obj.startObjectProperty("taskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, obj, false, false, -1);
            obj.endObjectProperty();
            // Unlike create2 and create, a null text is skipped here instead of raising a codec
            // error.
            if(text != null) {
            obj.startObjectProperty("text");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, obj, false, false, 5000);
            obj.endObjectProperty();
            }
            if(description != null) {
            obj.startObjectProperty("description");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), description, obj, false, false, 5000);
            obj.endObjectProperty();
            }
            if(dueDate != null) {
            obj.startObjectProperty("dueDate");
            this.engine.encodeOneParam(GenerifiedClass.get(Date.class), dueDate, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(category != null) {
            obj.startObjectProperty("category");
            // category and assignee are encoded with the same element types as in create2, String
            // and Long.
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class,"E",null, null)}), category, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(assignee != null) {
            obj.startObjectProperty("assignee");
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null, null)}), assignee, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(reminder != null) {
            obj.startObjectProperty("reminder");
            this.engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(taskListId != null) {
            obj.startObjectProperty("taskListId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskListId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(picture != null) {
            obj.startObjectProperty("picture");
            this.engine.encodeOneParam(GenerifiedClass.get(FizFile[].class), picture, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(clientOpId != null) {
            obj.startObjectProperty("clientOpId");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), clientOpId, obj, false, false, 100);
            obj.endObjectProperty();
            }
            if(descriptor != null) {
            // Descriptor is written in the same unnamed form as in create2, with the fifth flag
            // true.
            this.engine.encodeOneParam(GenerifiedClass.get(RecurrencyDescriptor.class), descriptor, obj, false, true, -1);
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * tasklistType is required and encoded as the enum type; syncToken and locale are optional and
     * pass -1 as the last argument. For example, with only a type given, the call holds just
     * "tasklistType".
     */
    @Override
    public TaskSuggestionSyncBean getTaskSuggestions(TaskListTypeEnum tasklistType,String syncToken,String locale) {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskgettasksuggestions", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(tasklistType == null) throw new FizApiCodecException("property tasklistType is null");
            obj.startObjectProperty("tasklistType");
            this.engine.encodeOneParam(GenerifiedClass.get(TaskListTypeEnum.class), tasklistType, obj, false, false, -1);
            obj.endObjectProperty();
            // syncToken is sent only when present; there is no placeholder for an absent token.
            if(syncToken != null) {
            obj.startObjectProperty("syncToken");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(locale != null) {
            obj.startObjectProperty("locale");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), locale, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Parameterless "taskcloselist" call; returns false without reading a reply.
     */
    @Override
    public boolean closeList() {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskcloselist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            this.request.endCall(obj);
            return false;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Has fewer fields than update2: no description, taskListId, picture, clientOpId or
     * descriptor, and the command is "taskupdate". taskId is required and the other five arguments
     * are each skipped when null.
     */
    @Override
    public TaskBean update(MetaId taskId,String text,Date dueDate,List category,List assignee,IReminder reminder) throws FizApiModelDoesNotExistException,FizCategoryDoesNotExist,FizApiDistinctOccurenceIntersectException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskupdate", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(taskId == null) throw new FizApiCodecException("property taskId is null");
            obj.startObjectProperty("taskId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), taskId, obj, false, false, -1);
            obj.endObjectProperty();
            if(text != null) {
            obj.startObjectProperty("text");
            // text is optional here and, when present, passes 5000 like in the other create and
            // update commands.
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, obj, false, false, 5000);
            obj.endObjectProperty();
            }
            if(dueDate != null) {
            obj.startObjectProperty("dueDate");
            this.engine.encodeOneParam(GenerifiedClass.get(Date.class), dueDate, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(category != null) {
            obj.startObjectProperty("category");
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class,"E",null, null)}), category, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(assignee != null) {
            obj.startObjectProperty("assignee");
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null, null)}), assignee, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(reminder != null) {
            obj.startObjectProperty("reminder");
            this.engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Both filters are optional, so list(null, null) adds a "tasklist" call with no properties at
     * all. Here category is a single String, not a List.
     */
    @Override
    public List<? extends TaskBean> list(String category,MetaId listId) throws FizCategoryDoesNotExist {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("tasklist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(category != null) {
            obj.startObjectProperty("category");
            // Encoded as a plain String with -1, unlike the List-typed category of the create and
            // update commands.
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), category, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(listId != null) {
            obj.startObjectProperty("listId");
            this.engine.encodeOneParam(GenerifiedClass.get(MetaId.class), listId, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * Encoded exactly like createList, with the list written unnamed and the fifth flag true; only
     * the command name "taskupdatelist" differs.
     */
    @Override
    public ITaskList updateList(ITaskList list) throws FizMediaQuotaExceededException {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskupdatelist", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(list == null) throw new FizApiCodecException("property tasklist is null");
            this.engine.encodeOneParam(GenerifiedClass.get(ITaskList.class), list, obj, false, true, -1);
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * The command name is "tasksync", which does not follow the Java method name. Both syncToken
     * and date are optional, so the call may carry neither, either or both.
     */
    @Override
    public TaskSyncBean listforSync(String syncToken,Date date) {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("tasksync", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(syncToken != null) {
            // syncToken here passes -1 as the last argument, unlike the text fields of the create
            // and update commands.
            obj.startObjectProperty("syncToken");
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), syncToken, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(date != null) {
            obj.startObjectProperty("date");
            this.engine.encodeOneParam(GenerifiedClass.get(Date.class), date, obj, false, false, -1);
            obj.endObjectProperty();
            }
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

    /**
     * The smallest create command, "taskcreate": text is required and must be non-null before
     * anything is written. dueDate, category, assignee and reminder follow in that order, each
     * omitted when null.
     */
    @Override
    public TaskBean create(String text,Date dueDate,List category,List assignee,IReminder reminder) throws FizCategoryDoesNotExist {
        try {
            final PathKeyTrackerStreamableCommandDelegate obj = this.request.addCall("taskcreate", this.futuredMode); 
            DebugStreamableCommandDelegate.wrapThisStreamForDebug(this.request.getCodecConfiguration(), obj);
            // --- writes param declaration
            if(text == null) throw new FizApiCodecException("property text is null");
            obj.startObjectProperty("text");
            // The same 5000 as in create2 is passed for text, so both create commands encode it
            // alike.
            this.engine.encodeOneParam(GenerifiedClass.get(String.class), text, obj, false, false, 5000);
            obj.endObjectProperty();
            if(dueDate != null) {
            obj.startObjectProperty("dueDate");
            this.engine.encodeOneParam(GenerifiedClass.get(Date.class), dueDate, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(category != null) {
            obj.startObjectProperty("category");
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(String.class,"E",null, null)}), category, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(assignee != null) {
            obj.startObjectProperty("assignee");
            this.engine.encodeOneParam(GenerifiedClass.get(List.class, null, null, new GenerifiedClass[]{GenerifiedClass.get(Long.class,"E",null, null)}), assignee, obj, false, false, -1);
            obj.endObjectProperty();
            }
            if(reminder != null) {
            obj.startObjectProperty("reminder");
            this.engine.encodeOneParam(GenerifiedClass.get(IReminder.class), reminder, obj, false, false, -1);
            obj.endObjectProperty();
            }
            // endCall closes the call only once all present properties are written; null is
            // returned since the created TaskBean is not decoded here.
            this.request.endCall(obj);
            return null;
        } catch (IOException e) {
            throw new FizRuntimeException(e);
        } catch (FizApiCodecException e) {
            throw new FizRuntimeException(e);
        }
    }

}
