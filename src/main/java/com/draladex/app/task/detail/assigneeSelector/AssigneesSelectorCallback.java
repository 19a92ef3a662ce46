/*
 * Lets the selector fragment report a tap on the deselect-everyone row.
 */
package com.draladex.app.task.detail.assigneeSelector;

public interface AssigneesSelectorCallback {

    void onDeselectAllAssigneesClick();
}
