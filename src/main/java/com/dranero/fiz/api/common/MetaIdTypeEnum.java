/*
 * Lists the kinds of object a MetaId can point to, and marks which of them carry an external
 * string instead of numeric ids. MetaId writes and parses the constant name as its prefix.
 * Declaration order is read both by fromOrdinal and by MetaId.compareStatic, which sorts ids by
 * type ordinal, so inserting a constant in the middle changes existing ordinals and sort order.
 */
package com.dranero.fiz.api.common;

import java.security.InvalidParameterException;

public enum MetaIdTypeEnum
{
    // L'ordre est important. Il ne peut évoluer qu'à la fin.
    account,
    wall,
    wallComment,
    thread,
    message,
    
    profile,
    profileDevice,
    profileAddress,
    
    family,
    
    event,
    eventComment,
    
    place,
    @Deprecated
    placeTip,
    
    contact,
    contactDevice,
    contactAddress,
    contactComment,
    
    task,
    taskComment,
    
    media,
    mediaAlbum,
    
    settings,

    @Deprecated
    locationSubscription,
    @Deprecated
    locationPublication,
    location,
    locationDevice,

	credit,

    @Deprecated
    threadUsers,
    mediaComment,
    
    invitation,
    
    imThread,
    
    familymember,
    
    placeGeofencing,

    profileFamily,
    
    itemTracker,

    settingsFamily,
    
    locationAuthorization,

    icalEvent,

    extCalendar,

    extCalendarGoogle,

    calendar,

    googleEvent,

    taskList,

    taskListComment,
    
    googleCredential,
    
    pushMessage,

    calendarTask,

    outlookCredential,

    oulookEvent,

    extCalendarOutlook,

    dish,
    recipe,

    meal,
    calendarMealPlanner,

    recipeIngredient,

    calendarFolder,
    color,
    category,

    calendarTimetable,

    // types dont le détail est une chaîne externe
    externalRecipeProvider(true),

    externalRecipe(true),

    // type d'un metaId dont le type n'est pas reconnu (voir typeWhenSomethingElse)
    SOMETHING_ELSE
    ;

    /**
     * True only for externalRecipeProvider and externalRecipe and false for all others,
     * SOMETHING_ELSE included; MetaId reads it to choose between a string detail and numeric ids.
     */
    public final boolean external;
    
    /**
     * Every constant declared with this constructor is flagged external.
     */
    MetaIdTypeEnum(boolean external){
        this.external = true;
    }
    
    MetaIdTypeEnum(){
        this.external = false;
    }

    /**
     * Déduit le MetaIdTypeEnum associé à l'ordinal
     *
     * @param ordinal
     * @return le MetaIdTypeEnum recherché
     */
    public static MetaIdTypeEnum fromOrdinal(int ordinal) {
        // Turns an out-of-range ordinal, such as -1 or values().length, into an
        // IndexOutOfBoundsException with its own message.
        if ((ordinal < 0) || (ordinal >= values().length)) {
            throw new IndexOutOfBoundsException("Invalid ordinal");
        }
        return values()[ordinal];
    }

    public static void check(MetaId metaId,MetaIdTypeEnum type)
    {
        // Compares by identity: a null metaId throws NullPointerException, and a metaId with a
        // null type fails unless type is null too.
        if(metaId.getType()!=type)
        {
            throw new InvalidParameterException("id must be of type "+type+" and not : "+metaId.getType());
        }
    }
}
