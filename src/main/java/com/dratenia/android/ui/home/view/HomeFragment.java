/*
 * Builds the home screen from one HomeEntity that holds banners, featured celestial bodies,
 * observatories, orders and information. Pull-to-refresh is the only path that loads data:
 * upDataUI reads the stored user and asks the presenter for that user's home data.
 * getHomeDataSuccess passes each part to its own setter and then ends the refresh; showFails ends
 * it as well. The fixed image and text slots are gathered into lists in initViews so the setters
 * can fill them by index. Banner autoplay follows the fragment's lifecycle through onStop and
 * onResume.
 */
package com.dratenia.android.ui.home.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.adapter.HomeObservatoryAdapter;
import com.dratenia.android.adapter.InformationAdapter;
import com.dratenia.android.adapter.MainOrderAdapter;
import com.dratenia.android.base.BaseMvpFragment;
import com.dratenia.android.base.listener.OnItemClickListener;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.utils.GlideUtils;
import com.dratenia.android.entity.AsterEntity;
import com.dratenia.android.entity.HomeEntity;
import com.dratenia.android.entity.InformationEntity;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.aster.view.AsterActivity;
import com.dratenia.android.ui.aster.view.AsterDetailActivity;
import com.dratenia.android.ui.home.HomeContract;
import com.dratenia.android.ui.home.MainActivity;
import com.dratenia.android.ui.home.SearchActivity;
import com.dratenia.android.ui.home.presenter.HomePresenter;
import com.dratenia.android.ui.observatory.view.ObservatoryActivity;
import com.dratenia.android.ui.observatory.view.ObservatoryDetailActivity;
import com.dratenia.android.ui.order.view.OrderActivity;
import com.dratenia.android.ui.subject.view.InForDetailActivity;
import com.dratenia.android.ui.web.ComWebActivity;
import com.dratenia.android.utils.GlideImageLoader;
import com.dratenia.android.utils.UserHelper;
import com.dratenia.android.utils.VpTranform;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.ll_info_top)
    LinearLayout llInfoTop;
    @BindView(R.id.ll_info_title)
    LinearLayout llInfoTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.page)
    ViewPager pager;
    @BindView(R.id.scroll)
    NestedScrollView scrollView;
    @BindView(R.id.tv_empty)
    TextView orderEmpty;
    @BindView(R.id.recycle_information)
    CommRecyclerView recyclerViewInformation;
    @BindView(R.id.recycle_observatory)
    CommRecyclerView recyclerViewObservatory;
    @BindView(R.id.image_aster1)
    ImageView imageAster1;
    @BindView(R.id.image_aster2)
    ImageView imageAster2;
    @BindView(R.id.image_aster3)
    ImageView imageAster3;
    @BindView(R.id.image_aster4)
    ImageView imageAster4;
    @BindView(R.id.image_aster5)
    ImageView imageAster5;
    @BindView(R.id.tv_aster1)
    TextView tvAster1;
    @BindView(R.id.tv_aster2)
    TextView tvAster2;
    @BindView(R.id.tv_aster3)
    TextView tvAster3;
    @BindView(R.id.tv_aster4)
    TextView tvAster4;
    @BindView(R.id.tv_aster5)
    TextView tvAster5;
    @BindView(R.id.flayout_ptr)
    RefreshLayout refreshLayout;

    /**
     * Five slots each; item j of the celestial body list fills the image and text at index j.
     */
    private List<TextView> listTvAster;
    private List<ImageView> listImageAster;
    /**
     * Banner link targets, kept at the same index as the image in imageList so that a click at
     * index i opens link i.
     */
    private List<String> imageUrlList;
    private List<String> imageList;
    /**
     * Three image and text slots for the top information strip, filled by setInformation.
     */
    private List<ImageView> listInformation;
    private List<TextView> listTvInformation;
    private InformationAdapter informationAdapter;
    private HomeObservatoryAdapter observatoryAdapter;
    private UserEntity userEntity;


    @Override
    protected int createLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initViews() {
        listInformation = new ArrayList<>();
        listInformation.add(image1);
        listInformation.add(image2);
        listInformation.add(image3);
        listTvInformation = new ArrayList<>();
        listTvInformation.add(tv1);
        listTvInformation.add(tv2);
        listTvInformation.add(tv3);
        listTvAster = new ArrayList<>();
        listTvAster.add(tvAster1);
        listTvAster.add(tvAster2);
        listTvAster.add(tvAster3);
        listTvAster.add(tvAster4);
        listTvAster.add(tvAster5);
        listImageAster = new ArrayList<>();
        listImageAster.add(imageAster1);
        listImageAster.add(imageAster2);
        listImageAster.add(imageAster3);
        listImageAster.add(imageAster4);
        listImageAster.add(imageAster5);

        observatoryAdapter = new HomeObservatoryAdapter(getContext());
        recyclerViewObservatory.setAdapter(observatoryAdapter);

        informationAdapter = new InformationAdapter(getContext());
        recyclerViewInformation.setAdapter(informationAdapter);
        refreshLayout.autoRefresh();
        // upDataUI is called only from this listener, so every load of home data starts with a
        // refresh.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                upDataUI();
            }
        });
    }

    private void upDataUI() {
        userEntity = UserHelper.getUserInfo(getContext());
        // No request is made when no user info is stored.
        if (userEntity != null) mPresenter.getHomeData(userEntity.id);
    }

    @OnClick(R.id.top_bar)
    public void tolBar() {
        if (isClickTwo()) {
            // Scrolls the outer scroll view to the top only when isClickTwo returns true.
            scrollView.scrollTo(0,0);
        }
    }

    /**
     * The cast means this works only while the host activity is MainActivity.
     */
    @OnClick(R.id.all_information)
    public void allInformation() {
        ((MainActivity)getActivity()).goToAllInformation();
    }

    private void setInformation(List<InformationEntity> information) {
        recyclerViewInformation.getRecyclerView().setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedScrollView.
        recyclerViewInformation.getRecyclerView().setNestedScrollingEnabled(false);
        // With no information the title, the top strip and the list are all hidden.
        if (information == null || information.size() == 0) {
            llInfoTitle.setVisibility(View.GONE);
            llInfoTop.setVisibility(View.GONE);
            recyclerViewInformation.setVisibility(View.GONE);
            return;
        }
        llInfoTitle.setVisibility(View.VISIBLE);
        recyclerViewInformation.setVisibility(View.VISIBLE);
        // More than three items are split: the first three fill the image slots and the rest go to
        // the adapter. For example, 5 items put 0–2 into the slots and 3–4 into the list. With
        // three or fewer, the top strip is hidden and every item goes to the list.
        if (information.size() > 3) {
            llInfoTop.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                GlideUtils.getInstance().loadImage(getContext(), listInformation.get(i), information.get(i).src);
                listTvInformation.get(i).setText(information.get(i).subtitle);
                // A copy of the loop index for the click listener, so each slot opens its own
                // item.
                int finalI = i;
                listInformation.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("inForId", information.get(finalI).id);
                        startActivity(InForDetailActivity.class, bundle);
                    }
                });
            }
        } else {
            llInfoTop.setVisibility(View.GONE);
        }
        if (information.size() > 3) {
            List<InformationEntity> infor = new ArrayList<>();
            for (int i = 3; i <information.size() ; i++) {
                infor.add(information.get(i));
            }
            informationAdapter.replaceAll(infor);
        } else {
            informationAdapter.replaceAll(information);
        }
        // The listener reads from the adapter, so position refers to the adapter's own list, which
        // skips the first three items when they were split off.
        informationAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("inForId", informationAdapter.getItem(position).id);
                startActivity(InForDetailActivity.class, bundle);
            }
        });
    }

    private void setOrder(List<HomeEntity.OrderBean> order) {
        // With no orders the pager is hidden and the empty text is shown.
        if (order == null || order.size() == 0) {
            pager.setVisibility(View.GONE);
            orderEmpty.setVisibility(View.VISIBLE);
            return;
        }
        pager.setVisibility(View.VISIBLE);
        orderEmpty.setVisibility(View.GONE);
        // A new adapter is created on each call; bindView fills one page with the order's image,
        // name, status and booking time.
        MainOrderAdapter adapter = new MainOrderAdapter<HomeEntity.OrderBean>(getContext(), R.layout.item_order_page, order) {
            @Override
            public void bindView(View view, HomeEntity.OrderBean entity, final int position) {
                ImageView imageView = view.findViewById(R.id.image_order);
                GlideUtils.getInstance().loadImageRound(getContext(), imageView, entity.target_src, R.drawable.ic_image_default);
                TextView tvName = view.findViewById(R.id.tv_name);
                tvName.setText(entity.target_name);
                TextView tvType = view.findViewById(R.id.tv_type);
                tvType.setText(entity.status_name);
                TextView tvTime = view.findViewById(R.id.tv_time);
                tvTime.setText("预约时间:" + entity.view_time);
            }
        };
        // Keeps up to four pages on each side of the current one alive.
        pager.setOffscreenPageLimit(4);
        pager.setPageTransformer(false, new VpTranform());
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
    }

    private void setObservatory(List<ObservatoryEntity> observatory) {
        recyclerViewObservatory.getRecyclerView().setHasFixedSize(true);
        recyclerViewObservatory.getRecyclerView().setNestedScrollingEnabled(false);
        // An empty or null list returns early and leaves the adapter's earlier items in place.
        if (observatory == null || observatory.size() == 0) return;
        observatoryAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", observatoryAdapter.getItem(position).id);
                startActivity(ObservatoryDetailActivity.class, bundle);
            }
        });
        observatoryAdapter.replaceAll(observatory);
    }

    private void setImageHot(List<AsterEntity> celestial_body) {
        if (celestial_body == null || celestial_body.size() == 0) return;
        // Shows at most five bodies, one per slot. For example, 8 bodies fill slots 0–4, and 3
        // bodies fill slots 0–2 and leave slots 3–4 as they were.
        int i = 5;
        if (celestial_body.size() <= 5) {
            i = celestial_body.size();
        }
        for (int j = 0; j < i; j++) {
            GlideUtils.getInstance().loadImage(getContext(), listImageAster.get(j), celestial_body.get(j).src);
            listTvAster.get(j).setText(celestial_body.get(j).name);
            int finalI = j;
            listImageAster.get(j).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("aster_id", celestial_body.get(finalI).id);
                    startActivity(AsterDetailActivity.class, bundle);
                }
            });
        }
    }

    private void setBanner(List<HomeEntity.BannerBean> bannerSrc) {
        // An empty or null list leaves the banner as it is.
        if (bannerSrc == null || bannerSrc.size() == 0) return;
        imageList = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        // Both lists are built in one pass, so the image and the link of a banner always share an
        // index.
        for (int i = 0; i < bannerSrc.size(); i++) {
            imageList.add(bannerSrc.get(i).src);
            imageUrlList.add(bannerSrc.get(i).url);
        }
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imageList);
        //设置切换动画
        banner.setBannerAnimation(Transformer.Accordion);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）,中间
        banner.setIndicatorGravity(BannerConfig.CENTER);
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                ComWebActivity.start(getContext(), imageUrlList.get(i), true);
            }
        });
        //开始
        banner.start();
    }

    @OnClick(R.id.search_hot)
    public void search() {
        startActivity(SearchActivity.class);
    }

    @OnClick(R.id.all_aster)
    public void hotAll() {
        startActivity(AsterActivity.class);
    }

    @OnClick(R.id.all_observatory)
    public void observatory() {
        startActivity(ObservatoryActivity.class);
    }

    @OnClick(R.id.all_order)
    public void order() {
        startActivity(OrderActivity.class);
    }
    /**
     * Autoplay stops while the fragment is stopped and starts again in onResume; the null checks
     * cover lifecycle calls while the banner view is not bound.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (banner != null) {
            banner.start();
        }
    }

    @Override
    public void getHomeDataSuccess(HomeEntity homeEntity) {
        // Each section is handled by its own setter, and the refresh ends only after all of them
        // have run.
        setBanner(homeEntity.banner);
        setImageHot(homeEntity.celestial_body);
        setObservatory(homeEntity.observatory);
        setOrder(homeEntity.order);
        setInformation(homeEntity.information);
        refreshLayout.finishRefresh();
    }

    @Override
    public void showFails(String msg) {
        showToast(msg);
        // The refresh is ended on failure too, so the pull indicator does not stay active after an
        // error.
        refreshLayout.finishRefresh();
    }

}
