/*
 * Turns the publish arguments into multipart form parts and sends them through PublishApi, built
 * by RetrofitHelper, as one Flowable request. The text fields are always sent, while the image and
 * video parts are added only when given.
 */
package com.dratenia.android.ui.issue;

import com.dratenia.android.api.PublishApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IssueModel extends IssueContract.Model{
    @Override
    Flowable<HttpResult> publish(String user_id, String content, File[] images, File video) {
        return RetrofitHelper.createApi(PublishApi.class)
                .publish(createImageBody(user_id,content,images, video));
    }
    /**
     * The LinkedHashMap keeps part order: user_id, then content, then the images in array order,
     * then the video.
     */
    public HashMap<String , RequestBody> createImageBody(String user_id,String content,File []images,File video) {
        HashMap<String ,RequestBody> map= new LinkedHashMap<>();
        RequestBody userIdBody = MultipartBody.create(MediaType.parse("multipart/form-data"), user_id);
        RequestBody contentBody = MultipartBody.create(MediaType.parse("multipart/form-data"), content);
        map.put("user_id",userIdBody);
        map.put("content",contentBody);
        if (images!=null){
            for (int i = 0; i <images.length; i++) {
                // Empty slots in the fixed-size array from the activity are skipped.
                if (images[i]!=null){
                    RequestBody requestBody = MultipartBody.create(MediaType.parse("multipart/form-data"), images[i]);
                    // The filename is written into the map key so the part header carries it. Two
                    // images with the same file name give the same key, so the later one replaces
                    // the earlier.
                    map.put("image[]\";filename=\"" + images[i].getName(), requestBody);
                }
            }
        }
        if (video!=null){
            RequestBody videoBody = MultipartBody.create(MediaType.parse("multipart/form-data"), video);
            map.put("video\";filename=\"" + video.getName(), videoBody);
        }
        return map;
    }
}
