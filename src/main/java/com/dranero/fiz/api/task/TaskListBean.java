/*
 * Holds one task list as a mutable bean behind ITaskList: identity and ownership ids, name, rights
 * and sharing, display settings such as emoji, color, task sorting and hiding of completed tasks,
 * task counts, moods and comments, and attached pictures, files and media. Each accessor reads or
 * writes a single field, with no validation or copying, so collections and arrays passed in or
 * handed out stay shared with the caller. The two Boolean setters for the primitive flags are the
 * only ones that transform input, turning null into false.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.annotation.Generator;
import com.dranero.fiz.api.common.FizRightBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.common.UserActionEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.wall.MoodEnum;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Equality is identity because equals and hashCode are not overridden: two beans carrying the same
 * metaId are still distinct elements in a HashSet or distinct keys in a HashMap.
 */
@EncodableClass(useForDynamicEncoding = ITaskList.class)
public class TaskListBean implements ITaskList
{
    /**
     * Keep this constant unchanged if instances are Java-serialized, since a different value makes
     * streams written with the old one fail to deserialize with InvalidClassException.
     */
    private static final long                     serialVersionUID = 7911385671003964652L;

    private String                                clientOpId;
    private MetaId                                metaId;
    private Long                                  accountId;
    private String                                name;
    private FizRightBean                          rights;
    private Boolean                               sharedToAll;
    /**
     * Null and an empty set are both possible and not normalized into each other; the setter
     * stores the caller's set itself.
     */
    private Set<Long>                             sharedMemberIds;
    private Date                                  modifDate;

    private UserActionEnum                        lastAction;
    private Date                                  lastActionDate;
    private Long                                  lastActionAuthor;
    /**
     * Starts as an empty HashMap, so a new bean never returns null here, but setMoodMap(null)
     * makes getMoodMap return null; each key maps to its own set of moods, and nothing here stops
     * that set from being empty.
     */
    private Map<Long, Set<MoodEnum>>              moodMap          = new HashMap<Long, Set<MoodEnum>>();
    /**
     * Primitive, unlike the Boolean fields above, so it is false until set and can never hold
     * null; the explicit initializer matches the default.
     */
    private boolean                               bestMoment       = false;
    private boolean                               moodStarShortcut;
    /**
     * A TreeSet without a comparator uses natural ordering, so added comments must be Comparable
     * or add throws ClassCastException, and two comments that compare as 0 are kept once. The
     * wildcard type stops callers of getComments from adding anything but null without a cast.
     */
    private SortedSet<? extends IComment>         comments         = new TreeSet<IComment>();

    private Long                                  systemId;
    private MetaId                                familyId;
    private String                                emoji;
    private TaskSortingEnum                       taskSorting;
    /**
     * Boxed, so null is a third state distinct from false; test it with Boolean.TRUE.equals rather
     * than unboxing, which throws NullPointerException on null.
     */
    private Boolean                               completedHidden;

    /**
     * Stored independently of totalTaskNumber below; nothing in this class keeps remaining within
     * total, and both stay null until set.
     */
    private Integer                               remainingTaskNumber;
    private Integer                               totalTaskNumber;
    private TaskListTypeEnum                      taskListType;

    private Long                                  sortingIndex;

    private Long                                  suggestedId;
    private String                                description;
    /**
     * The URI and FizFile arrays are held by reference, so writing into an array after setting or
     * getting it changes what this bean holds.
     */
    private URI[]                                 pictureURIs;
    private FizFile[]                             inputFile;
    private List<? extends IMedia>                medias;

    private Date                                  creationDate;
    private String                                color;
    /**
     * Primitive, defaulting to false; getEditable returns it unboxed, unlike the Boolean-returning
     * getters for the other flags.
     */
    private boolean editable;

    @Override
    public MetaId getMetaId()
    {
        return metaId;
    }

    @Override
    public void setMetaId(MetaId metaId)
    {
        this.metaId = metaId;
    }

    @Override
    public Long getAccountId()
    {
        return accountId;
    }

    @Override
    public void setAccountId(Long accountId)
    {
        this.accountId = accountId;
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public FizRightBean getRights()
    {
        return rights;
    }

    @Override
    @Generator(value = "com.dranero.fiz.apiimpl.common.FizRightGenerator")
    public void setRights(FizRightBean rights)
    {
        this.rights = rights;
    }

    @Override
    public Boolean isSharedToAll()
    {
        return sharedToAll;
    }

    @Override
    public void setSharedToAll(Boolean sharedToAll)
    {
        this.sharedToAll = sharedToAll;
    }

    @Override
    public Set<Long> getSharedMemberIds()
    {
        // Returns the stored set itself, not a copy; adding or removing ids through it changes
        // this bean.
        return sharedMemberIds;
    }

    @Override
    public void setSharedMemberIds(Set<Long> sharedMemberIds)
    {
        this.sharedMemberIds = sharedMemberIds;
    }

    @Override
    public Long getSystemId()
    {
        return systemId;
    }

    @Override
    public void setSystemId(Long systemId)
    {
        this.systemId = systemId;
    }

    public Date getModifDate()
    {
        return modifDate;
    }

    public void setModifDate(Date modifDate)
    {
        this.modifDate = modifDate;
    }

    @Override
    public MetaId getFamilyId()
    {
        return familyId;
    }

    @Override
    public void setFamilyId(MetaId familyId)
    {
        this.familyId = familyId;
    }

    @Override
    public Boolean isMoodStarShortcut()
    {
        // Autoboxes the primitive, so despite the Boolean return type this never returns null; a
        // stored null has already become false.
        return moodStarShortcut;
    }

    /**
     * null stores false, because the field is primitive.
     */
    @Override
    public void setMoodStarShortcut(Boolean b)
    {
        this.moodStarShortcut = Boolean.TRUE.equals(b);
    }

    @Override
    public UserActionEnum getLastAction()
    {
        return lastAction;
    }

    @Override
    public void setLastAction(UserActionEnum lastAction)
    {
        this.lastAction = lastAction;
    }

    @Override
    public Date getLastActionDate()
    {
        return lastActionDate;
    }

    @Override
    public void setLastActionDate(Date lastActionDate)
    {
        this.lastActionDate = lastActionDate;
    }

    @Override
    public Long getLastActionAuthor()
    {
        return lastActionAuthor;
    }

    @Override
    public void setLastActionAuthor(Long lastActionAuthor)
    {
        this.lastActionAuthor = lastActionAuthor;
    }

    @Override
    public String getClientOpId()
    {
        return clientOpId;
    }

    @Override
    public void setClientOpId(String clientOpId)
    {
        this.clientOpId = clientOpId;
    }

    @Override
    public SortedSet<? extends IComment> getComments()
    {
        return comments;
    }

    @Override
    public void setComments(SortedSet<? extends IComment> comments)
    {
        this.comments = comments;
    }

    @Override
    public Map<Long, Set<MoodEnum>> getMoodMap()
    {
        // Returns the live map; callers that put moods through it edit this bean directly.
        return moodMap;
    }

    @Override
    public void setMoodMap(Map<Long, Set<MoodEnum>> moodMap)
    {
        this.moodMap = moodMap;
    }

    @Override
    public Boolean getBestMoment()
    {
        // Never null for the same reason as isMoodStarShortcut: the primitive is boxed on return.
        return bestMoment;
    }

    /**
     * null stores false, because the field is primitive.
     */
    @Override
    public void setBestMoment(Boolean b)
    {
        this.bestMoment = Boolean.TRUE.equals(b);
    }

    @Override
    public String getEmoji()
    {
        return emoji;
    }

    @Override
    public void setEmoji(String emoji)
    {
        this.emoji = emoji;
    }

    @Override
    public Integer getRemainingTaskNumber()
    {
        return remainingTaskNumber;
    }

    @Override
    public void setRemainingTaskNumber(Integer remainingTaskNumber)
    {
        this.remainingTaskNumber = remainingTaskNumber;
    }

    @Override
    public Integer getTotalTaskNumber()
    {
        return totalTaskNumber;
    }

    @Override
    public void setTotalTaskNumber(Integer totalTaskNumber)
    {
        this.totalTaskNumber = totalTaskNumber;
    }

    @Override
    public Long getSuggestedId()
    {
        return suggestedId;
    }

    @Override
    public String getDescription()
    {
        return description;
    }

    @Override
    public void setDescription(String description)
    {
        this.description = description;
    }

    @Override
    public void setSuggestedId(Long suggestedId)
    {
        this.suggestedId = suggestedId;
    }

    @Override
    public URI[] getPictureURIs()
    {
        return pictureURIs;
    }

    @Override
    public void setPictureURIs(URI[] pictureURIs)
    {
        this.pictureURIs = pictureURIs;
    }

    @Override
    public List<? extends IMedia> getMedias()
    {
        return medias;
    }

    @Override
    public void setMedias(List<? extends IMedia> medias)
    {
        this.medias = medias;
    }

    @Override
    public FizFile[] getInputFile()
    {
        return inputFile;
    }

    @Override
    public void setInputFile(FizFile[] inputFile)
    {
        this.inputFile = inputFile;
    }

    @Override
    public String getColor()
    {
        return color;
    }

    @Override
    public void setColor(String color)
    {
        this.color = color;
    }

    @Override
    public Date getCreationDate()
    {
        return creationDate;
    }

    @Override
    public void setCreationDate(Date creationDate)
    {
        this.creationDate = creationDate;
    }

    @Override
    public Boolean isCompletedHidden()
    {
        return completedHidden;
    }

    @Override
    public void setCompletedHidden(Boolean completedHidden)
    {
        this.completedHidden = completedHidden;
    }

    @Override
    public TaskSortingEnum getTaskSorting()
    {
        return taskSorting;
    }

    @Override
    public void setTaskSorting(TaskSortingEnum taskSorting)
    {
        this.taskSorting = taskSorting;
    }

    public boolean getEditable()
    {
        return editable;
    }
    
    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }
    
    @Override
    public TaskListTypeEnum getTaskListType()
    {
        return this.taskListType;
    }
    
    @Override
    public void setTaskListType(TaskListTypeEnum taskListType)
    {
        this.taskListType = taskListType;
    }
    
    @Override
    public Long getSortingIndex()
    {
        return sortingIndex;
    }
    
    @Override
    public void setSortingIndex(Long sortingIndex)
    {
        this.sortingIndex = sortingIndex;
    }
    
    @Override
    public String toString()
    {
        // Prints only part of the state: taskSorting, completedHidden, the task counts,
        // taskListType, suggestedId, description, pictures, files, medias, creationDate, color and
        // editable are left out. Collections print through their own toString, so a bean with many
        // comments or moods yields a long string.
        return "TaskListBean [metaId=" + metaId + ", accountId=" + accountId + ", name=" + name + ", rights=" + rights + ", sharedToAll=" + sharedToAll + ", sharedMemberIds=" + sharedMemberIds + ", modifDate=" + modifDate + ", familyId=" + familyId + ", moodMap=" + moodMap + ", bestMoment=" + bestMoment + ", moodStarShortcut=" + moodStarShortcut + ", lastAction=" + lastAction + ", lastActionDate=" + lastActionDate + ", lastActionAuthor=" + lastActionAuthor + ", clientOpId=" + clientOpId + ", comments=" + comments + ", systemId=" + systemId + ", emoji=" + emoji + ", sortingIndex=" + sortingIndex
                        + "]";
    }
    
}
