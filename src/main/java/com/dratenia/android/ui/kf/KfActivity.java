/*
 * Fetches an image from the customer-service endpoint, shows it in an ImageView, and lets the user
 * save what that view currently shows to shared storage. initData sends the request and loads
 * result.data.img into imageQR. Tapping tv_save renders imageQR to a bitmap and passes it to
 * saveImageToGallery, which writes a JPEG file, registers it with MediaStore and asks the media
 * scanner to index it.
 */
package com.dratenia.android.ui.kf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.KfEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;

public class KfActivity extends BaseActivity {

    @BindView(R.id.image_qr)
    ImageView imageQR;


    @BindView(R.id.tv_save)
    TextView tvSave;
    @Override
    public void initData() {
        // The loading indicator is hidden in both onSuccess and onFail, so either outcome of the
        // request ends it.
        showBaseLoading();
        BaseSubscriber<HttpResult<KfEntity>> subscriber=new BaseSubscriber<HttpResult<KfEntity>>(){

            @Override
            protected void onSuccess(HttpResult<KfEntity> result, int code) {
                hideBaseLoading();
                GlideUtils.getInstance().loadImage(KfActivity.this, imageQR, result.data.img);

            }

            @Override
            protected void onFail(String msg, int code, Object data) {
                hideBaseLoading();
                showToast(msg);
            }
        };
         // The request body is built from an empty map, so no parameters of this screen's own are
         // sent.
         addSubscriber(RetrofitHelper.createApi(ComApi.class)
                .getCustomerService(createAesBody(new HashMap<>())),subscriber);

    }
    @OnClick(R.id.tv_save)
    public void save(){
        // The bitmap comes from whatever imageQR is drawing at the moment of the tap, not from the
        // downloaded file.
        saveImageToGallery(KfActivity.this,getBitmap(imageQR));
    }
    /**
     * Draws the view into its drawing cache, makes a bitmap from that cache, then destroys the
     * cache and turns caching back off so the view is left as it was.
     */
    private Bitmap getBitmap(View v){
        v.setDrawingCacheEnabled(true);
        //获取它的缓存
        v.buildDrawingCache();
        //直接获取缓存bitmap
        Bitmap bmp = v.getDrawingCache();
        Bitmap copy = Bitmap.createBitmap(bmp);
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);
        return copy;
    }
    /**
     * 保存图片到本地
     *
     * @param context
     * @param mBitmap
     */
   public void saveImageToGallery(Context context, Bitmap mBitmap) {
        if (mBitmap == null) {
            showToast(context.getString(R.string.creating_qr_code));
        }
        // Files go into an "image" folder at the root of external storage, and mkdir creates only
        // that one folder level.
        File appDir = new File(Environment.getExternalStorageDirectory(), "image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // The name is the current time in milliseconds, for example 1700000000000.jpg, so saves
        // made in different milliseconds get different files.
        String fileName = System.currentTimeMillis() + ".jpg";
        File fileImagePath = new File(appDir, fileName);

        try (FileOutputStream fos = new FileOutputStream(fileImagePath)) {
            // Quality 100 is the highest value compress accepts. The try-with-resources block
            // closes the stream even when compress or flush throws.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();

        } catch (Exception e) {
            e.printStackTrace();
            // Returning here means a failed write skips the MediaStore insert and the scan
            // broadcast.
            showToast("图片保存失败");
            return;
        }
        try {
            // insertImage registers the written file with the system image store, titled with
            // fileName and with no description. The success toast appears only if this call does
            // not throw.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), fileImagePath.getAbsolutePath(), fileName, null);
            showToast(context.getString(R.string.tip_saved_qr_code));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 扫描图库
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.parse("file://" + fileImagePath.getAbsolutePath());
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_kf;
    }
}
