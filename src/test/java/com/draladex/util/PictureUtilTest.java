/*
 * Expects getPictureUrl to return null for a task whose only media is an empty MediaBean with no
 * URL set.
 */
package com.draladex.util;

import com.dranero.fiz.api.media.MediaBean;
import com.dranero.fiz.api.task.TaskBean;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertNull;

public class PictureUtilTest {

	@Test
	public void aTaskWhoseMediaHasNoPictureUrlHasNoPicture() {
		TaskBean task = new TaskBean();
		task.setMedias(Collections.singletonList(new MediaBean()));

		assertNull(PictureUtil.getPictureUrl(task));
	}
}
