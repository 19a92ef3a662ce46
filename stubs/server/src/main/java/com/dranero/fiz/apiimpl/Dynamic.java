// Stand-in of the app's backend server: the beans it stores whose class id is on their interface.
package com.dranero.fiz.apiimpl;

import com.dranero.fiz.api.addressbook.ContactBean;
import com.dranero.fiz.api.addressbook.IContact;
import com.dranero.fiz.api.annotation.EncodableClass;
import com.dranero.fiz.api.common.CommentBean;
import com.dranero.fiz.api.common.IComment;
import com.dranero.fiz.api.event.EventBean;
import com.dranero.fiz.api.event.IEvent;
import com.dranero.fiz.api.media.IMedia;
import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.place.IPlace;
import com.dranero.fiz.api.place.PlaceBean;
import com.dranero.fiz.api.wall.IWallMessage;
import com.dranero.fiz.api.wall.WallMessageBean;

/**
 * Where a value's type is dynamic (metaget, metamood, a wall message's nested object), the codec
 * sends the class id of the value's class, and these beans carry none: their id is on their
 * interface. The server stores them as these subclasses, which send the interface's id; the
 * client reads them back as the usual beans.
 */
final class Dynamic {

	private Dynamic() {
	}

	@EncodableClass(useForDynamicEncoding = IEvent.class)
	public static class Event extends EventBean {
		private static final long serialVersionUID = 1L;
	}

	@EncodableClass(useForDynamicEncoding = IWallMessage.class)
	public static class WallMessage extends WallMessageBean {
		private static final long serialVersionUID = 1L;
	}

	@EncodableClass(useForDynamicEncoding = IPlace.class)
	public static class Place extends PlaceBean {
		private static final long serialVersionUID = 1L;
	}

	@EncodableClass(useForDynamicEncoding = IContact.class)
	public static class Contact extends ContactBean {
		private static final long serialVersionUID = 1L;
	}

	@EncodableClass(useForDynamicEncoding = IComment.class)
	public static class Comment extends CommentBean {
		private static final long serialVersionUID = 1L;
	}

	@EncodableClass(useForDynamicEncoding = IMedia.class)
	public static class Media extends MediaBean {
		private static final long serialVersionUID = 1L;
	}
}
