/*
 * Encodes calls on the album media API into a streamable request instead of running them. Each
 * method opens a named call on the shared request, writes its non-null arguments as named
 * properties through the engine, closes the call and returns null. The engine and request come
 * from the constructor and are used by every call, so calls are added to the request in the order
 * they are made. Checked IO and codec failures are rethrown as the unchecked FizRuntimeException.
 */
package com.dranero.fiz.core.codec.impl.streamable;

import com.dranero.fiz.api.common.PaginationRequest;
import com.dranero.fiz.api.media.IMediaAlbumAPi;
import com.dranero.fiz.api.media.MediaFilterFrontImage;
import com.dranero.fiz.api.media.MediaListBean;
import com.dranero.fiz.api.media.MediaQuota;
import com.dranero.fiz.api.wall.MoodEnum;
import com.dranero.fiz.core.FizRuntimeException;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.GenerifiedClass;

import java.io.IOException;
import java.util.List;

class IMediaAlbumAPiImplem implements IMediaAlbumAPi {
	private final boolean futuredMode = false;
	private final String apiname = "album";
	/**
	 * Request passed in at construction; each method appends one call to it.
	 */
	private StreamableRequest<?, ?, ?> request;

	private AbstractStreamableGeneratedEngine engine;
	IMediaAlbumAPiImplem(AbstractStreamableGeneratedEngine engine, StreamableRequest<?, ?, ?> request)
	{
		this.engine = engine;
		this.request = request;

	}
	/* (non-Javadoc)
	 * @see com.dranero.fiz.api.media.IMediaAlbumAPi#all(java.lang.Long, java.lang.Boolean, com.dranero.fiz.api.wall.MoodEnum, com.dranero.fiz.api.common.PaginationRequest)
	 */
	@Override
	public MediaListBean all(Long accountId, Boolean bestMoment, MoodEnum mood, PaginationRequest pg
	) {
try
{
		// Opens the call named albumall; the returned delegate receives this call's properties
		// until endCall.
		PathKeyTrackerStreamableCommandDelegate leafWritterDelegate = request.addCall("albumall", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), leafWritterDelegate);
		{
			// A null argument writes no property at all, so all(5L, null, null, pg) produces only
			// the accountId and pg properties.
			if(accountId != null)
			{
				leafWritterDelegate.startObjectProperty("accountId");
				engine.encodeOneParam(GenerifiedClass.get(Long.class), accountId, leafWritterDelegate, false, false, -1);
				leafWritterDelegate.endObjectProperty();
			}
		}
		{
			if(bestMoment != null)
			{
				leafWritterDelegate.startObjectProperty("bestMoment");
				engine.encodeOneParam(GenerifiedClass.get(Boolean.class), bestMoment, leafWritterDelegate, false, false, -1);
				leafWritterDelegate.endObjectProperty();
			}
		}
		{
			if(mood != null)
			{
				leafWritterDelegate.startObjectProperty("mood");
				engine.encodeOneParam(GenerifiedClass.get(MoodEnum.class), mood, leafWritterDelegate, false, false, -1);
				leafWritterDelegate.endObjectProperty();
			}
		}
		{
			if(pg != null)
			{
				leafWritterDelegate.startObjectProperty("pg");
				engine.encodeOneParam(GenerifiedClass.get(PaginationRequest.class), pg, leafWritterDelegate, false, false, -1);
				leafWritterDelegate.endObjectProperty();
			}
		}
		// Closes the call after its last property has been written.
		request.endCall(leafWritterDelegate);
// No result is decoded here; the method only records the call in the request and returns null.
return null;
}
catch(java.io.IOException ioException)
{
// Wraps the checked failure so the overriding method can keep a signature with no throws clause.
throw new FizRuntimeException(ioException);
}
catch(FizApiCodecException ioException)
{
throw new FizRuntimeException(ioException);
}
	}

	/* (non-Javadoc)
	 * @see com.dranero.fiz.api.media.IMediaAlbumAPi#getQuota()
	 */
	@Override
	public MediaQuota getQuota(
	) {
try
{
		// This call takes no arguments, so it is opened and closed with no properties between.
		PathKeyTrackerStreamableCommandDelegate leafWritterDelegate = request.addCall("albumquota", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), leafWritterDelegate);
		request.endCall(leafWritterDelegate);
return null;
}
catch(java.io.IOException ioException)
{
throw new FizRuntimeException(ioException);
}
catch(FizApiCodecException ioException)
{
throw new FizRuntimeException(ioException);
}
	}

	/* (non-Javadoc)
	 * @see com.dranero.fiz.api.media.IMediaAlbumAPi#getFrontImageByCreator()
	 */
	@Override
	public List<MediaFilterFrontImage> getFrontImageByCreator(
	) {
try
{
		PathKeyTrackerStreamableCommandDelegate leafWritterDelegate = request.addCall("albumfrontbycreator", false);
		DebugStreamableCommandDelegate.wrapThisStreamForDebug(request.getCodecConfiguration(), leafWritterDelegate);
		request.endCall(leafWritterDelegate);
return null;
}
catch(java.io.IOException ioException)
{
throw new FizRuntimeException(ioException);
}
catch(FizApiCodecException ioException)
{
throw new FizRuntimeException(ioException);
}
	}

}
