/*
 * A LinearLayout that wraps a RecyclerView in a SmartRefreshLayout with a classic footer, an empty
 * view and a loading or error overlay. XML attributes read at construction choose the layout
 * manager, the item decoration and whether pull-to-refresh and load-more are on. Refresh and
 * load-more events are forwarded to a RefreshListener that can be set later. A CommRecyclerAdapter
 * is wrapped in a header and footer adapter, and callers report request results through loadStart,
 * the loadSuccess overloads and loadError, which switch the empty view, the overlay and the
 * refresh state. scrollToPositionWithOffset and a scroll listener together bring a chosen item to
 * the top.
 */
package com.dratenia.android.base.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.adapter.CommRecyclerAdapter;
import com.dratenia.android.base.listener.RefreshListener;
import com.dratenia.android.base.recycler.loading.DefaultLoadingLayout;
import com.dratenia.android.base.recycler.loading.SmartLoadingLayout;
import com.dratenia.android.base.utils.DisplayUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommRecyclerView extends LinearLayout {
    // set when the target item was off screen and must be aligned after the next scroll
    private boolean move = false;
    /**
     * Adapter position last requested by scrollToPositionWithOffset; the scroll listener reads it
     * when move is set.
     */
    private int mIndex = 0;

    private int refreshTextColor;
    private int dividerColor;
    private RecyclerAdapterWithHF adapterWithHF;
    private ItemMarginDecoration itemMarginDecoration;
    /**
     * Assigned only in scrollToPositionWithOffset. The scroll listener casts it, which relies on
     * move being set only after that assignment.
     */
    RecyclerView.LayoutManager layoutManager;
    private CommRecyclerAdapter adapter;
    public RefreshLayout refreshLayout;
    private ClassicsFooter classicsFooter;
    public RecyclerView recyclerView;
    /**
     * Read from crv_loadMore; initData uses it once to decide whether a load-more listener is
     * attached.
     */
    private boolean loadMore;
    /**
     * Chooses a branch of initData; defaults to 1, a vertical list with line dividers.
     */
    private int itemType;
    private DefaultLoadingLayout loadingLayout;
    private View mEmptyLayout;


    private boolean enableRefresh;
    private int spanCount;
    private int spacing;

    private SpaceGridItemDecoration spaceGridItemDecoration;

    private LineMarginDecoration lineMarginDecoration;
    private boolean shopTopLine;
    private boolean isShowHeader;

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Positions come from the header and footer wrapper, so header rows are counted.
     */
    public int getFirstVisiblePosition() {
        View topView = recyclerView.getChildAt(0); //获取可视范围内的第一个View
        return recyclerView.getChildAdapterPosition(topView);
    }

    public CommRecyclerView(Context context) {
        this(context, null);
    }

    public CommRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Attaching to this view makes the inflated children reachable through the findViewById
        // calls below.
        LayoutInflater.from(context).inflate(R.layout.base_fragment_common_recycler, this, true);
        classicsFooter = (ClassicsFooter) findViewById(R.id.footer);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.flayout_ptr);
        loadingLayout = SmartLoadingLayout.createDefaultLayout(context, (View) refreshLayout);
        mEmptyLayout = findViewById(R.id.empty);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_content);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Comm_RecyclerView);
        int color = typedArray.getColor(R.styleable.Comm_RecyclerView_crv_background, getResources().getColor(R.color.c_content_bg));
        recyclerView.setBackgroundColor(color);
        loadMore = typedArray.getBoolean(R.styleable.Comm_RecyclerView_crv_loadMore, true);
        enableRefresh = typedArray.getBoolean(R.styleable.Comm_RecyclerView_crv_enableRefresh, true);
        itemType = typedArray.getInt(R.styleable.Comm_RecyclerView_crv_itemType, 1);
        spanCount = typedArray.getInt(R.styleable.Comm_RecyclerView_crv_spanCount, 2);
        spacing = typedArray.getInt(R.styleable.Comm_RecyclerView_crv_spacing, 10);
        dividerColor = typedArray.getColor(R.styleable.Comm_RecyclerView_crv_dividerColor, getResources().getColor(R.color.c_e5));
        shopTopLine = typedArray.getBoolean(R.styleable.Comm_RecyclerView_crv_showTopLine, true);
        isShowHeader = typedArray.getBoolean(R.styleable.Comm_RecyclerView_crv_showHeader, false);
        refreshTextColor = typedArray.getColor(R.styleable.Comm_RecyclerView_crv_refreshTextColor, getResources().getColor(R.color.c_99));
        classicsFooter.setAccentColor(refreshTextColor);
        refreshLayout.setEnableHeaderTranslationContent(true);
        if (enableRefresh) {
            refreshLayout.setEnableRefresh(true);
        } else {
            refreshLayout.setEnableRefresh(false);
        }
        if (loadMore) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        // Finishes a jump started by scrollToPositionWithOffset for an item that was off screen.
        // Example: mIndex 30 with first visible 27 gives child 3; if its top is 240, scrollBy(0,
        // 240) moves it to the top. The flag is cleared first, so this runs once per jump.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (move) {
                    move = false;
                    LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
                    //获取指定项目的位置。
                    int n = mIndex - manager.findFirstVisibleItemPosition();
                    //　　当前屏幕所看到的子项个数
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        //获取要置顶的项在当前屏幕的位置
                        int top = recyclerView.getChildAt(n).getTop();
                        // 　最后的移动位置
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        // Must run after the attributes above are read, since it uses itemType, spanCount, spacing
        // and the enable flags.
        initData();
        typedArray.recycle();
    }

    /**
     * Only the field changes; the refresh layout and listeners set during construction stay as
     * they are.
     */
    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /**
     * Works for LinearLayoutManager and its subclass GridLayoutManager; with any other layout
     * manager nothing happens. A target at or above the first visible item is scrolled to
     * directly, a visible one is scrolled by its top offset, and one below the screen needs a
     * second step in the scroll listener.
     */
    public void scrollToPositionWithOffset(final int position) {
        this.mIndex = position;
        layoutManager = this.recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            //获取最后一个可见view的位置
            int lastItem = manager.findLastVisibleItemPosition();
            //获取第一个可见view的位置
            int firstItem = manager.findFirstVisibleItemPosition();
            //如果item小于第一个可见位置
            if (position <= firstItem) {
                //滚动到指定位置
                this.recyclerView.scrollToPosition(position);
            } else if (position <= lastItem) {
                //如果要置顶的项在当前显示的ItemView中则计算要置顶项顶部与RecyclerView的顶部距离
                int top = this.recyclerView.getChildAt(position - firstItem).getTop();
                //让指定Item置顶
                recyclerView.scrollBy(0, top);
            } else {
                //超出一屏,直接滚动到指定位置
                this.recyclerView.scrollToPosition(position);
                // scrollToPosition only brings the item into view, usually at the bottom, so the
                // listener aligns it to the top on the next scroll callback.
                move = true;
            }
        }

    }


    private void initData() {
        int itemMargin = (int) getResources().getDimension(R.dimen.item_margin);

        // 0 and 4 plain vertical list, 1 vertical list with dividers, 2 grid with even spacing, 3
        // list with margins, 5 horizontal-divider decoration on a vertical list, 6 horizontal
        // list, 7 grid with one-dip gaps, 8 two-column staggered grid. Any other value sets no
        // layout manager or decoration.
        switch (itemType) {
            case 0:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 1://list
                lineMarginDecoration = new LineMarginDecoration(LinearLayoutManager.VERTICAL, getContext(), dividerColor);
                recyclerView.addItemDecoration(lineMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 2://grid
                itemMarginDecoration = new ItemMarginDecoration(spanCount, spacing, isShowHeader);
                recyclerView.addItemDecoration(itemMarginDecoration);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                break;
            case 3://shopList
                // The item_margin dimension is read in pixels and converted to dip before it is
                // used as the margin.
                itemMarginDecoration = new ItemMarginDecoration(DisplayUtils.px2dip(getContext(), itemMargin), shopTopLine);
                recyclerView.addItemDecoration(itemMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 4:
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 5:
                lineMarginDecoration = new LineMarginDecoration(LinearLayoutManager.HORIZONTAL, getContext(), dividerColor);
                recyclerView.addItemDecoration(lineMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                break;
            case 6://横向列表布局
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                break;
            case 7://带线的GRID布局
                spaceGridItemDecoration = new SpaceGridItemDecoration((int) DisplayUtils.dipToPx(getResources(), 1.0f));
                recyclerView.addItemDecoration(spaceGridItemDecoration);
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                break;
            case 8://瀑布流布局
                // The staggered layout always uses two columns and a spacing of 10, whatever the
                // spanCount and spacing attributes are.
                GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(2, 10, true);
                recyclerView.addItemDecoration(gridSpacingItemDecoration);
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, LinearLayout.VERTICAL);
                recyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
        }
        recyclerView.setHasFixedSize(true);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // 关闭change动画,防止item更新时闪烁
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        // Listeners are attached only when enabled at construction; each checks refreshListener
        // when the event fires, so the listener may be set afterwards.
        if (enableRefresh) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
        if (loadMore) {
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    if (refreshListener != null) {
                        refreshListener.onLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Switches between a vertical list with line dividers (isShow true) and a two-column grid
     * (isShow false), telling the adapter the mode and redrawing. Missing decorations are created
     * first; an ItemMarginDecoration created from the grid attributes is reused. Without an
     * adapter only the decorations are created.
     */
    public void showList(Context context, boolean isShow) {
        if (itemMarginDecoration == null && !isShow) {
            itemMarginDecoration = new ItemMarginDecoration(10.0f);
        }
        if (lineMarginDecoration == null && isShow) {
            lineMarginDecoration = new LineMarginDecoration(LinearLayoutManager.VERTICAL, getContext(), dividerColor);
        }
        if (adapter != null) {
            adapter.setType(isShow);
            if (isShow) {
                // Removing both decorations before adding one keeps each attached at most once
                // across repeated calls.
                recyclerView.removeItemDecoration(itemMarginDecoration);
                recyclerView.removeItemDecoration(lineMarginDecoration);
                recyclerView.addItemDecoration(lineMarginDecoration);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                recyclerView.removeItemDecoration(lineMarginDecoration);
                recyclerView.removeItemDecoration(itemMarginDecoration);
                recyclerView.addItemDecoration(itemMarginDecoration);
                recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The header and footer wrapper is built around each new adapter passed in; the same adapter
     * passed again keeps its wrapper. Stable ids are set before attaching, since RecyclerView
     * rejects changing them while the adapter is observed.
     */
    public void setAdapter(CommRecyclerAdapter adapter) {
        if (adapterWithHF == null || adapter != this.adapter) {
            adapterWithHF = new RecyclerAdapterWithHF(adapter);
            adapterWithHF.setHasStableIds(true);
        }
        this.adapter = adapter;
        recyclerView.setAdapter(adapterWithHF);
    }

    /**
     * Ignored until setAdapter has created the wrapper; the same holds for the other header and
     * footer methods.
     */
    public void addHeader(View headView) {
        if (adapterWithHF != null) {
            adapterWithHF.addHeader(headView);
        }
    }

    public void addFooter(View footerView) {
        if (adapterWithHF != null) {
            adapterWithHF.addFooter(footerView);
        }
    }

    public int getHeaderSize() {
        if (adapterWithHF != null) {
            return adapterWithHF.getHeadSize();
        }
        return 0;
    }

    public void removeHeader(View headView) {
        if (adapterWithHF != null) {
            adapterWithHF.removeHeader(headView);
        }
    }

    public void loadSuccess() {
        refreshComplete();
    }

    public void loadSuccess(List data) {
        // Only the empty view changes here; the adapter's data is not touched.
        if (data != null && data.size() > 0) {
            mEmptyLayout.setVisibility(GONE);
        } else {
            showEmpty();
        }
        refreshComplete();
    }

    /**
     * With pageStatus LOAD_MORE, an empty page marks the footer as having no more data instead of
     * emptying the list and showing the empty view.
     */
    public void loadSuccess(List data, int pageStatus) {
        if (data != null && data.size() > 0) {
            mEmptyLayout.setVisibility(GONE);
        } else {
            if (pageStatus == BaseActivity.LOAD_MORE) {
                //没有更多数据
                refreshLayout.finishLoadMoreWithNoMoreData();
                // This path returns before refreshComplete, so the refresh header, footer loading
                // state and overlay are not finished here.
                return;
            } else {
                if (adapter != null) {
                    // The adapter is given null to replace its items before the empty view
                    // appears.
                    adapter.replaceAll(null);
                }
                showEmpty();
            }
        }
        refreshComplete();
    }

    public void loadSuccess(int page, int total) {
        refreshComplete();
    }

    public void refreshComplete() {
        showDone();
    }

    public void loadMoreComplete() {
        // Marks the footer as having no more data, rather than only ending the load.
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void loadStart() {
        showLoading();
    }

    public void loadError(OnClickListener onClickListener) {
        if (loadingLayout != null) {
            // The click listener is set before the error state is shown, so the error view's
            // button uses it.
            loadingLayout.setErrorButtonListener(onClickListener);
            loadingLayout.onError();
        }
    }

    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.onLoading();
        }
    }

    //请求完成
    public void showDone() {
        //完成 刷新 去掉刷新头
        refreshLayout.finishRefresh(1000);
        // Clears a previous no-more-data state so load-more works again after a refresh;
        // finishRefresh closes the header after a 1000 ms delay.
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishLoadMore();
        if (loadingLayout != null) {
            loadingLayout.onDone();
        }
    }

    public void showEmpty() {
        mEmptyLayout.setVisibility(VISIBLE);
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Null until setRefreshListener runs; both forwarding callbacks check for null.
     */
    public RefreshListener refreshListener;


}
