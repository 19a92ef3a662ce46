/*
 * Extracts picture, cover, map and avatar addresses from account, contact, event, place, message
 * and task objects. Most URI getters take the first entry of an array or media list and return
 * null when the object or the collection is null or empty. Each Str variant calls the matching URI
 * getter and converts it with toString, passing null through. The hasNotDefaultPicture overloads
 * combine the object's default-picture flag with the matching getter, and getMapPictureUriStr
 * builds a map address from device coordinates.
 */
package com.draladex.util;

import android.location.Location;
import android.net.Uri;

import com.draladex.backend.cache.IMMessageBean;
import com.dranero.fiz.api.account.IFamily;
import com.dranero.fiz.api.account.IInvitation;
import com.dranero.fiz.api.account.InvitationReceivedBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.common.MetaId;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.im.IIMParticipant;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.place.ILocation;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.profile.IProfile;
import com.dranero.fiz.api.task.TaskBean;
import com.dranero.fiz.api.wall.IWallMessage;

import java.net.URI;
import java.util.List;

public class PictureUtil {


    /**
     * Only the first of the profile's picture URIs is used; a null profile, null array or empty
     * array all yield null.
     */
    public static URI getPictureUrl(IProfile profile) {
        if (profile == null) {
            return null;
        }
        URI[] uris = profile.getPictureURIs();
        if (uris == null) {
            return null;
        }
        if (uris.length == 0) {
            return null;
        }
        return uris[0];
    }

    /**
     * Unlike the profile variant this returns a String and reads the first media's picture URL; a
     * task with two medias uses only the first, and a null URL on it yields null.
     */
    public static String getPictureUrl(TaskBean task) {
        if (task == null) {
            return null;
        } else {
            List<? extends IMedia> mediaList = task.getMedias();
            if (mediaList == null) {
                return null;
            }

            // An empty media list becomes a zero-length array and returns null below; only the
            // first media is consulted.
            IMedia[] medias = mediaList.toArray(new IMedia[mediaList.size()]);
            if (medias.length == 0) {
                return null;
            }
            URI pictureUrl = medias[0].getPictureUrl();
            if (pictureUrl == null) {
                return null;
            }
            return pictureUrl.toString();
        }
    }

    /**
     * Reads the participant's account pictures, with the same first-entry and null rules as the
     * profile variant.
     */
    public static URI getPictureUrl(IIMParticipant other) {
        if (other == null) {
            return null;
        }
        URI[] uris = other.getAccountPictureURIs();
        if (uris == null) {
            return null;
        }
        if (uris.length == 0) {
            return null;
        }
        return uris[0];
    }

    public static String getPictureUrlStr(IProfile profile) {
        URI pictureUrl = getPictureUrl(profile);
        if (pictureUrl == null) {
            return null;
        }
        return pictureUrl.toString();
    }

    public static String getPictureUrlStr(IIMParticipant other) {
        URI pictureUrl = getPictureUrl(other);
        if (pictureUrl == null) {
            return null;
        }
        return pictureUrl.toString();
    }

    /**
     * @param profile a profile
     * @return false if no picture or default picture, otherwise true.
     */
    public static boolean hasNotDefaultPicture(IProfile profile) {
        if (profile == null) {
            return false;
        }
        // The default flag is checked before the URL, so a profile flagged default returns false
        // even when it carries picture URIs.
        if (profile.isPictureDefault()) {
            return false;
        }
        if (getPictureUrl(profile) == null) {
            return false;
        }
        return true;
    }

    public static boolean hasNotDefaultPicture(IIMParticipant other) {
        if (other == null) {
            return false;
        }
        if (other.isAccountPictureDefault()) {
            return false;
        }
        // A participant not flagged default still returns false when it has no account picture
        // URI.
        if (getPictureUrl(other) == null) {
            return false;
        }
        return true;
    }

    public static boolean hasNotDefaultPicture(IContact contact) {
        if (contact == null) {
            return false;
        }
        if (contact.isPictureDefault()) {
            return false;
        }
        // Uses the private contact getter, so the first picture URI decides the result.
        if (getPictureUrl(contact) == null) {
            return false;
        }
        return true;
    }

    public static boolean hasNotDefaultPicture(IInvitation contact) {
        if (contact == null) {
            return false;
        }
        if (contact.isPictureDefault()) {
            return false;
        }
        if (getPictureUrl(contact) == null) {
            return false;
        }
        return true;
    }

    /**
     * Uses getAvatarUrl, so when the invitation has a media list it is that list's first picture
     * that decides, not the picture URIs.
     */
    public static boolean hasNotDefaultPicture(InvitationReceivedBean invitationReceived) {
        if (invitationReceived == null) {
            return false;
        }
        if (invitationReceived.isPictureDefault()) {
            return false;
        }
        if (getAvatarUrl(invitationReceived) == null) {
            return false;
        }
        return true;
    }

    /**
     * Same first-entry rule as the profile variant, applied to an invitation's picture URIs.
     */
    public static URI getPictureUrl(IInvitation contact) {
        if (contact == null) {
            return null;
        }
        URI[] uris = contact.getPictureURIs();
        if (uris == null) {
            return null;
        }
        if (uris.length == 0) {
            return null;
        }
        return uris[0];
    }

    public static String getPictureUrlStr(IInvitation contact) {
        URI pictureUrl = getPictureUrl(contact);
        if (pictureUrl == null) {
            return null;
        }
        return pictureUrl.toString();
    }

    /**
     * Picks a wall message's first picture URI; a null or empty array gives null.
     */
    public static URI getPictureUrl(IWallMessage message) {
        if (message == null) {
            return null;
        }
        URI[] uris = message.getPictureURIs();
        if (uris == null) {
            return null;
        }
        if (uris.length == 0) {
            return null;
        }
        return uris[0];
    }

    public static String getPictureUrlStr(IWallMessage message) {
        URI pictureUrl = getPictureUrl(message);
        if (pictureUrl == null) {
            return null;
        }
        return pictureUrl.toString();
    }

    /**
     * Returns the media id of the first entry, not its URL; a null or empty list gives null.
     */
    public static MetaId getPictureMetaId(List<? extends IMedia> medias) {
        if (medias == null) {
            return null;
        }
        if (medias.size() == 0) {
            return null;
        }
        IMedia media = medias.get(0);
        return media.getMediaId();
    }

    /**
     * Takes the first media of an IM message and, unlike the task variant, returns the URI itself,
     * which may be null.
     */
    public static URI getPictureUrl(IMMessageBean m) {
        if (m == null) {
            return null;
        }
        List<? extends IMedia> list = m.getMedias();
        if (list == null) {
            return null;
        }
        if (list.size() == 0) {
            return null;
        }
        IMedia media = list.get(0);
        return media.getPictureUrl();
    }

    /**
     * An event carries a single picture URI, so it is returned as is.
     */
    public static URI getPictureUrl(IEvent event) {
        if (event == null) {
            return null;
        }
        return event.getPictureURI();
    }

    public static String getPictureUrlStr(IEvent event) {
        URI pictureUrl = getPictureUrl(event);
        if (pictureUrl == null) {
            return null;
        }
        return pictureUrl.toString();
    }

    public static String getPictureUrlStr(IContact contact) {
        URI pictureUrl = getPictureUrl(contact);
        if (pictureUrl == null) {
            return null;
        }
        return pictureUrl.toString();
    }

    /**
     * Private, so other classes reach it only through getPictureUrlStr(IContact) and
     * hasNotDefaultPicture(IContact); same first-entry rule.
     */
    private static URI getPictureUrl(IContact contact) {
        if (contact == null) {
            return null;
        }
        URI[] uris = contact.getPictureURIs();
        if (uris == null) {
            return null;
        }
        if (uris.length == 0) {
            return null;
        }
        return uris[0];
    }

    /**
     * A place's marker picture is the first of its picture URIs, separate from the map image
     * returned by getMapPictureUrl.
     */
    public static URI getMarkerPictureUrl(IPlace place) {
        if (place == null) {
            return null;
        }
        URI[] uris = place.getPictureURIs();
        if (uris == null) {
            return null;
        }
        if (uris.length == 0) {
            return null;
        }
        return uris[0];
    }

    public static String getMarkerPictureUrlStr(IPlace place) {
        URI markerPictureUrl = getMarkerPictureUrl(place);
        if (markerPictureUrl == null) {
            return null;
        }
        return markerPictureUrl.toString();
    }

    /**
     * Returns the place's map URI directly, with no first-entry selection.
     */
    public static URI getMapPictureUrl(IPlace place) {
        if (place == null) {
            return null;
        }
        return place.getMapURI();
    }

    public static String getMapPictureUrlStr(IPlace place) {
        URI mapUri = getMapPictureUrl(place);
        if (mapUri == null) {
            return null;
        }
        return mapUri.toString();
    }

    /**
     * Returns the family's cover URI as text, or null when the family or its cover is absent.
     */
    public static String getCoverUrlStr(IFamily family) {
        if (family == null) {
            return null;
        }
        if (family.getCoverUri() == null) {
            return null;
        }
        return family.getCoverUri().toString();
    }

    public static String getCoverUrlStr(InvitationReceivedBean invitation) {
        if (invitation == null) {
            return null;
        }
        if (invitation.getCoverURI() == null) {
            return null;
        }
        return invitation.getCoverURI().toString();
    }

    /**
     * Prefers the media list: when it is non-null its first media's picture URL is used, and an
     * empty list yields null without falling back. Only a null media list falls back to the first
     * picture URI. For example, empty medias with picture URIs [a] gives null, while null medias
     * with the same URIs gives a.
     */
    public static URI getAvatarUrl(InvitationReceivedBean invitation) {
        if (invitation == null) {
            return null;
        }
        if (invitation.getMedias() == null) {
            if (invitation.getPictureURIs() == null) {
                return null;
            }
            if (invitation.getPictureURIs().length == 0) {
                return null;
            }
            return invitation.getPictureURIs()[0];
        }
        if (invitation.getMedias().isEmpty()) {
            return null;
        }
        URI avatarUrl = invitation.getMedias().get(0).getPictureUrl();
        if (avatarUrl == null) {
            return null;
        }
        return avatarUrl;
    }

    public static String getAvatarUrlStr(InvitationReceivedBean invitation) {
        URI avatarUrl = getAvatarUrl(invitation);
        if (avatarUrl == null) {
            return null;
        }
        return avatarUrl.toString();
    }

    /**
     * Map URI of a location, passed through unchanged; a null location gives null.
     */
    public static URI getMapPictureUrl(ILocation locationBean) {
        if (locationBean == null) {
            return null;
        }
        return locationBean.getMapURI();
    }

    public static String getMapPictureUrlStr(ILocation locationBean) {
        URI mapUri = getMapPictureUrl(locationBean);
        if (mapUri == null) {
            return null;
        }
        return mapUri.toString();
    }

    /**
     * Adds a center parameter of the form latitude,longitude, so 48.5 and 2.25 become the value
     * 48.5,2.25, which Uri.Builder then encodes as one query value.
     */
    public static String getMapPictureUriStr(Location locationBean) {
        Uri.Builder uriBuilder = Uri.parse("https://api.service.example/map?").buildUpon();
        uriBuilder.appendQueryParameter("center", locationBean.getLatitude() + "," + locationBean.getLongitude());

        return uriBuilder.build().toString();
    }
}
