/*
 * Has no fields, so an instance signals only through its type.
 */
package com.dratenia.android.event;

public class HideLoadEvent {
}
