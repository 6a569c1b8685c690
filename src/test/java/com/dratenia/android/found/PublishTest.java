/*
 * Drives the compose screen opened by the feed's floating button through a text post, up to nine
 * images from the system picker, and a video that is compressed, published and played. Helpers
 * stand in for the system. add taps the add cell and picks from its choice dialog, and
 * answerPermissions answers the camera and storage request made with request code 100. pick
 * answers the picker request with code 2 using Uris served by PickedFiles. asked drains every
 * pending for-result start, so each look sees only requests made since the one before, and tests
 * call the helpers in the order the screen makes its requests.
 */
package com.dratenia.android.found;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.R;
import com.dratenia.android.adapter.MediaAdapter;
import com.dratenia.android.base.widget.FriendsCircleImageLayout;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.image.VideoActivity;
import com.dratenia.android.ui.issue.IssueActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;

public class PublishTest extends FoundCase {
    /**
     * Extra keys of Android's permission request intent and its result, holding the permission
     * names and their grant results.
     */
    private static final String PERMISSIONS = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * Order matters: the request is compared to this array element by element.
     */
    private static final String[] ASKED = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static IssueActivity compose(MainActivity main) {
        tap(main.findViewById(R.id.float_btn));
        return next(main, IssueActivity.class);
    }

    static RecyclerView media(IssueActivity issue) {
        return issue.findViewById(R.id.recycler_view);
    }

    /** Taps the add cell and chooses 相册 (0) or 视频 (1). */
    static void add(IssueActivity issue, int choice) {
        RecyclerView media = media(issue);
        // The add cell is the last item, so its position is the item count minus one.
        int last = count(media) - 1;
        // Right after the list changes the holder may not be bound yet, so the click waits for it.
        waitUntil(() -> media.findViewHolderForAdapterPosition(last) != null);
        media.findViewHolderForAdapterPosition(last).itemView.performClick();
        // Index 0 chooses 相册 and 1 chooses 视频 in the dialog the tap just opened.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(choice);
    }

    /** The last request for a result with this code that the screen has made since the last look, or null. */
    static Intent asked(IssueActivity issue, int requestCode) {
        Intent asked = null;
        // Pulls every queued request; those with other codes are dropped, and a later match
        // replaces an earlier one.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(issue).getNextStartedActivityForResult()) != null; ) {
            asked = r.requestCode == requestCode ? r.intent : asked;
        }
        return asked;
    }

    /** Answers the system's request for the camera and storage as a user who allows or denies both. */
    static void answerPermissions(IssueActivity issue, int result) {
        Intent request = asked(issue, 100);
        assertArrayEquals(ASKED, request.getStringArrayExtra(PERMISSIONS));
        // Granting at the application too keeps later permission checks in line with the answer
        // sent below.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        }
        // One result per asked permission, both the same.
        Intent answer = new Intent().putExtra(PERMISSIONS, ASKED).putExtra(RESULTS, new int[] {result, result});
        shadowOf(issue).receiveResult(request, Activity.RESULT_OK, answer);
    }

    /** Answers the picker the screen opened with these files, as the system picker does. */
    static Intent pick(IssueActivity issue, Uri... uris) {
        Intent request = asked(issue, 2);
        // uris must hold at least one Uri: the first seeds the ClipData and the rest are added
        // after it, keeping their order.
        ClipData clip = ClipData.newRawUri("", uris[0]);
        for (int i = 1; i < uris.length; i++) {
            clip.addItem(new ClipData.Item(uris[i]));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(issue).receiveResult(request, Activity.RESULT_OK, picked);
        // The request is returned so callers can check the MIME type the screen asked the picker
        // for.
        return request;
    }

    static void publish(IssueActivity issue, String text) {
        ((EditText) issue.findViewById(R.id.ed_content)).setText(text);
        tap(issue.findViewById(R.id.add));
    }

    static byte[] fetch(String url) throws IOException {
        // Reads the address the app hands to a viewer, so tests compare bytes rather than paths.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aTextPostNeedsTextAndThenLeadsTheFeed() {
        loginAs("1");
        MainActivity main = openFeed();
        IssueActivity issue = compose(main);
        // Blank text with no media is refused and the screen stays open.
        publish(issue, "   ");
        assertEquals("内容不能为空", toast());
        assertFalse(issue.isFinishing());

        publish(issue, "今晚云量很少，准备开拍");
        waitUntil(issue::isFinishing);
        waitUntil(() -> text(row(feed(main), 0), R.id.tv_content).equals("今晚云量很少，准备开拍"));
        assertEquals("星空旅人", text(row(feed(main), 0), R.id.tv_name));
        // A text-only post gets no image view in its feed row.
        assertNull(row(feed(main), 0).findViewById(R.id.image));
    }

    @Test
    public void upToNineImagesFromThePickerArePublishedInTheirOrder() throws Exception {
        loginAs("1");
        MainActivity main = openFeed();
        IssueActivity issue = compose(main);
        add(issue, 0);
        // A denial shows the settings hint and no picker request with code 2.
        answerPermissions(issue, PackageManager.PERMISSION_DENIED);
        assertEquals("当前应用缺少必要权限，请点击“设置”-“权限”打开所需权限",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(asked(issue, 2));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // After the hint is dismissed, the add cell is tried again, this time with permission.
        add(issue, 0);
        answerPermissions(issue, PackageManager.PERMISSION_GRANTED);
        // Ten files, star0.jpg to star9.jpg, each holding its own text from "image 0" to "image
        // 9", so every shown image can be traced to its file.
        Uri[] ten = new Uri[10];
        for (int i = 0; i < ten.length; i++) {
            ten[i] = PickedFiles.add("star" + i + ".jpg", ("image " + i).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("image/*", pick(issue, ten[0], ten[1]).getType());
        // Two images plus the add cell make 3 items.
        waitUntil(() -> count(media(issue)) == 3);
        add(issue, 0);
        // Eight more would make ten images; the list is expected to settle at 9 items.
        pick(issue, Arrays.copyOfRange(ten, 2, 10));
        waitUntil(() -> count(media(issue)) == 9);
        // Empty text is accepted once media are attached.
        publish(issue, "");
        waitUntil(issue::isFinishing);

        waitUntil(() -> row(feed(main), 0).findViewById(R.id.image) instanceof FriendsCircleImageLayout
                && ((FriendsCircleImageLayout) row(feed(main), 0).findViewById(R.id.image)).getChildCount() == 9);
        FriendsCircleImageLayout images = row(feed(main), 0).findViewById(R.id.image);
        // With no text, the row's text block is hidden.
        assertEquals(View.GONE, row(feed(main), 0).findViewById(R.id.ll_text).getVisibility());
        // Child i must serve "image i+1", so the nine shown are star1 to star9 in order and star0
        // is not among them.
        for (int i = 0; i < 9; i++) {
            images.getChildAt(i).performClick();
            // Tapping an image starts a viewer from the main screen, since the feed lives there,
            // with the image's address in the "url" extra.
            String url = shadowOf(main).getNextStartedActivity().getStringExtra("url");
            assertEquals("image " + (i + 1), new String(fetch(url), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aVideoIsCompressedPublishedAndPlaysFromTheFeed() throws Exception {
        loginAs("1");
        // Both permissions are granted before the screen opens, so no permission answer is given
        // before the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED);
        MainActivity main = openFeed();
        IssueActivity issue = compose(main);
        add(issue, 1);
        byte[] clip = "a meteor clip".getBytes(StandardCharsets.UTF_8);
        assertEquals("video/*", pick(issue, PickedFiles.add("meteor.mp4", clip)).getType());
        // The retriever's shadow metadata is keyed by this final path of the first media item, so
        // width, height and rotation must be added under it.
        String path = ((MediaAdapter) media(issue).getAdapter()).getData().get(0).getFinalPath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        // Without its height the video can't be compressed: the screen says so and stays.
        publish(issue, "双子座流星");
        waitUntil(() -> "未知错误".equals(toast()));
        // The loading dialog is closed on the failure as well.
        assertFalse(issue.loadingDialog.isShowing());
        assertFalse(issue.isFinishing());
        // With height and rotation added, the same publish goes through.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        publish(issue, "双子座流星");
        waitUntil(issue::isFinishing);

        // The video row is recognised by its play label.
        waitUntil(() -> texts(row(feed(main), 0)).contains("播放视频"));
        assertEquals("双子座流星", text(row(feed(main), 0), R.id.tv_content));
        row(feed(main), 0).findViewById(R.id.image).performClick();
        VideoActivity video = next(main, VideoActivity.class);
        ShadowVideoView player = shadowOf((android.widget.VideoView) video.findViewById(R.id.videoView));
        // The player's URI serves exactly the bytes of the picked clip.
        assertArrayEquals(clip, fetch(player.getVideoURIString()));
        View start = video.findViewById(R.id.image_start);

        // Calls the listeners the screen registered, as the platform would once the video is
        // ready: the start button hides and playback starts.
        player.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // On completion the start button returns and playback stops; tapping it starts playback
        // again.
        player.getOnCompletionListener().onCompletion(null);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        start.performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
    }
}
