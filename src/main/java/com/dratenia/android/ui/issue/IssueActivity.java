/*
 * Lets the user write a post, attach up to nine images or one video, and publish it through
 * IssuePresenter. Adding media opens a two-item dialog whose choice is kept in positionnub; camera
 * and storage permissions are checked or requested, and then album() or video() opens the Phoenix
 * picker. The picked list comes back in onActivityResult, which fills the adapter and sets
 * sendVideo. add() reads that state: with no media it posts text only, with images it posts a File
 * array, and with a video it first compresses it on a worker thread. On success it posts
 * UpDataFoundEvent and closes.
 */
package com.dratenia.android.ui.issue;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.core.PhoenixOption;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.iceteck.silicompressorr.SiliCompressor;
import com.dratenia.android.App;
import com.dratenia.android.R;
import com.dratenia.android.adapter.MediaAdapter;
import com.dratenia.android.base.BaseMvpActivity;
import com.dratenia.android.base.permission.PermissionsChecker;
import com.dratenia.android.base.utils.FileUtil;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.event.UpDataFoundEvent;
import com.dratenia.android.utils.UserHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IssueActivity extends BaseMvpActivity<IssuePresenter> implements IssueContract.View, MediaAdapter.OnAddMediaListener {
    /**
     * Only CAMERA is requested through RxPermissions; the storage permission is checked and
     * requested separately through ContextCompat and ActivityCompat.
     */
    private static final String[] NEEDED_PERMISSIONS = {Manifest.permission.CAMERA,
    };
    /**
     * Passed to Phoenix start where the browse call passes PhoenixOption.TYPE_BROWSER_PICTURE;
     * CHOOSE_PHOTO goes in the last slot and is the request code that onActivityResult matches for
     * picked media.
     */
    private static final int CHOOSE_Video = 1;
    private static final int CHOOSE_PHOTO = 2;
    private MediaAdapter mMediaAdapter;
    private RxPermissions rxPermissions;
    private Disposable disposable;
    /**
     * The dialog choice, 0 for album and 1 for video, is kept as a field because the permission
     * callbacks read it later, after the dialog is gone.
     */
    private int positionnub = 0;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ed_content)
    EditText edContent;
    private UserEntity userEntity;
    /**
     * Set in onActivityResult when the picked list contains a video; add() uses it to compress and
     * send a video instead of uploading images.
     */
    private boolean sendVideo = false;


    @Override
    protected IssuePresenter createPresenter() {
        return new IssuePresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_issue;
    }


    @Override
    public void initViews() {
        userEntity = UserHelper.getUserInfo(this);
        rxPermissions = new RxPermissions(this);
        // Four-column vertical grid of picked media.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mMediaAdapter = new MediaAdapter(this);
        recyclerView.setAdapter(mMediaAdapter);
        mMediaAdapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap opens the Phoenix browser over the whole current list; its request code is
                // 0, which no branch in onActivityResult handles.
                if (mMediaAdapter.getData().size() > 0) {
                    Phoenix.with()
                            .pickedMediaList(mMediaAdapter.getData())
                            .start(IssueActivity.this, PhoenixOption.TYPE_BROWSER_PICTURE, 0);
                }
            }
        });
    }

    /**
     * If camera and storage are both granted, it runs the RxPermissions camera request and
     * dispatches on positionnub. Otherwise it asks the system for both with request code 100, and
     * onRequestPermissionsResult continues from there.
     */
    private void permissions(final int position) {
        positionnub = position;
        if (ContextCompat.checkSelfPermission(IssueActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(IssueActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            disposable = rxPermissions.request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {
                        // Cases 0 and 1 match the two dialog items; any other value opens nothing.
                        switch (positionnub) {
                            case 0:
                                album();
                                break;
                            case 1:
                                video();
                                break;
                        }
                    } else {
                        // When the camera is refused, the missing-permission dialog is shown
                        // instead of a picker.
                        new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage()).showMissingPermissionDialog(IssueActivity.this);
                    }
                }
            });
        } else {
            // Request code 100 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    },
                    100);
        }

    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The arrays are empty when the request was interrupted
        if (requestCode == 100 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            // Only grantResults[0], the camera result, decides; the storage result at index 1 is
            // not read.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意权限
                disposable = rxPermissions.request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            switch (positionnub) {
                                case 0:
                                    album();
                                    break;
                                case 1:
                                    video();
                                    break;
                            }
                        } else {
                            new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage()).showMissingPermissionDialog(IssueActivity.this);
                        }
                    }
                });

            } else {
                // When the camera is refused here, the alert dialog is shown and no picker opens.
                startAlertDiaLog();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick(R.id.add)
    public void add() {
        // The array has nine slots to match album's maxPickNumber(9). With three picks, file[0..2]
        // hold paths and the other six stay null; IssueModel skips null entries.
        File[] file = new File[9];
        if (mMediaAdapter.getData().size() > 0) {
            for (int i = 0; i < mMediaAdapter.getData().size(); i++) {
                file[i] = new File(mMediaAdapter.getData().get(i).getFinalPath());
            }
        } else {
            // Text-only path: empty trimmed text shows a toast and nothing is sent. Setting file
            // to null keeps the block below from publishing a second time.
            if (edContent.getText().toString().trim().isEmpty()) {
                showToast("内容不能为空");
            } else {
                mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), null, null);
            }
            file = null;
        }
        if (file != null) {
            // When sendVideo is set, the adapter holds only videos and video() allows one pick, so
            // entry 0 is the video; the image array built above is not sent.
            if (sendVideo) {
                comPressVideo(mMediaAdapter.getData().get(0).getFinalPath());
            } else {
                mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), file, null);
            }
        }
    }

    /**
     * Compression blocks, so it runs on a worker thread. The loading indicator shows from here
     * until the presenter hides it, or the catch below when nothing is posted.
     */
    private void comPressVideo(String path) {
        showBaseLoading();
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // The compressed output goes into APP_DIR, so the directory is created first;
                    // mkdir creates only the last path level.
                    File file = new File(FileUtil.APP_DIR);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(path);
                    final int width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    final int height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    final int rotation = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    mmr.release();
                    // Blocks until compression ends and returns the path of the compressed file
                    // inside APP_DIR.
                    final String comPressPath = SiliCompressor.with(IssueActivity.this).compressVideo(path, FileUtil.APP_DIR, width, height, rotation);

                    // Publishing switches back to the UI thread because it reads the EditText and
                    // drives the view through the presenter.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.publish(userEntity.id, edContent.getText().toString().trim(), null, new File(comPressPath));
                        }
                    });
                } catch (URISyntaxException | NumberFormatException | IOException e) {
                    // A missing metadata value or a failed compression posts nothing, so the
                    // indicator goes and the user is told.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideBaseLoading();
                            showToast(getString(R.string.unknown_error));
                        }
                    });
                }
            }
        }.start();
    }

    private void showSelectPictureDialog() {
        // Item 0 is preselected; the tapped index, 0 or 1, becomes positionnub in permissions().
        final int index = 0;
        final String[] items = {getString(R.string.item2), getString(R.string.item3)};
        AlertDialog.Builder singleChoiceDialog =
                new AlertDialog.Builder(this);
        singleChoiceDialog.setSingleChoiceItems(items, index,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        permissions(which);
                        dialog.dismiss();
                    }
                }
        );
        singleChoiceDialog.show();
    }

    /**
     * Video picker: one video only, camera recording capped at 10 seconds, and only videos up to
     * 11 seconds listed. The current adapter list is passed as already picked.
     */
    private void video() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)// 主题
                .fileType(MimeType.ofVideo())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(1)// 最小选择数量
                .spanCount(4)// 每行显示个数
                .recordVideoTime(10)//录制视频秒数
                .enablePreview(true)// 是否打开预览选项
                .enableCamera(true)// 是否打开相机选项
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否压缩图片
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否打开点击声音
                .pickedMediaList(mMediaAdapter.getData())// 已选图片数据
                .videoFilterTime(11)//显示多少秒以内的视频
                .start(IssueActivity.this, CHOOSE_Video, CHOOSE_PHOTO);//启动Phoenix
    }

    /**
     * Image picker allowing one to nine images, with camera capture and compression on; the
     * current adapter list is passed as already picked.
     */
    private void album() {
        Phoenix.with()
                .theme(PhoenixOption.THEME_DEFAULT)
                .fileType(MimeType.ofImage())
                .maxPickNumber(9)
                .minPickNumber(1)
                .enableCamera(true)
                .recordVideoTime(30)
                .spanCount(4)
                .enablePreview(true)
                .enableAnimation(true)
                .enableCompress(true)
                .compressPictureFilterSize(1)
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)
                .pickedMediaList(mMediaAdapter.getData())
                .start(IssueActivity.this, CHOOSE_Video, CHOOSE_PHOTO);//启动相册
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 10 with RESULT_OK, it checks only the camera permission and then
        // repeats the request-and-dispatch flow used by permissions().
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                disposable = rxPermissions.request(NEEDED_PERMISSIONS).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            switch (positionnub) {
                                case 0:
                                    album();
                                    break;
                                case 1:
                                    video();
                                    break;
                            }
                        } else {
                            new PermissionsChecker(IssueActivity.this, App.getInstance().getPackage()).showMissingPermissionDialog(IssueActivity.this);
                        }
                    }
                });
            }
        }
        // If any picked entry is a video, the adapter is given only the videos and sendVideo is
        // set; otherwise every entry is kept as an image. For example, [image, video] becomes
        // [video] with sendVideo true.
        if (requestCode == CHOOSE_PHOTO && resultCode == RESULT_OK) {
            List<MediaEntity> lista = Phoenix.result(data);
            boolean isvid = false;
            List<MediaEntity> videolist = new ArrayList<>();
            for (MediaEntity mediaEntity : lista) {
                if (mediaEntity.getFileType() == MimeType.ofVideo()) {
                    isvid = true;
                    videolist.add(mediaEntity);
                }
            }
            if (!isvid) {
                sendVideo = false;
                mMediaAdapter.setData(lista);
            } else {
                sendVideo = true;
                mMediaAdapter.setData(videolist);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the most recent subscription is held, since each permission flow overwrites
        // disposable; that one is disposed here.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }


    @Override
    public void onAddMedia() {
        showSelectPictureDialog();
    }

    @Override
    public void publishSuccess() {
        // The event is posted before finish() so subscribers can refresh with the new post.
        EventBus.getDefault().post(new UpDataFoundEvent());
        finish();
    }

    @Override
    public void showFails(String message) {
        showToast(message);
    }


}
