package com.draladex.backend.cache;

import com.dranero.fiz.api.im.IIMMessage;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Serializable, so a sorted collection that holds this comparator can be serialized too.
 */
public class IIMMessageComparator implements Serializable, Comparator<IIMMessage>
{

	private static final long	serialVersionUID	= -1547787882834071058L;

	@Override
	public int compare(IIMMessage first, IIMMessage second)
	{
		// order by creation date, then by object id when dates are equal
		int res = first.getCreationDate().compareTo(second.getCreationDate());
		if (res == 0)
		{
			// Without this tie-break, a TreeSet would treat two messages with equal dates as one
			// and drop one of them.
			res = first.getMetaId().getObjectId().compareTo(second.getMetaId().getObjectId());
		}
		return res;
	}

}
