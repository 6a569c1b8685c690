package com.dratenia.android.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratenia.android.AppTestCase;
import com.dratenia.android.R;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratenia.android.ui.home.MainActivity;

import org.robolectric.Robolectric;

/** Opens the Main tabs as a user does and works their lists, popups and clicks. */
abstract class MeCase extends AppTestCase {

    /** MainActivity on the tab at index (2 subject, 3 me), with that tab's view; screens started on the way are dropped. */
    static View tab(int index) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(index == 2 ? R.id.rb_subject : R.id.rb_me));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(index + "") != null
                && main.getSupportFragmentManager().findFragmentByTag(index + "").getView() != null);
        shadowOf(main).clearNextStartedActivities();
        return main.getSupportFragmentManager().findFragmentByTag(index + "").getView();
    }

    static Activity host(View view) {
        Context context = view.getContext();
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    /** The activity's own layout. */
    static View screen(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    static RecyclerView list(View root, int id) {
        View view = root.findViewById(id);
        return view instanceof CommRecyclerView ? ((CommRecyclerView) view).getRecyclerView() : (RecyclerView) view;
    }

    /** The list once it holds count rows. */
    static RecyclerView list(View root, int id, int count) {
        waitUntil(() -> root.findViewById(id) != null && list(root, id).getAdapter() != null && list(root, id).getAdapter().getItemCount() == count);
        return list(root, id);
    }

    /** The pull-to-refresh layout of a list: autoRefresh() pulls it down, autoLoadMore() up past its end. */
    static SmartRefreshLayout pull(View root, int id) {
        return (SmartRefreshLayout) ((CommRecyclerView) root.findViewById(id)).refreshLayout;
    }
}
