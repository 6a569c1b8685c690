/*
 * Implements the body Model by building each request as a HashMap of named values, turning it into
 * a body with createAesBody from BaseModel, and calling the matching ComApi method through
 * RetrofitHelper.createApi. The four comment calls build nothing here and return whatever the held
 * CommentModel returns for the same arguments. Apart from that CommentModel, the class keeps no
 * state.
 */
package com.dratenia.android.ui.aster.model;

import com.dratenia.android.api.ComApi;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.AsterDetailEntity;
import com.dratenia.android.entity.AsterListEntity;
import com.dratenia.android.entity.AsterTypeEntity;
import com.dratenia.android.entity.ComCommentEntity;
import com.dratenia.android.entity.CommentLikeEntity;
import com.dratenia.android.ui.aster.AsterContract;
import com.dratenia.android.ui.comment.model.CommentModel;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public class AsterModel extends AsterContract.Model {
    // The body's comments go through the comment screens' model, with the same keys.
    private final CommentModel comments = new CommentModel();

    @Override
    public Flowable<HttpResult<AsterTypeEntity>> getAsterTye(String user_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // createAesBody converts the map into the request body that each ComApi call in this class
        // takes.
        return RetrofitHelper.createApi(ComApi.class).getAsterType(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<AsterListEntity>> getAster(String user_id, int offset, String sort, String type_id, String keyword, int observatory_id, int check) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // Every argument goes in as given; a null sort, type_id or keyword still becomes a map
        // entry, since HashMap allows null values.
        map.put("offset", offset);
        map.put("sort", sort);
        map.put("type_id", type_id);
        map.put("keyword", keyword);
        map.put("observatory_id", observatory_id);
        map.put("check", check);
        return RetrofitHelper.createApi(ComApi.class).getAllAster(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<AsterDetailEntity>> getAsterDetail(String user_id, int celestial_body_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        // The body id goes out under the key id here, but under celestial_body_id for scAster and
        // unScAster.
        map.put("id", celestial_body_id);
        return RetrofitHelper.createApi(ComApi.class).getAsterDetail(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> scAster(String user_id, int celestial_body_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("celestial_body_id", celestial_body_id);
        // Same keys as unScAster; only the ComApi method, collectCelestialBody, differs.
        return RetrofitHelper.createApi(ComApi.class).collectCelestialBody(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult> unScAster(String user_id, int celestial_body_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("celestial_body_id", celestial_body_id);
        return RetrofitHelper.createApi(ComApi.class).unCollectCelestialBody(createAesBody(map));
    }

    @Override
    public Flowable<HttpResult<ComCommentEntity>> getAsterComment(String user_id, int celestial_body_id, int offset) {
        // Delegates unchanged, and the offset passes straight through to CommentModel.
        return comments.getAsterComment(user_id, celestial_body_id, offset);
    }

    @Override
    public Flowable<HttpResult> asterComment(String user_id, int celestial_body_id, int celestial_body_comment_id, String content) {
        // The comment id is passed along with the body id, and this class adds no checks on
        // either.
        return comments.asterComment(user_id, celestial_body_id, celestial_body_comment_id, content);
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> likeAsterComment(String user_id, int celestial_body_comment_id) {
        return comments.likeAsterComment(user_id, celestial_body_comment_id);
    }

    @Override
    public Flowable<HttpResult<CommentLikeEntity>> unLikeAsterComment(String user_id, int celestial_body_comment_id) {
        return comments.unLikeAsterComment(user_id, celestial_body_comment_id);
    }
}
