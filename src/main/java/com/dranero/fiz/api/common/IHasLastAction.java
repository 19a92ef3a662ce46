/*
 * Records the last user action on an object: its kind, the author's account id and the date. All
 * three setters are nullable and marked serverinput = false, the same flag that the comment list
 * and mood properties carry.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.util.Date;

@EncodableClass
public interface IHasLastAction {

    public UserActionEnum getLastAction();

    @Encodable(isNullable = true, serverinput = false)
    public void setLastAction(UserActionEnum lastAction);

    public Long getLastActionAuthor();

    @Encodable(isNullable = true, serverinput = false)
    public void setLastActionAuthor(Long lastActionAuthor);

    public Date getLastActionDate();

    @Encodable(isNullable = true, serverinput = false)
    public void setLastActionDate(Date lastActionDate);

}
