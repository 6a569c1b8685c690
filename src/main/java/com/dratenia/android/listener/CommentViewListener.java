/*
 * Callbacks for a comment view: send, show all, and like, which receives the CommentViewEntity and
 * its position.
 */
package com.dratenia.android.listener;

import com.dratenia.android.entity.CommentViewEntity;

public interface CommentViewListener {
    void sendComment();

    void allComment();

    void like(CommentViewEntity data, int position);
}
