/*
 * Identifies an object by a typed id that is either internal (a long owner id, with an optional
 * object id and optional meta content) or external (a free string). Its text form looks like
 * "wall/12_34". parseString splits the text on the last slash, maps the prefix to a
 * MetaIdTypeEnum, then parses the rest as up to three underscore-separated longs, or keeps it as a
 * string for external types; toString writes the same form back. Instances are immutable, equals
 * and hashCode cover all six fields, and ordering goes type, owner, object id, meta content, then
 * external. Static helpers pack longs into little-endian arrays of 3, 4 or 8 bytes and back.
 */
package com.dranero.fiz.api.common;

import com.dranero.fiz.api.FizApiInvalidParameterException;
import com.dranero.fiz.core.FizRuntimeException;

import java.io.Serializable;
import java.util.Objects;

public class MetaId implements Serializable, Comparable<MetaId>
{
    /**
     * Text form of $EMPTY: toString returns it, and parseString maps it back to the shared $EMPTY
     * instance.
     */
    private static final String EMPTY = "$empty";

    private static final long serialVersionUID = 4634848424848804708L;

    /**
     * Shared instance with every field null, so isEmpty is true for it; parseString returns it for
     * "$empty" and for blank strings.
     */
    public static final MetaId $EMPTY = new MetaId();
    private final MetaIdTypeEnum type;
    private final Long ownerId;
    private final Long objectId;
    private final Long metaContent;
    private final String external;
    /**
     * Holds the unrecognised prefix when parsing fell back to SOMETHING_ELSE, so toString can
     * write it back; null in every other case.
     */
    private final String typeWhenSomethingElse;

    /**
     * Used only to build $EMPTY.
     */
    private MetaId()
    {
        this.type = null;
        this.ownerId = null;
        this.objectId = null;
        this.metaContent = null;
        this.external = null;
        this.typeWhenSomethingElse = null;
    }

    /**
     * Sets every field as given, with no check; parseString builds all its results through it,
     * including SOMETHING_ELSE and external ids.
     */
    public MetaId(String typeWhenSomethingElse, MetaIdTypeEnum type, Long ownerId, Long objectId, Long metaContent, String external)
    {
        this.typeWhenSomethingElse = typeWhenSomethingElse;
        this.type = type;
        this.ownerId = ownerId;
        this.objectId = objectId;
        this.metaContent = metaContent;
        this.external = external;
    }

    /**
     * utile pour les metaId internal
     * @param type
     * @param ownerId
     */
    public MetaId(MetaIdTypeEnum type, Long ownerId)
    {
        this(type, ownerId, null);
    }

    /**
     * utile pour les metaId internal
     * @param type
     * @param ownerId
     * @param objectId
     */
    public MetaId(MetaIdTypeEnum type, Long ownerId, Long objectId)
    {
        this(type, ownerId, objectId, null);
    }

    /**
     * utile pour les metaId internal
     * @param type
     * @param ownerId
     * @param objectId
     * @param metaContent
     */
    public MetaId(MetaIdTypeEnum type, Long ownerId, Long objectId, Long metaContent)
    {
        this.typeWhenSomethingElse=null;
        this.type = type;
        this.ownerId = ownerId;
        this.objectId = objectId;
        this.metaContent = metaContent;
        this.external = null;

        // assertion
        {
            // Internal ids require an owner.
            if (ownerId == null)
            {
                throw new FizRuntimeException("ownerId cannot be null");
            }

            // As a result only the unchecked six-argument constructor can produce a SOMETHING_ELSE
            // id.
            if (type == MetaIdTypeEnum.SOMETHING_ELSE)
            {
                throw new FizRuntimeException("type cannot be SOMETHING_ELSE");
            }

            // le switch échoue sur un type null
            switch (type)
            {
                default:
                    break;
            }
        }
    }

    /**
     * utile pour les metaId external
     * @param type
     * @param external
     */
    public MetaId(MetaIdTypeEnum type, String external)
    {
        // Only types flagged external may carry a string, and a null type fails here with a
        // NullPointerException.
        if (type.external == false)
        {
            throw new FizRuntimeException("MetaId of type " + type + " cannot be built by string");
        }
        if (type == MetaIdTypeEnum.SOMETHING_ELSE)
        {
            throw new FizRuntimeException("type cannot be SOMETHING_ELSE");
        }

        this.typeWhenSomethingElse=null;
        this.type = type;
        this.ownerId = null;
        this.objectId = null;
        this.metaContent = null;
        this.external = external;
    }

    public MetaIdTypeEnum getType()
    {
        return type;
    }

    public Long getOwnerId()
    {
        return ownerId;
    }

    public Long getObjectId()
    {
        return objectId;
    }

    public Long getMetaContent()
    {
        return metaContent;
    }

    public String getExternal()
    {
        return external;
    }
    
    public String getTypeWhenSomethingElse()
    {
    	return typeWhenSomethingElse;
    }

    @Override
    public String toString()
    {
        // cas particulier du empty
        if (this.isEmpty()){
            return EMPTY;
        }
        else{
            StringBuilder sb = new StringBuilder();

            // The raw unrecognised prefix stands in place of the type name, so a SOMETHING_ELSE id
            // prints the way it was parsed.
            if(this.typeWhenSomethingElse != null){
                sb.append(this.typeWhenSomethingElse);
                sb.append('/');
            }
            else{
                // account is the type parseString assigns when there is no slash, so it is written
                // without a prefix: account with owner 12 prints "12" and parses back to account.
                if(this.type != null && this.type!=MetaIdTypeEnum.account)
                {
                    sb.append(this.type);
                    sb.append('/');
                }
            }

            // For internal ids the owner comes first, then object id and meta content, each
            // preceded by an underscore when present: wall, 12, 34 gives "wall/12_34".
            if (this.type.external)
            {
                // external
                sb.append(this.external);
            }
            else
            {
                // detail
                sb.append(this.ownerId);
                if (this.objectId != null)
                {
                    sb.append('_');
                    sb.append(this.objectId);
                }
                if (this.metaContent != null)
                {
                    sb.append('_');
                    sb.append(this.metaContent);
                }
            }
            return sb.toString();
        }
    }

    public boolean isEmpty(){
        return type == null &&  ownerId == null && objectId == null && metaContent == null && external == null;
    }
    
    @Override
    public int hashCode()
    {
        // Combines the same six fields that equals compares, so equal ids always hash alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((metaContent == null) ? 0 : metaContent.hashCode());
        result = prime * result + ((objectId == null) ? 0 : objectId.hashCode());
        result = prime * result + ((ownerId == null) ? 0 : ownerId.hashCode());
        result = prime * result + ((typeWhenSomethingElse == null) ? 0 : typeWhenSomethingElse.hashCode());
        result = prime * result + ((external == null) ? 0 : external.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj == null)
        {
            return false;
        }

        if (getClass() != obj.getClass())
        {
            return false;
        }

        // In each step below a null field matches only a null field on the other side.
        MetaId other = (MetaId) obj;

        if (type == null)
        {
            if (other.type != null)
            {
                return false;
            }
        }
        else if (!type.equals(other.type))
        {
            return false;
        }

        if (metaContent == null)
        {
            if (other.metaContent != null)
            {
                return false;
            }
        }
        else if (!metaContent.equals(other.metaContent))
        {
            return false;
        }

        if (objectId == null)
        {
            if (other.objectId != null)
            {
                return false;
            }
        }
        else if (!objectId.equals(other.objectId))
        {
            return false;
        }

        if (ownerId == null)
        {
            if (other.ownerId != null)
            {
                return false;
            }
        }
        else if (!ownerId.equals(other.ownerId))
        {
            return false;
        }
        
        if(typeWhenSomethingElse == null)
        {
        	if(other.typeWhenSomethingElse!= null)
        	{
        		return false;
        	}
        }
        else if(!typeWhenSomethingElse.equals(other.typeWhenSomethingElse))
        {
        	return false;
        }

        if (external == null)
        {
            if (other.external != null)
            {
                return false;
            }
        }
        else if (!external.equals(other.external))
        {
            return false;
        }
        
        return true;
    }

    /**
     * With suppressException true, an unknown type prefix becomes SOMETHING_ELSE instead of
     * throwing, but a detail that is not numeric still throws for internal types.
     */
    public static MetaId parse(String arg, boolean suppressException) throws FizApiInvalidParameterException
    {
        return parseString(arg, suppressException);
    }

    static MetaId parseString(final String metaIdString, final boolean suppressException) throws FizApiInvalidParameterException
    {
        if (metaIdString == null)
        {
            return null;
        }
        else if (EMPTY.equals(metaIdString))
        {
            return $EMPTY;
        }
        else
        {
            if (metaIdString.trim().length() == 0)
            {
                return $EMPTY;
            }

            // The type is everything before the last slash and the detail everything after it. A
            // slash at index 0 counts as no type, so "/12" is taken whole as the detail and fails
            // to parse as a number.
            int indexOfSlash = metaIdString.lastIndexOf('/');

            MetaIdTypeEnum type ;
            String typeWhenSomethingElse=null;

            String detail;

            if(indexOfSlash>0){
                String typeString = metaIdString.substring(0, indexOfSlash);
                try
                {
                    type = MetaIdTypeEnum.valueOf(typeString);
                }
                catch (IllegalArgumentException e){
                    // le type de MetaId n'est pas reconnu
                    if(suppressException==false){
                        throw new FizApiInvalidParameterException(e);
                    }
                    else
                    {
                        // Keeps the unknown prefix: "foo/12" gives SOMETHING_ELSE with prefix
                        // "foo" and owner 12, which toString prints as "foo/12" again.
                        type=MetaIdTypeEnum.SOMETHING_ELSE;
                        typeWhenSomethingElse=typeString;
                    }
                }

                detail = metaIdString.substring(indexOfSlash + 1);
            }
            else{
                // With no prefix the id is an account, matching toString, which leaves the account
                // prefix out: "12" gives account with owner 12.
                type=MetaIdTypeEnum.account;
                detail = metaIdString;
            }

            // External types keep the detail as one opaque string; SOMETHING_ELSE is not flagged
            // external, so its detail is parsed as numbers.
            if (type.external)
            {
                return new MetaId(typeWhenSomethingElse, type, null, null, null, detail);
            }
            else
            {
                // Tokens beyond the third are ignored, so "wall/1_2_3_4" gives owner 1, object 2
                // and meta content 3. An empty detail such as "wall/" splits into a single empty
                // token and fails to parse.
                String[] tokens = detail.split("_");

                try
                {
                    Long ownerId = null;
                    Long objectId = null;
                    Long metaContent = null;

                    if (tokens.length > 0)
                    {
                        ownerId = Long.parseLong(tokens[0]);
                    }

                    if (tokens.length > 1)
                    {
                        objectId = Long.parseLong(tokens[1]);
                    }

                    if (tokens.length > 2)
                    {
                        metaContent = Long.parseLong(tokens[2]);
                    }

                    return new MetaId(typeWhenSomethingElse, type, ownerId, objectId, metaContent, null);

                }
                catch (NumberFormatException e)
                {
                    // Number errors are reported whatever the value of suppressException.
                    throw new FizApiInvalidParameterException("invalide metaId : " + detail);
                }

            }
        }
    }

    @Override
    public int compareTo(MetaId o)
    {
        // A null argument goes through the o2 branch, so compareTo(null) returns 1 instead of
        // throwing.
        return compareStatic(this, o,false);
    }

    /**
     * Order is null first (unless throwNullPointerException), then type, then owner, then object
     * id, then metaContent (a missing owner, object id or metaContent first), then external string.
     */
    public static int compareStatic(MetaId o1, MetaId o2, boolean throwNullPointerException)
    {
        // When both are null, o1 is checked first, so the result is -1 and not 0.
        if (o1 == null)
        {
            if(throwNullPointerException)
            {
                throw new NullPointerException("o1 null");
            }
            else
            {
                return -1;
            }

        }

        if (o2 == null)
        {
            if(throwNullPointerException)
            {
                throw new NullPointerException("o2 null");
            }
            else
            {
                return 1;
            }

        }

        if (o1.equals(o2))
        {
            return 0;
        }

        // Types compare by declaration order in MetaIdTypeEnum. If either type is null this step
        // is skipped and the fields below decide.
        if (o1.getType() != null && o2.getType() != null && !o1.getType().equals(o2.getType()))
        {
            Objects.requireNonNull(o1.getType(),"cannot compare metaId with type null");

            return o1.getType().compareTo(o2.getType());
        }

        if (!Objects.equals(o1.getOwnerId(), o2.getOwnerId()))
        {
            if (o1.getOwnerId() == null || o2.getOwnerId() == null)
            {
                return o1.getOwnerId() == null ? -1 : 1;
            }
            return o1.getOwnerId().compareTo(o2.getOwnerId());
        }

        if (!Objects.equals(o1.getObjectId(), o2.getObjectId()))
        {
            if (o1.getObjectId() == null || o2.getObjectId() == null)
            {
                return o1.getObjectId() == null ? -1 : 1;
            }
            return o1.getObjectId().compareTo(o2.getObjectId());
        }

        if (!Objects.equals(o1.getMetaContent(), o2.getMetaContent()))
        {
            if (o1.getMetaContent() == null || o2.getMetaContent() == null)
            {
                return o1.getMetaContent() == null ? -1 : 1;
            }
            return o1.getMetaContent().compareTo(o2.getMetaContent());
        }

        // When either external string is null, ids that reached this point compare as 0, for
        // example two ids that differ only in typeWhenSomethingElse.
        if (o1.getExternal() != null && o2.getExternal() != null)
        {
            return o1.getExternal().compareTo(o2.getExternal());
        }

        return 0;
    }

    /**
     * Writes the value as four little-endian bytes, lowest first: 258 gives {2, 1, 0, 0} and -1
     * gives four 0xFF bytes. The accepted range is ±2,000,000,000, narrower than int, and null is
     * encoded as 0.
     */
    static byte[] convertLongToBytes4(Long l)
    {
        // si pas d'id, on le considere comme 0
        if (l == null)
        {
            l = 0L;
        }

        if (l > (2 * 1000 * 1000 * 1000))
        {
            throw new FizRuntimeException("cannot convert metaId with long compatibility 4, l is too high: " + l);
        }

        if (l < (-2 * 1000 * 1000 * 1000))
        {
            throw new FizRuntimeException("cannot convert metaId with long compatibility 4, l is too low: " + l);
        }

        int i = l.intValue();
        byte[] b = new byte[4];
        b[0] = (byte) (i);
        b[1] = (byte) (i >> 8);
        b[2] = (byte) (i >> 16);
        b[3] = (byte) (i >> 24);

        return b;
    }

    /**
     * Needs at least four bytes. It rebuilds an int, lowest byte at index 0, before widening, so
     * four 0xFF bytes return -1 rather than 4294967295.
     */
    static long convertBytes4ToLong(byte b[])
    {
        // calcul sur un int pour conserver le signe
        int res = 0;

        res = b[3] & 0xff;
        res = (res << 8) | (b[2] & 0xff);
        res = (res << 8) | (b[1] & 0xff);
        res = (res << 8) | (b[0] & 0xff);

        return res;
    }

    /**
     * Keeps the three low bytes of the four-byte form. The range 0 to 16,000,000 fits in 24 bits
     * (max 16,777,215), so the dropped byte is always zero. For example 70000 is 0x011170 and
     * gives {0x70, 0x11, 0x01}.
     */
    static byte[] convertLongToBytes3(long l)
    {
        if (l > (16 * 1000 * 1000))
        {
            throw new FizRuntimeException("cannot convert metaId with long compatibility 3, l is too high: " + l);
        }

        if (l < 0)
        {
            throw new FizRuntimeException("cannot convert metaId with long compatibility 3, l is too low: " + l);
        }

        byte[] b4 = convertLongToBytes4(l);
        byte[] b = new byte[3];
        b[0] = b4[0];
        b[1] = b4[1];
        b[2] = b4[2];
        return b;
    }

    /**
     * Reads only the first three bytes of b and pads a zero high byte, so the result always lies
     * between 0 and 16,777,215.
     */
    static long convertBytes3ToLong(byte b[])
    {
        byte[] b4 = new byte[4];

        b4[0] = b[0];
        b4[1] = b[1];
        b4[2] = b[2];
        b4[3] = 0;

        return convertBytes4ToLong(b4);
    }

    /**
     * Reverses convertLongToBytes8. Each byte is masked with 0xff so a negative byte does not
     * spread its sign bits over the higher ones.
     */
    static long convertBytes8ToLong(byte b[])
    {
        long res = 0;

        res = b[7] & 0xff;
        res = (res << 8) | (b[6] & 0xff);
        res = (res << 8) | (b[5] & 0xff);
        res = (res << 8) | (b[4] & 0xff);
        res = (res << 8) | (b[3] & 0xff);
        res = (res << 8) | (b[2] & 0xff);
        res = (res << 8) | (b[1] & 0xff);
        res = (res << 8) | (b[0] & 0xff);

        return res;
    }

    /**
     * Covers the full long range with no check, putting the lowest byte at index 0.
     */
    static byte[] convertLongToBytes8(long value)
    {
        byte[] buff = new byte[8];
        buff[0] = (byte) value;
        buff[1] = (byte) (value >> 8);
        buff[2] = (byte) (value >> 16);
        buff[3] = (byte) (value >> 24);
        buff[4] = (byte) (value >> 32);
        buff[5] = (byte) (value >> 40);
        buff[6] = (byte) (value >> 48);
        buff[7] = (byte) (value >> 56);
        return buff;
    }

}
