/*
 * Wraps a list of MessageEntity items.
 */
package com.dratenia.android.entity;

import java.util.List;

public class MessageResult {
    public List<MessageEntity> list;
}
