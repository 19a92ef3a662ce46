/*
 * Pairs each task sorting with a short stored code, a forward base sorting and a reverse flag;
 * fromDbVal decodes codes, and with the fields as built, create(s.getMainSorting(), s.isReverse())
 * gives back s for each constant except SOMETHING_ELSE.
 */
package com.dranero.fiz.api.task;

import com.dranero.fiz.core.FizRuntimeException;

public enum TaskSortingEnum
{
    custom(null, null, false), //
    alphabetical("a", null, false), //
    alphabeticalReverse("A", alphabetical, true), //
    duedate("d", null, false), //
    duedateReverse("D", duedate, true), //
    creationdate("c", null, false), //
    creationdateReverse("C", creationdate, true), //
    byrecipe("r", null, false), //
    byrecipeReverse("R", byrecipe, true), //
    SOMETHING_ELSE(null, null, false);

    private String dbVal;
    private TaskSortingEnum mainSorting;
    private boolean reverse;

    TaskSortingEnum(String dbVal, TaskSortingEnum mainSorting, boolean reverse)
    {
        this.dbVal = dbVal;
        // Forward sortings, custom and SOMETHING_ELSE become their own main sorting; a reverse
        // constant points at the forward one declared above it.
        if (mainSorting == null)
            this.mainSorting = this;
        else
            this.mainSorting = mainSorting;
        this.reverse = reverse;
    }

    public static TaskSortingEnum fromDbVal(String dbVal)
    {
        for (TaskSortingEnum sort : values())
        {
            // Reference test: for a null dbVal it returns custom, the first constant without a
            // code; other codes are matched by content and case, e.g. "D" gives duedateReverse.
            if (sort != SOMETHING_ELSE && sort.getDbVal() == dbVal)
                return sort;
            if (sort.getDbVal() != null && sort.getDbVal().equals(dbVal))
                return sort;
        }
        // fallback on the default valueOf
        return TaskSortingEnum.valueOf(dbVal);
    }

    public String getDbVal()
    {
        return dbVal;
    }

    public TaskSortingEnum getMainSorting()
    {
        return mainSorting;
    }

    public void setMainSorting(TaskSortingEnum mainSorting)
    {
        this.mainSorting = mainSorting;
    }

    public boolean isReverse()
    {
        return reverse;
    }

    public void setReverse(boolean reverse)
    {
        this.reverse = reverse;
    }

    public static TaskSortingEnum create(TaskSortingEnum mainSorting, boolean reverse)
    {
        // Switching on null throws NullPointerException; custom ignores reverse, and a reverse
        // constant or SOMETHING_ELSE as base throws.
        switch (mainSorting)
        {
        case custom:
            return custom;
        case alphabetical:
            return reverse ? alphabeticalReverse : alphabetical;
        case duedate:
            return reverse ? duedateReverse : duedate;
        case creationdate:
            return reverse ? creationdateReverse : creationdate;
        case byrecipe:
            return reverse ? byrecipeReverse : byrecipe;
        default:
            throw new FizRuntimeException("only non reverse sorting can be mainsorting");
        }
    }

}
