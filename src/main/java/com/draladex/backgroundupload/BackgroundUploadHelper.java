/*
 * Runs media-backed posting operations in the background. Public methods such as contactCreate or
 * mediaSend pack their arguments into a Bundle and start PostMediaService with an intent. upload
 * reads those parameters back and turns the media into FizFile objects whose streams report bytes
 * read to a ProgressInfoImpl. It sends each FizApi request through executeWithGenericCallback,
 * which blocks until the request completes, records SUCCESS, FAIL and a fail reason on the
 * UploadInfo, and on the last step refreshes cached data and broadcasts a reload. The single
 * shared instance also holds the current UploadStatus and notifies registered MediaUploadListeners
 * on the UI thread.
 */
package com.draladex.backgroundupload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.draladex.DralaDexApplication;
import com.draladex.app.common.data.DataActivity;
import com.draladex.app.postmedia.MediaUploadListener;
import com.draladex.app.postmedia.PostMediaService;
import com.draladex.backend.cache.ApiClientRequestFactory;
import com.draladex.backend.cache.CacheControl;
import com.draladex.backend.cache.CacheRequest;
import com.draladex.backend.cache.DataAccess;
import com.draladex.backend.cache.DataAccessFactory;
import com.draladex.multifamily.MultiFamilyManager;
import com.draladex.sync.SyncAdapter;
import com.draladex.util.CollectionUtil;
import com.draladex.util.exception.ExceptionUtil;
import com.draladex.util.handler.HandlerUtil;
import com.draladex.util.io.CountingInputStream;
import com.draladex.util.log.Log;
import com.draladex.util.media.Media;
import com.draladex.util.media.MediaType;
import com.dranero.fiz.api.account.FamilyRoleTypeEnum;
import com.dranero.fiz.api.account.IAccountApiFutured;
import com.dranero.fiz.api.account.IExtendedFamily;
import com.dranero.fiz.api.addressbook.IAddress;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.addressbook.IContactApiFutured;
import com.dranero.fiz.api.addressbook.IDevice;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.EventInputBean;
import com.dranero.fiz.api.event.IEventApiFutured;
import com.dranero.fiz.api.event.RecurrencyActionOptionEnum;
import com.dranero.fiz.api.im.IIMApiFutured;
import com.dranero.fiz.api.im.IMMessageTypeEnum;
import com.dranero.fiz.api.media.FizFile;
import com.dranero.fiz.api.media.FizMediaQuotaExceededException;
import com.dranero.fiz.api.place.ILocationApiFutured;
import com.dranero.fiz.api.place.LocationMoveTypeEnum;
import com.dranero.fiz.api.place.PlaceTypeEnum;
import com.dranero.fiz.api.wall.IWallMessageApiFutured;
import com.dranero.fiz.core.codec.FizApiCodecException;
import com.dranero.fiz.core.codec.IApiClientRequest;
import com.dranero.fiz.core.future.IFutureCallback;
import com.dranero.fiz.core.future.IListenableFuture;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class BackgroundUploadHelper {
    
    /**
     * Created eagerly when the class loads, and get returns it, so every caller shares the same
     * listener set and current upload status.
     */
    private static final BackgroundUploadHelper INSTANCE = new BackgroundUploadHelper();
    
    /**
     * Application context read once in the constructor. It is used to start the service, request
     * calendar sync and send reload broadcasts, none of which need an activity.
     */
    private final Context mContext;
    
    /**
     * Listeners notified by setCurrentUploadStatus. Because it is a set, adding the same listener
     * twice registers it only once. The notifying loop iterates it on the UI thread.
     */
    private final HashSet<MediaUploadListener> mMediaUploadListenerSet = new HashSet<MediaUploadListener>(1);
    
    /**
     * Last value passed to setCurrentUploadStatus, or null before the first call.
     */
    private UploadStatus mCurrentUploadStatus;
    
    public static BackgroundUploadHelper get() {
        return INSTANCE;
    }
    
    private BackgroundUploadHelper() {
        mContext = DralaDexApplication.getApplication();
    }
    
    /**
     * Chooses the upload type from the number and kinds of media. The list must hold at least one
     * element, because the single-media branch calls get(0), which throws on an empty list.
     */
    public UploadInfo createUploadInfo(List<Media> mediaList, int notificationId) {
        if (mediaList.size() > 1) {
            // check if photo and gifs are mixed with videos
            boolean isMultiplePhotoWithGif = true;
            // Stops at the first media that is neither IMAGE nor GIF. For example, [IMAGE, GIF]
            // keeps the flag true and gives MULTIPLE_PHOTO, while [IMAGE, VIDEO] clears it and
            // gives MULTIPLE.
            for (Media m : mediaList) {
                if (m.getType() != MediaType.IMAGE && m.getType() != MediaType.GIF) {
                    isMultiplePhotoWithGif = false;
                    break;
                }
            }
            
            if (isMultiplePhotoWithGif) {
                return new UploadInfoImpl2(UploadInfo.UploadType.MULTIPLE_PHOTO, mediaList, notificationId);
            } else {
                return new UploadInfoImpl2(UploadInfo.UploadType.MULTIPLE, mediaList, notificationId);
            }
        } else {
            // With exactly one media, only VIDEO gives SINGLE_VIDEO; every other type, including
            // GIF, falls through to SINGLE_PHOTO.
            if (mediaList.get(0).getType() == MediaType.VIDEO) {
                return new UploadInfoImpl2(UploadInfo.UploadType.SINGLE_VIDEO, mediaList, notificationId);
            } else {
                // photo or gif
                return new UploadInfoImpl2(UploadInfo.UploadType.SINGLE_PHOTO, mediaList, notificationId);
            }
        }
    }
    
    /**
     * Performs the upload synchronously on the calling thread. It returns after the last request
     * has completed or after the first failure, leaving the outcome in the UploadInfo status and
     * fail reason.
     */
    public void upload(UploadInfo uploadInfo){
        // The cast requires an UploadInfo built by createUploadInfo; any other implementation
        // throws ClassCastException here.
        final UploadInfoImpl2 lUploadInfoImpl = (UploadInfoImpl2) uploadInfo;
        final ProgressInfoImpl lProgressInfo;
        Bundle parameters;
        List<Media> mediaList;
        FizFile[] files;
        
        parameters = lUploadInfoImpl.getParameters();
        mediaList = uploadInfo.getMediaList();
        Media lFirstMedia = mediaList.get(0);
        // One step whose total size is the first media's length. The MEDIA_PUBLISH_MULTIPLE case
        // replaces this progress info with one that covers every media.
        lProgressInfo = new ProgressInfoImpl(1, lFirstMedia.getFileLength());
        lUploadInfoImpl.setProgressInfo(lProgressInfo);
        
        // Converted before the status becomes UPLOADING, so a missing local file or a malformed
        // URL ends the upload as FAIL without any request being built.
        final FizFile lFizFile = getFizFile(lFirstMedia, lUploadInfoImpl, lProgressInfo);
        if (lFizFile == null) {
            // error already handled
            return;
        }
        files= new FizFile[]{ lFizFile };
        lUploadInfoImpl.setStatus(UploadInfo.Status.UPLOADING);
        IApiClientRequest request;
        
        // The operation read here selects the API call. The parameter keys read in each case match
        // those written by the public methods that start the service.
        final PostMediaService.Operation operation = (PostMediaService.Operation) parameters.getSerializable(PostMediaService.EXTRA_OPERATION);
        switch (operation) {
        case CONTACT_UPDATE: {
            IContact contact = (IContact) parameters.getSerializable("contact");
	        request = ApiClientRequestFactory.newRequest();
	        request.getStub(IContactApiFutured.class).update(contact,files);
	        executeWithGenericCallback(request, lUploadInfoImpl, operation, true);
	        break;
        }
        case CONTACT_CREATE: {
            IContact contact = (IContact) parameters.getSerializable("contact");
	        // Each address is sent as its formatted geocoded string, paired by index with
	        // PlaceTypeEnum.UNKNOWN, so both lists always have the same length.
	        Collection<? extends IAddress> addresses = contact.getAddresses();
	        List<String> addressesInput = new ArrayList<String>(addresses.size());
	        List<PlaceTypeEnum> addressesPlaceTypes = new ArrayList<PlaceTypeEnum>(addresses.size());
	        for (IAddress addr: addresses) {
	        	addressesInput.add(addr.getGeocodedAddress().getFormattedAddress());
	        	addressesPlaceTypes.add(PlaceTypeEnum.UNKNOWN);
	        }
	        
            Collection<? extends IDevice> devices = contact.getDevices();
	        // Devices are converted to an array sized to the collection, as the create2 stub
	        // expects.
	        IDevice[] devicesInput = devices.toArray(new IDevice[devices.size()]);
	        
	        request = ApiClientRequestFactory.newRequest();
	        request.getStub(IContactApiFutured.class).create2(contact.getFirstName(), contact.getLastName(), contact.getFunction(), contact.getGender(), contact.getBirthDate(),
	        		contact.getNote(), files, devicesInput, addressesInput, addressesPlaceTypes);
	        executeWithGenericCallback(request, lUploadInfoImpl, operation, true);
	        break;
        }
        case MEMBER_UPDATE: {
            // Bundle.getLong returns 0 when the key is absent. The value is boxed into a Long, so
            // it is never null here.
            Long accountId = parameters.getLong("accountId");
            FamilyRoleTypeEnum role = (FamilyRoleTypeEnum) parameters.getSerializable("role");
            String customFamilyRole = parameters.getString("customFamilyRole");
            String mobile = parameters.getString("mobile");
            String email = parameters.getString("email");
            Date birthday = (Date) parameters.getSerializable("birthday");
            String customFirstName = parameters.getString("customFirstName");
            request = ApiClientRequestFactory.newRequest();
            // Only the role, contact fields, custom first name and picture are passed. The
            // remaining profile arguments are null.
            request.getStub(IAccountApiFutured.class).setProfile(accountId, null, null,
                    null, role, customFamilyRole, mobile, email, birthday, null, null, null, null, null, null, null, customFirstName, lFizFile);
            executeWithGenericCallback(request, lUploadInfoImpl, operation, true);
	        break;
        }
        case MESSAGE_SEND: {
            MetaId threadMetaId = (MetaId) parameters.getSerializable("threadMetaId");
            String comment = parameters.getString("comment");
            long[] toLongs = parameters.getLongArray("to");
            request = ApiClientRequestFactory.newRequest();
            // The recipient ids were unwrapped to a long array by messageSend and are wrapped back
            // into a collection of Long for the stub.
            request.getStub(IIMApiFutured.class).send(threadMetaId, CollectionUtil.wrap(toLongs), comment, lFizFile, IMMessageTypeEnum.Text, null, null);
            executeWithGenericCallback(request, lUploadInfoImpl, operation, true);
	        break;
        }
        case EVENT_CREATE:
        case EVENT_UPDATE: {
            MetaId eventId = (MetaId) parameters.getSerializable("eventId");
            RecurrencyActionOptionEnum recurrencyOption = (RecurrencyActionOptionEnum) parameters.getSerializable("eventOccurenceOption");
            EventInputBean eventToUpload = (EventInputBean) parameters.getSerializable("eventToUpload");
            // A new bean is built from the deserialized one, and the picture and meta id are set
            // on the new bean rather than on the bean held in the Bundle.
            EventInputBean eventInputBean = new EventInputBean(eventToUpload);
            eventInputBean.setPicture(files);
            request = ApiClientRequestFactory.newRequest();
            // A null eventId means creation. Otherwise the id is set on the bean and the update
            // uses the recurrency option stored by eventCreateOrUpdate.
            if (eventId == null) {
                request.getStub(IEventApiFutured.class).create(eventInputBean);
            } else {
                eventInputBean.setMetaId(eventId);
                request.getStub(IEventApiFutured.class).update(recurrencyOption, eventInputBean);
            }
            executeWithGenericCallback(request, lUploadInfoImpl, operation, true);
	        break;
        }
        case CHECKIN_CREATE: {
            String text = parameters.getString("text");
            MetaId placeId = (MetaId) parameters.getSerializable("placeId");
            String address = parameters.getString("address");
            // checkinCreate writes the coordinates only when both are non-null, so an absent key
            // yields the default -1, which is then mapped to null. For example, a check-in without
            // coordinates passes null latitude and longitude to publishAddressLocation.
            Integer latitudeE6 = parameters.getInt("latE6", -1);
            Integer longitudeE6 = parameters.getInt("lonE6", -1);
            Integer lattitude = latitudeE6 == -1 ? null : latitudeE6;
            Integer longitude = longitudeE6 == -1 ? null : longitudeE6;
            request = ApiClientRequestFactory.newRequest();
            // Without a place id the check-in is published by address and coordinates; with one it
            // is published as an IN move at that place.
            if (placeId == null) {
                request.getStub(ILocationApiFutured.class).publishAddressLocation(text, address, lattitude, longitude, true, files);
            } else {
                request.getStub(ILocationApiFutured.class).publishPlaceLocation(text, placeId, LocationMoveTypeEnum.IN, files);
            }
            executeWithGenericCallback(request, lUploadInfoImpl, operation, true);
	        break;
        }
        case MEDIA_PUBLISH_MULTIPLE: {
            
            String description = parameters.getString("description");
            String comment = parameters.getString("comment");
            @SuppressWarnings("unchecked")
            ArrayList<MetaId> familyList = (ArrayList<MetaId>) parameters.getSerializable("familyList");
            boolean hasHdPhotoPremium = parameters.getBoolean("hasHdPhotoPremium");
            // The family ids are converted to an array so that every picture in this batch targets
            // the same families.
            MetaId[] familyArray  = familyList.toArray(new MetaId[familyList.size()]);
            // The same collection id and totalCount are sent with every picture, which groups all
            // the pictures of this upload together on the server.
            String fizFileCollectionId = String.valueOf(uploadInfo.getUniqueId());
            final int totalCount = mediaList.size();
            // Starts as a copy of every media. Each media that uploads is removed, so the list
            // ends up holding the failed one and those not yet attempted.
            ArrayList<Media> pendingsMedia = new ArrayList<Media>(totalCount);
            pendingsMedia.addAll(mediaList);
            // One progress step per media. The step percent runs up to 100, and the total size is
            // set below once all the sizes are known.
            final ProgressInfoImpl mediaProgressInfo = new ProgressInfoImpl(mediaList.size(), 100);
            lUploadInfoImpl.setProgressInfo(mediaProgressInfo);
            long totalSize = 0;
            // resize images before upload
            for (Media m : mediaList) {
                // Sizes are read after resizeBeforeUpload has run, so the total uses the lengths
                // the upload will read. For example, files of 300 and 200 bytes plus one remote
                // media give a total of 501.
                m.resizeBeforeUpload(hasHdPhotoPremium);
                // a media without a local file counts as 1
                totalSize += m.getFile() != null ? m.getFileLength() : 1;
            }
            mediaProgressInfo.setTotalSize(totalSize);
            int i = 0;
            for (Media m : mediaList) {
                // True only for the final media. Only that request triggers the refresh, sets
                // SUCCESS and sends the reload broadcast.
                boolean lastWallMessage = i == (totalCount - 1);
                // If conversion fails, getFizFile has already set FAIL, and the method returns
                // with the info's media list unchanged.
                FizFile lCur = getFizFile(m, lUploadInfoImpl, mediaProgressInfo);
                if (lCur == null) {
                    // error already handled
                    return;
                }
                i++;
                // i was just incremented, so steps are 1-based: the first media is step 1 and the
                // last is step totalCount.
                mediaProgressInfo.setProgressStep(i);
                request = ApiClientRequestFactory.newRequest();
                request.getStub(IWallMessageApiFutured.class).publishMultiplePics(
                        description, lCur, totalCount, fizFileCollectionId, null, lastWallMessage, null, null, familyArray, comment);
                // Blocks until this picture's request completes, so the pictures are sent one at a
                // time and in list order.
                executeWithGenericCallback(request, lUploadInfoImpl, operation, lastWallMessage);
                // A failed request or an aborted upload stops the loop; later media are not
                // converted or sent.
                if (lUploadInfoImpl.getStatus()==UploadInfo.Status.FAIL || lUploadInfoImpl.getStatus()==UploadInfo.Status.ABORTED) {
                    // abort
                    break;
                }
                // a media without a local file counts as 1 once uploaded
                if (m.getFile() == null) {
                    // This balances the 1 added to the total size for a media without a local
                    // file, so the uploaded count can reach the total.
                    mediaProgressInfo.addTotalUploaded(1);
                }
                // Cleanup runs only after a media's request has completed without FAIL or ABORTED.
                m.cleanup();
                // keep only the media still to upload
                pendingsMedia.remove(m);
            }
            // After a failure, the info keeps only the media still to send. After an abort, the
            // full list is kept.
            if (lUploadInfoImpl.getStatus() == UploadInfo.Status.FAIL) {
                lUploadInfoImpl.setMediaList(pendingsMedia);
            }
	        break;
        }
        default:
            // The Bundle held an operation that this switch has no case for. The upload ends as
            // FAIL with reason UNKNOWN.
            Log.e("Could not upload, unknown operation " + operation);
            lUploadInfoImpl.setStatus(UploadInfo.Status.FAIL);
            lUploadInfoImpl.setFailReason(UploadInfo.FailReason.UNKNOWN);
            return;
        }
        
    }
    
    /**
     * Executes the request and, if handled successfully, the result will be
     * propagated in the upload info. And, in case the result is the last one to come,
     * the reload broadcast will be sent.
     */
    private void executeWithGenericCallback(IApiClientRequest request, final UploadInfoImpl2 uploadInfo, final PostMediaService.Operation operation, final boolean isLastStep) {
        try {
            // Building or encoding the request can throw FizApiCodecException, which the outer
            // catch reports as FAIL with reason UNKNOWN.
            IListenableFuture<Reader> future = request.doRequestAsync();
            // The future is stored on the upload info before the callback is attached and before
            // this thread blocks on it.
            uploadInfo.setResult(future);
            future.addCallback(new IFutureCallback<Reader>() {
                @Override
                public void onResult(Reader result) {
                    // Intermediate steps of a multi-picture upload do nothing on success. Only the
                    // last step refreshes caches and marks the upload SUCCESS.
                    if (isLastStep) {
                        // CONTACT_CREATE and CONTACT_UPDATE have no case here and skip the
                        // refresh, but they still reach SUCCESS and the broadcast below.
                        switch (operation) {
                        case MEMBER_UPDATE:
                            refreshFamilyAndProfiles();
                            break;
                        case MESSAGE_SEND:
                            refreshConversations();
                            break;
                        case EVENT_CREATE:
                        case EVENT_UPDATE:
                            // wall and places events are refreshed directly, concerning calendars
                            // an async refresh must be forced
                            SyncAdapter.requestCalendarSync(mContext, true);
                            refreshWall();
                            refreshEventsForPlaces();
                            refreshMedia();
                            break;
                        case CHECKIN_CREATE:
                        case MEDIA_PUBLISH_MULTIPLE:
                            refreshWall();
                            refreshMedia();
                            break;
                        }
                        // SUCCESS is set only after the refresh calls have returned. Those calls
                        // log their own failures and do not change the status.
                        uploadInfo.setStatus(UploadInfo.Status.SUCCESS);
                        // Asks the data activities to reload with NETWORK cache control, so they
                        // read the data just refreshed.
                        DataActivity.sendReloadBroadcast(mContext, CacheControl.NETWORK);
                    }
                }
                
                @Override
                public void onException(final java.lang.Exception e) {
                    Log.e(e, "Could not upload in callback");
                    uploadInfo.setStatus(UploadInfo.Status.FAIL);
                    // The exception's cause chain is searched, so a quota error wrapped by other
                    // exceptions is still reported as QUOTA.
                    if (ExceptionUtil.hasCause(e, FizMediaQuotaExceededException.class)) {
                        uploadInfo.setFailReason(UploadInfo.FailReason.QUOTA);
                    } else {
                        uploadInfo.setFailReason(UploadInfo.FailReason.UNKNOWN);
                    }
                }
            });
            // wait for the upload to complete in this thread
            try {
                // Waiting here makes the upload synchronous on the caller's thread. A failure is
                // reported both by this catch and by onException, and both set the same status and
                // reason.
                future.getWithRuntimeException();
            } catch (Throwable t) {
                Log.e(t, "Could not upload direct");
                uploadInfo.setStatus(UploadInfo.Status.FAIL);
                if (ExceptionUtil.hasCause(t, FizMediaQuotaExceededException.class)) {
                    uploadInfo.setFailReason(UploadInfo.FailReason.QUOTA);
                } else {
                    uploadInfo.setFailReason(UploadInfo.FailReason.UNKNOWN);
                }
            }
            Log.d("upload finished, uploadInfoImpl=" + uploadInfo);
        } catch (FizApiCodecException e) {
            Log.e(e, "Could not upload");
            uploadInfo.setStatus(UploadInfo.Status.FAIL);
            uploadInfo.setFailReason(UploadInfo.FailReason.UNKNOWN);
        }
    }

    
    /**
     * Returns a fizFile from the given media, used to upload the media to FizApi
     * @param media
     * @param uploadInfoImpl
     * @param progressInfoImpl used to compute the progress
     * @return the fizfile or <code>null</code> if error occured, the error is notified in the uploadInfoImpl
     */
    private FizFile getFizFile(final Media media, final UploadInfoImpl2 uploadInfoImpl, final ProgressInfoImpl progressInfoImpl) {
        FizFile lCur ;
        // Media with a local file get a stream-backed FizFile that reports progress. Other media
        // are sent by URL with a fixed progress value.
        if (media.getFile() != null) {
            // The length is captured once and used as the divisor for this file's percent.
            final long length = media.getFileLength();
            try {
                // The file is opened here so that a missing file is reported as FAIL before any
                // request is built. openStream opens it again when the upload reads it.
                new FileInputStream(media.getFile()).close();
                // The content type is taken from the media type as is on this branch. Only the URL
                // branch below substitutes a default for null.
                lCur = new FizFile(media.getFile(), media.getType().getContentType(), new FizFile.FizFileInputSupplier() {
                    @Override
                    public InputStream openStream() throws IOException {
                        // Each call opens a new stream over the file. The counting wrapper calls
                        // onRead with the number of bytes read.
                        return new CountingInputStream(new FileInputStream(media.getFile())) {
                    @Override
                    public void onRead(int read) {
                        // The total uploaded accumulates across every file of the upload, while
                        // the percent below covers only the current file.
                        progressInfoImpl.addTotalUploaded(read);
                        // The count is multiplied before dividing, in long arithmetic. For
                        // example, 512 bytes read of 2048 gives 25 percent.
                        int progressPercent = (int) (getCount() * 100 / length);
                        progressInfoImpl.setProgressPercent(progressPercent);
                    }
                        };
                    }
                });
            } catch (IOException e) {
                // A missing or unreadable file ends the upload as FAIL with reason UNKNOWN, and
                // the method returns null.
                Log.e(e, "Could not upload file");
                uploadInfoImpl.setStatus(UploadInfo.Status.FAIL);
                uploadInfoImpl.setFailReason(UploadInfo.FailReason.UNKNOWN);
                return null;
            }
        } else {
            // the media is not stored on the phone, so the file size
            // progression is not tracked
            progressInfoImpl.setProgressPercent(50);
            try {
                // add content type if known, or set a default value
                String contentType = media.getType().getContentType();
                if (contentType == null) {
                    // A generic binary type is used when the media type has no content type.
                    contentType = "application/octet-stream";
                }
                // The URI's string form must parse as a java.net.URL. A MalformedURLException is
                // an IOException, so the catch below turns it into FAIL.
                lCur = new FizFile(new URL(media.getUri().toString()), contentType);
            } catch (IOException e) {
                Log.w(e, "getFizFile Could not construct a FizFile");
                uploadInfoImpl.setStatus(UploadInfo.Status.FAIL);
                uploadInfoImpl.setFailReason(UploadInfo.FailReason.UNKNOWN);
                return null;
            }
        }
        return lCur;
    }
    
    private void refreshWall() {
        // Queues a network-only wall list fetch for the current family scope, then runs it and
        // waits for it to finish.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        dataAccess.getWallMessageList(request, CacheControl.NETWORK, MultiFamilyManager.get().getFamilyScope(), null);
        try {
            // A refresh failure is logged as a warning only, so it never changes the upload's
            // status.
            request.doItAndGet();
        } catch (Exception e) {
            Log.w(e, "upload Could not refresh the wall");
        }
    }
    
    private void refreshEventsForPlaces() {
        // Runs a cache request and waits for it. Failures are logged and ignored, as in the other
        // refresh methods.
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccessFactory.getDataAccess();
        try {
            request.doItAndGet();
        } catch (Exception e) {
            Log.w(e, "upload Could not refresh events for place");
        }
    }
    
    private void refreshMedia () {
    	CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess lDataAccess = DataAccessFactory.getDataAccess();

		// Both media fetches are queued on one request, so a single doItAndGet runs them together.
		lDataAccess.getMediaFilterFrontImageList(request, CacheControl.NETWORK);
		lDataAccess.getMediaList(request, CacheControl.NETWORK, null, false, null);
        try {
            request.doItAndGet();
        } catch (Exception e) {
            Log.w(e, "upload Could not refresh the album list");
        }
    }
    
    private void refreshFamilyAndProfiles () {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess lDataAccess = DataAccessFactory.getDataAccess();

        // Family list and profile map are queued on one request with network-only cache control,
        // then fetched together.
        lDataAccess.getExtendedFamilyList(request, CacheControl.NETWORK);
        lDataAccess.getProfileMap(request, CacheControl.NETWORK);
        try {
            request.doItAndGet();
        } catch (Exception e) {
            Log.w(e, "upload Could not refresh the album list");
        }
    }
    
    private void refreshConversations() {
        CacheRequest request = DataAccessFactory.newCacheRequest(ApiClientRequestFactory.newRequest());
        DataAccess dataAccess = DataAccessFactory.getDataAccess();
        // Re-fetches threads and messages from the network after a message with media has been
        // sent.
        dataAccess.getIMThreadsAndMessages(request, CacheControl.NETWORK);
        try {
            request.doItAndGet();
        } catch (Exception e) {
            Log.w(e, "upload Could not refresh the conversations list");
        }
    }
    
    /**
     * Sends the operation, its parameters and the media as extras of an explicit intent to
     * PostMediaService. The varargs media are copied into an ArrayList because the intent stores
     * that list under EXTRA_MEDIA_LIST.
     */
    private void startService(final Context context, final PostMediaService.Operation operation, final Bundle parameters, final Media... mediaList) {
        Intent intent = new Intent(PostMediaService.ACTION_POST);
        intent.setClass(context, PostMediaService.class);
        intent.putExtra(PostMediaService.EXTRA_OPERATION, operation);
        intent.putExtra(PostMediaService.EXTRA_PARAMETERS, parameters);
        ArrayList<Media> uriList = new ArrayList<Media>();
        uriList.addAll(Arrays.asList(mediaList));
        intent.putExtra(PostMediaService.EXTRA_MEDIA_LIST, uriList);
        context.startService(intent);
    }

    /**
     * Only the contact itself is stored. upload derives the addresses and devices from it.
     */
    public void contactCreate(IContact contact, Media media) {
        Bundle parameters = new Bundle();
        parameters.putSerializable("contact", contact);
        startService(mContext, PostMediaService.Operation.CONTACT_CREATE, parameters, media);
    }
    
    public void contactUpdate(IContact contact, Media media) {
        Bundle parameters = new Bundle();
        parameters.putSerializable("contact", contact);
        startService(mContext, PostMediaService.Operation.CONTACT_UPDATE, parameters, media);
    }
    
    /**
     * accountId is unboxed by putLong, so it must not be null.
     */
    public void profileUpdate(Long accountId, FamilyRoleTypeEnum role, String customFamilyRole, String mobile, String email, Date birthday, String customFirstName, Media media) {
        Bundle parameters = new Bundle();
        parameters.putLong("accountId", accountId);
        parameters.putSerializable("role", role);
        parameters.putString("customFamilyRole", customFamilyRole);
        parameters.putString("mobile", mobile);
        parameters.putString("email", email);
        parameters.putSerializable("birthday", birthday);
        parameters.putString("customFirstName", customFirstName);
        startService(mContext, PostMediaService.Operation.MEMBER_UPDATE, parameters, media);
    }
    
    public void messageSend(MetaId threadMetaId, Long[] toWrapped, String comment, Media media) {
        Bundle parameters = new Bundle();
        parameters.putSerializable("threadMetaId", threadMetaId);
        parameters.putString("comment", comment);
        // Recipient ids are converted to a primitive array for the Bundle. upload wraps them back
        // with CollectionUtil.wrap.
        parameters.putLongArray("to", CollectionUtil.unwrap(toWrapped));
        startService(mContext, PostMediaService.Operation.MESSAGE_SEND, parameters, media);
    }
    
    public void eventCreateOrUpdate(MetaId metaId, Media media, EventInputBean eventToUpload, RecurrencyActionOptionEnum recurrencyEditOption) {
        Bundle parameters = new Bundle();
        parameters.putSerializable("eventId", metaId);
        parameters.putSerializable("eventToUpload", eventToUpload);
        parameters.putSerializable("eventOccurenceOption", recurrencyEditOption);
        // The operation depends only on whether the event id is null, and upload repeats that
        // check when choosing create or update.
        if (metaId == null) {
            startService(mContext, PostMediaService.Operation.EVENT_CREATE, parameters, media);
        } else {
            startService(mContext, PostMediaService.Operation.EVENT_UPDATE, parameters, media);
        }
    }
    
    public void checkinCreate(String text, MetaId placeId, String address, Media media, Integer latitudeE6, Integer longitudeE6) {
        Bundle parameters = new Bundle();
        parameters.putString("text", text);
        parameters.putSerializable("placeId", placeId);
        parameters.putString("address", address);
        // Coordinates are stored only as a pair. If either is null, neither key is written, and
        // upload passes null for both.
        if (latitudeE6 != null && longitudeE6 != null) {
            parameters.putInt("latE6", latitudeE6);
            parameters.putInt("lonE6", longitudeE6);
        }
        startService(mContext, PostMediaService.Operation.CHECKIN_CREATE, parameters, media);
    }
    
    public void mediaSend(List<Media> mediaList, List<IExtendedFamily> familyList,
            String description, String comment, boolean hasHdPhotoPremium) {
        Bundle parameters = new Bundle();
        // The media are also placed in the parameters as a parcelable list under "mediaList",
        // besides being passed as intent extras by startService.
        ArrayList<Media> mediaArrayList = new ArrayList<Media>(mediaList.size());
        mediaArrayList.addAll(mediaList);
        parameters.putParcelableArrayList("mediaList", mediaArrayList);
        List<MetaId> families = new ArrayList<MetaId>();
        for (IExtendedFamily extendedFamily : familyList) {
            families.add(extendedFamily.getMetaId());
        }
        // Only the families' meta ids are sent. The cast holds because families is created as an
        // ArrayList, which the Bundle stores as Serializable.
        parameters.putSerializable("familyList", (ArrayList<MetaId>) families);
        parameters.putString("description", description);
        parameters.putString("comment", comment);
        parameters.putBoolean("hasHdPhotoPremium", hasHdPhotoPremium);
        Media[] medias = mediaList.toArray(new Media[mediaList.size()]);
        startService(mContext, PostMediaService.Operation.MEDIA_PUBLISH_MULTIPLE, parameters, medias);
    }
    
    /**
     * Listeners are kept until removed. Registering an existing listener has no effect.
     */
    public void addMediaUploadListener(MediaUploadListener mediaUploadListener) {
        mMediaUploadListenerSet.add(mediaUploadListener);
    }
    
    public void removeMediaUploadListener(MediaUploadListener mediaUploadListener) {
        mMediaUploadListenerSet.remove(mediaUploadListener);
    }
    
    public UploadStatus getCurrentUploadStatus() {
        return mCurrentUploadStatus;
    }
    
    /**
     * The field is updated at once on the calling thread, so getCurrentUploadStatus returns the
     * new value even before listeners have been notified.
     */
    public void setCurrentUploadStatus(final UploadStatus currentUploadStatus) {
        this.mCurrentUploadStatus = currentUploadStatus;
        // Listeners are called on the UI thread, so they can update views directly.
        HandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each registered listener receives the status passed to this call, captured as a
                // final parameter, not a later value of the field.
                for (MediaUploadListener mediaUploadListener : mMediaUploadListenerSet) {
                    mediaUploadListener.onStatusChanged(currentUploadStatus);
                }
            }
        });
    }
}
