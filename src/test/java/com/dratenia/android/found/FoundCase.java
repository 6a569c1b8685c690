package com.dratenia.android.found;

import android.app.Activity;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.ui.home.MainActivity;

import org.robolectric.Robolectric;

/** The Found tab: seed posts 13 (two images) down to 1, 13 in all; post 6 is a long text, post 1 has two replies. */
abstract class FoundCase extends AppTestCase {

    /** Opens the main screen on its Found tab, as a tap on the tab does, and waits for the first page. */
    static MainActivity openFeed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_found).performClick();
        waitUntil(() -> main.findViewById(R.id.recycle_found) != null && count(feed(main)) > 0);
        return main;
    }

    static CommRecyclerView feed(Activity activity) {
        return activity.findViewById(R.id.recycle_found);
    }
}
