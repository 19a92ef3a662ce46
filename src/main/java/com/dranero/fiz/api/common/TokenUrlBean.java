/*
 * Pairs a link URI with an expiration date; the link setter is plain @Encodable while the date
 * setter is marked nullable, and both fields start null.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.annotation.Encodable;
import com.dranero.fiz.api.annotation.EncodableClass;

import java.net.URI;
import java.util.Date;

@EncodableClass
public class TokenUrlBean
{
    Date expirationDate;
    URI link;
    
    public URI getLink()
    {
    	return link;
    }

    @Encodable
    public void setLink(URI link)
    {
    	this.link=link;
    }
    
    public Date getExpirationDate()
    {
        return expirationDate;
    }

    @Encodable(isNullable = true)
    public void setExpirationDate(Date expirationDate)
    {
    	this.expirationDate = expirationDate;
    }
}
