/*
 * Passes two content Uris through Media.getPhotoOrVideoFileFromUri and checks that each resulting
 * file holds its own bytes. The Uris share the path images/42 but come from different authorities.
 * The content resolver is shadowed to serve fixed streams. IoUtil.rootDir points at a JUnit
 * temporary folder during each test and is put back afterwards, so the copies land in a folder
 * that is deleted when the test ends.
 */
package com.draladex.util.media;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.draladex.util.IoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaTest {

	/**
	 * TemporaryFolder creates a fresh directory before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private File mRootDir;

	@Before
	public void setUp() {
		// The previous root is saved so tearDown can restore the static field for later tests in
		// the same JVM.
		mRootDir = IoUtil.rootDir;
		IoUtil.rootDir = mFolder.getRoot();
	}

	@After
	public void tearDown() {
		IoUtil.rootDir = mRootDir;
	}

	@Test
	public void twoContentUrisEndingAlikeGiveEachItsOwnContent() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Uri first = Uri.parse("content://com.gallery.one/images/42");
		Uri second = Uri.parse("content://com.gallery.two/images/42");
		// Each stream can be read once, and each Uri is read once.
		shadowOf(context.getContentResolver()).registerInputStream(first, new ByteArrayInputStream("first".getBytes(StandardCharsets.UTF_8)));
		shadowOf(context.getContentResolver()).registerInputStream(second, new ByteArrayInputStream("second".getBytes(StandardCharsets.UTF_8)));

		File firstFile = Media.getPhotoOrVideoFileFromUri(context, first);
		File secondFile = Media.getPhotoOrVideoFileFromUri(context, second);

		// Both files must have their own contents. If the two Uris had been written to one file,
		// both would read as second.
		assertEquals("first", new String(Files.readAllBytes(firstFile.toPath()), StandardCharsets.UTF_8));
		assertEquals("second", new String(Files.readAllBytes(secondFile.toPath()), StandardCharsets.UTF_8));
	}
}
