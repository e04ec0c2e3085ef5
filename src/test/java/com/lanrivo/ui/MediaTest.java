/*
 * Robolectric tests of the photo and video browser reached from the settings tab. setUp lays out a
 * VideoGo folder in external storage with copies of one PNG under numbered and unnumbered folders,
 * plus a one-byte video whose size, duration and frame come from ShadowMediaMetadataRetriever. It
 * then logs in, opens the settings tab and follows the photo row to a MediaTabActivity kept in
 * media. The tests read that screen's lists, open its viewer, check MyPhontoActivity on the same
 * files and pin the rules of MediaUtils and Tools. Every test depends on setUp's exact file set,
 * so adding or renaming a file there changes the expected counts and group names.
 */
package com.lanrivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrivo.camera.util.MediaUtils;
import com.lanrivo.camera.util.Tools;
import com.lanrivo.photo.ImagePagerActivity;
import com.lanrivo.photo.MediaTabActivity;
import com.lanrivo.photo.MyPhontoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MediaTest extends TestSupport {
	/**
	 * Started at the end of setUp from the intent the photo row fires; each test reads its views.
	 */
	private MediaTabActivity media;

	/** Photos in folders 3, 12 (two) and 7, a video in folder 5, under VideoGo; photos outside numbered folders too. */
	@Before
	public void setUp() throws Exception {
		// Root of the files the tests expect the app to scan; mediaHelpersKeepTheirRules builds
		// the same path again, so the two must stay in step.
		File videoGo = new File(Environment.getExternalStorageDirectory(), "VideoGo");
		// A relative path, so the tests must run with the project folder as working directory, or
		// Files.copy fails on a missing source.
		File picture = new File("stubs/hytserver/snapshot.png");
		// Folder 12 gets two files so its grid has two cells and the viewer reads "2/2". f.jpg
		// sits directly in VideoGo and abc is not a number, and the expected lists leave both out.
		// The .png and .jpeg names are counted in their groups too.
		for (String name : new String[] {"3/a.jpg", "12/b.jpg", "12/c.png", "7/d.jpeg", "f.jpg", "abc/g.jpg"}) {
			File file = new File(videoGo, name);
			// mkdirs returns false when the folder already exists, which is fine here; the copy
			// below still needs its target to be missing, since Files.copy without options throws
			// when it exists.
			file.getParentFile().mkdirs();
			Files.copy(picture.toPath(), file.toPath());
		}
		File video = new File(videoGo, "5/e.mp4");
		video.getParentFile().mkdirs();
		// One zero byte: the file only has to exist under a video name, because width, height,
		// duration and frame are answered by the shadow.
		Files.write(video.toPath(), new byte[] {0});
		// Keyed by absolute path, so the app must ask with the same path string it finds while
		// scanning, or it gets no metadata.
		ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
		ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "0");
		// A 64 by 48 frame at time 0, matching the width, height and zero duration registered
		// above.
		ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 0, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));

		TabCameraActivity tabs = TestSupport.start(TestSupport.login(app, server));
		((FragmentTabHost) tabs.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// FragmentTabHost switches tabs through a fragment transaction, so the looper must run
		// before the settings fragment's set_photo_tv can be found.
		shadowOf(Looper.getMainLooper()).idle();
		tabs.findViewById(R.id.set_photo_tv).performClick();
		// The photo screen is launched only after the click's work finishes, so the test idles
		// until an intent appears; peek leaves it queued for getNextStartedActivity below.
		TestSupport.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
		media = TestSupport.start(shadowOf(tabs).getNextStartedActivity());
	}

	/**
	 * The GridView of thumbnails inside one group row built by row().
	 */
	private static GridView grid(View row) {
		return (GridView) row.findViewById(R.id.item_photo_gv);
	}

	/**
	 * The group's folder name as the row shows it.
	 */
	private static String groupName(View row) {
		return ((TextView) row.findViewById(R.id.item_photo_tv)).getText().toString();
	}

	/**
	 * Groups sort as numbers, not text: as strings "7" would come before "3" and "12" last, so the
	 * order 12, 7, 3 proves numeric descending order. Only numbered photo folders count, so f.jpg,
	 * abc and the video folder 5 leave three rows.
	 */
	@Test
	public void photoRowListsGroupsHighestFirstAndVideosTab() {
		ListView photos = (ListView) media.findViewById(R.id.tab_lv_photo);
		ListView videos = (ListView) media.findViewById(R.id.tab_lv_videos);
		assertEquals(3, photos.getAdapter().getCount());
		assertEquals("12", groupName(row(photos, 0)));
		assertEquals("7", groupName(row(photos, 1)));
		assertEquals("3", groupName(row(photos, 2)));
		GridView twelve = grid(row(photos, 0));
		assertEquals(2, twelve.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh cell.
		View cell = twelve.getAdapter().getView(0, null, twelve);
		assertNotNull(((ImageView) cell.findViewById(R.id.item_photo_iamge)).getDrawable());
		// The video marker tells a video cell from a photo; it stays hidden for photos.
		assertEquals(View.GONE, cell.findViewById(R.id.item_vedio_iamge).getVisibility());
		// The video list is hidden until its tab is chosen.
		assertEquals(View.GONE, videos.getVisibility());

		// The tab click only swaps which list is shown; it starts no activity.
		media.findViewById(R.id.tab_layout_video).performClick();
		assertEquals(View.VISIBLE, videos.getVisibility());
		assertEquals(View.GONE, photos.getVisibility());
		assertEquals(1, videos.getAdapter().getCount());
		View videoRow = row(videos, 0);
		assertEquals("5", groupName(videoRow));
		GridView five = grid(videoRow);
		// Same cell layout as the photos, but with the video marker shown.
		assertEquals(View.VISIBLE, five.getAdapter().getView(0, null, five).findViewById(R.id.item_vedio_iamge).getVisibility());
	}

	/**
	 * Always uses the first group row, which is folder 12 for photos and folder 5 for videos, and
	 * takes the intent from media; if the click starts nothing, start gets null and throws a
	 * NullPointerException.
	 */
	private ImagePagerActivity openViewer(ListView list, int position) throws Exception {
		GridView grid = grid(row(list, 0));
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.item_photo_iamge).performClick();
		return TestSupport.start(shadowOf(media).getNextStartedActivity());
	}

	/**
	 * Builds one MotionEvent from x,y pairs: four numbers give two pointers with ids 0 and 1, and
	 * an odd trailing number is dropped by the integer division. Down time and event time are both
	 * now; the fixed zeros and ones are meta state, button state, x and y precision, device id,
	 * edge flags, source and flags.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Opens cell 1 of folder 12, so the indicator starts at "2/2"; moving to page 0 must update it
	 * to "1/2" at once.
	 */
	@Test
	public void thumbnailOpensViewerThatPagesAndZooms() throws Exception {
		ImagePagerActivity viewer = openViewer((ListView) media.findViewById(R.id.tab_lv_photo), 1);
		TextView indicator = (TextView) viewer.findViewById(R.id.indicator);
		assertEquals("2/2", indicator.getText().toString());
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
		pager.setCurrentItem(0);
		assertEquals("1/2", indicator.getText().toString());

		ImageView image = (ImageView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.image);
		float[] before = new float[9];
		// Values before any touch; the drag below is measured against them.
		new Matrix(image.getImageMatrix()).getValues(before);
		// Drag in two steps from (10,10) to (30,40) to (50,70), a total of 40 across and 60 down,
		// which must appear one to one in the matrix translation.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 40));
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 70));
		float[] dragged = new float[9];
		image.getImageMatrix().getValues(dragged);
		assertEquals(before[Matrix.MTRANS_X] + 40, dragged[Matrix.MTRANS_X], 0.01);
		assertEquals(before[Matrix.MTRANS_Y] + 60, dragged[Matrix.MTRANS_Y], 0.01);

		// Pointer index 1 goes down: ACTION_POINTER_DOWN is 5 and the index starts at bit 8, so
		// the action is 5 | 256 = 261. The fingers start at (50,70) and (450,470), about 566
		// pixels apart.
		image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 70, 450, 470));
		// Each step moves both fingers 20 further apart on each axis; after five they are at
		// (-50,-30) and (550,570), about 849 pixels apart, a ratio of 1.5.
		for (int step = 1; step <= 5; step++) {
			image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50 - 20 * step, 70 - 20 * step, 450 + 20 * step, 470 + 20 * step));
		}
		float[] scaled = new float[9];
		image.getImageMatrix().getValues(scaled);
		// Checks the absolute x scale against 1.1, not a ratio to the scale before the pinch.
		assertTrue(scaled[Matrix.MSCALE_X] > 1.1f);
	}

	/**
	 * Folder 5 holds one video, so the indicator reads "1/1"; the page shows a VideoView pointed
	 * at that file, and ShadowVideoView's START state means start() was called on it.
	 */
	@Test
	public void videoThumbnailOpensVideoPlaying() throws Exception {
		media.findViewById(R.id.tab_layout_video).performClick();
		ImagePagerActivity viewer = openViewer((ListView) media.findViewById(R.id.tab_lv_videos), 0);
		assertEquals("1/1", ((TextView) viewer.findViewById(R.id.indicator)).getText().toString());
		VideoView video = (VideoView) ((ViewPager) viewer.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.videoView);
		assertEquals(View.VISIBLE, video.getVisibility());
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/VideoGo/5/e.mp4"));
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	/**
	 * Only create runs, so the loading dialog is still up when checked; waitFor then idles until
	 * the adapter is set, by which time the dialog must be gone. Unlike the photo tab, this list
	 * holds photo and video folders alike, 5 included, as plain strings in numeric descending
	 * order.
	 */
	@Test
	public void myPhotosLoadsBehindItsDialogThenListsNumberedGroupsAndBackFinishes() throws Exception {
		MyPhontoActivity myPhotos = Robolectric.buildActivity(MyPhontoActivity.class).create().get();
		final ListView list = (ListView) myPhotos.findViewById(R.id.lv_photo);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		TestSupport.waitFor(() -> list.getAdapter() != null);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("12", list.getAdapter().getItem(0));
		assertEquals("7", list.getAdapter().getItem(1));
		assertEquals("5", list.getAdapter().getItem(2));
		assertEquals("3", list.getAdapter().getItem(3));
		myPhotos.findViewById(R.id.back).performClick();
		assertTrue(myPhotos.isFinishing());
	}

	/**
	 * Case does not matter (B.JPG, clip.MP4); gif, null and "thumbnai" are not images; "storm",
	 * with no dot, counts as a video while "" does not.
	 */
	@Test
	public void mediaHelpersKeepTheirRules() throws Exception {
		assertTrue(MediaUtils.isImage("/a/B.JPG"));
		assertTrue(MediaUtils.isImage("x.png"));
		assertFalse(MediaUtils.isImage("x.gif"));
		assertFalse(MediaUtils.isImage(null));
		assertFalse(MediaUtils.isImage("thumbnai"));
		assertTrue(MediaUtils.isVideo("clip.MP4"));
		assertTrue(MediaUtils.isVideo("film.rmvb"));
		assertTrue(MediaUtils.isVideo("storm"));
		assertFalse(MediaUtils.isVideo("a.jpg"));
		assertFalse(MediaUtils.isVideo(""));

		// sortBubble sorts in place, largest first, keeping duplicates: {3, 12, 7, 12} becomes
		// [12, 12, 7, 3].
		int[] groups = {3, 12, 7, 12};
		Tools.sortBubble(groups);
		assertEquals("[12, 12, 7, 3]", java.util.Arrays.toString(groups));

		File videoGo = new File(Environment.getExternalStorageDirectory(), "VideoGo");
		File file = new File(videoGo, "3/a.jpg");
		// Folder 3 still holds a.jpg here, so deleting it returns false; this check must come
		// before a.jpg is removed. A second delete of the same file returns false because it is
		// already gone.
		assertFalse(Tools.deleteFile(new File(videoGo, "3").getPath()));
		assertTrue(Tools.deleteFile(file.getPath()));
		assertFalse(file.exists());
		assertFalse(Tools.deleteFile(file.getPath()));
	}
}
