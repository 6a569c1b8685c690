/*
 * Collects an observatory, a telescope, a start time and a list of shooting targets for a
 * professional subscription, then prices it and submits it as an order. Each picker row opens
 * another screen for a result, and onActivityResult stores what comes back in the fields that
 * sub() later reads. Choosing a telescope fetches its default targets. That fetch, a new time or a
 * new target list each lead to getPrice, which on success calls getPro to list the telescope's
 * booked periods for the chosen window. Choosing a new observatory clears the telescope and the
 * price, and sub() sends the order and opens the confirmation screen with the returned order id.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dratenia.android.R;
import com.dratenia.android.adapter.TelescopeDetailAdapter;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.recycler.CommRecyclerView;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.SubEntity;
import com.dratenia.android.entity.TargetEntity;
import com.dratenia.android.entity.TargetResult;
import com.dratenia.android.entity.TelescopeDataEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.TotalPriceEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.utils.UserHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 专业订阅
 */
public class ProfessionalSubActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Auto-subscribe choice; the activity listens for changes and copies the checked button into
     * type, which is sent as is_auto.
     */
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.tv_observation_time)
    TextView tvTime;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_targets)
    TextView tvTargets;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_time_sum)
    LinearLayout llTimeSum;
    @BindView(R.id.tv_observation_time_sum)
    TextView tvObservationTimeSum;

    @BindView(R.id.recycle_telescope_detail)
    CommRecyclerView recyclerView;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them to tell which
     * picker replied.
     */
    public static final int SELECT_TIME = 101;
    public static final int SELECT_NAME = 102;
    public static final int SELECT_TELESCOPE = 103;
    public static final int SELECT_OBJ = 104;
    private int type = 1;  // 是否自动订阅，1-是 0-否
    /**
     * -1 means no observatory is chosen; telescope() and time() refuse to open their pickers while
     * it holds that value.
     */
    private int observatory_id = -1;
    /**
     * Last hour and minute returned by the time picker, passed back to it on the next open; both
     * start at 0.
     */
    int Hours, Minutes;
    /**
     * Supplies the time_zone that time() hands to the picker; it is replaced on each observatory
     * pick.
     */
    private ObservatoryEntity observatoryEntity = null;
    /**
     * Chosen telescope; targets() requires it, and a new observatory pick resets it to null.
     */
    private TelescopeEntity.ListBean telescopeEntity = null;
    /**
     * Targets used both for pricing and in the order; getPrice and sub() stop early while it is
     * null or empty.
     */
    private List<TargetEntity> targetList;
    /**
     * Start time as text, shown in tvTime; getPro parses it with Date3ms and
     * confirmForProfessional with parseServerTime.
     */
    private String view_time;
    private TelescopeDetailAdapter adapter;
    /**
     * Celestial body id from the launching intent; when it is not -1 it narrows the target query
     * in getTargetListService.
     */
    private int celestial_bodyId = -1;

    @Override
    protected int createLayout() {
        return R.layout.activity_professional_sub;
    }

    @Override
    public void initViews() {
        // Launch extras select one of two modes: type 2 copies an earlier order's observatory,
        // telescope, time, targets, price and duration into the form, and any other launch reads
        // only an observatory id, a name and a celestial body id.
        Bundle bundle = getIntent().getExtras();
        targetList = new ArrayList<>();
        // The listener is attached before the check below, so that check reaches onCheckedChanged
        // and type is set through it.
        rg.setOnCheckedChangeListener(this);
        rg.check(R.id.rb_yes);
        if (bundle != null && bundle.getInt("type", 0) == 2) {
            //复制一单
            observatoryEntity = (ObservatoryEntity) bundle.getSerializable("observatoryEntity");
            telescopeEntity = (TelescopeEntity.ListBean) bundle.getSerializable("telescopeEntity");
            SubConfirmEntity subConfirmEntity = (SubConfirmEntity) bundle.getSerializable("subConfirmEntity");
            // Reformats the stored time from the dash-and-colon pattern into the 年月日 display
            // pattern; if parsing fails Date2ms returns 0, and the epoch instant is shown.
            view_time = ms2Date(Date2ms(subConfirmEntity.time));
            targetList = subConfirmEntity.target;
            observatory_id = subConfirmEntity.observatory_id;
            tvTime.setText(view_time);
            tvTelescope.setText(telescopeEntity.name);
            tvName.setText(subConfirmEntity.observatoryName);
            llMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥" + bundle.getString("total_price"));
            llTimeSum.setVisibility(View.VISIBLE);
            // The duration is in seconds and is shown as whole minutes: 5430 becomes 5430 / 60 =
            // 90, shown as 90分钟.
            tvObservationTimeSum.setText((int) subConfirmEntity.view_duration_time / 60 + "分钟");
        } else {
            if (bundle != null) {
                observatory_id = bundle.getInt("observatoryId", -1);
                celestial_bodyId = bundle.getInt("celestial_bodyId", -1);
                if (observatory_id != -1) {
                    tvName.setText(bundle.getString("name"));
                }
            }
        }

        // No ObservatoryEntity arrives on a non-copy launch, so the id goes back to -1 and the
        // name shows the placeholder; an observatory must then be picked before a telescope or a
        // time.
        if (observatoryEntity == null) {
            observatory_id = -1;
            tvName.setText("请选择");
        }
        // Attaches the adapter that getPro fills later.
        listRy();
    }

    /**
     * 日期格式字符串转换成时间戳
     */
    public static long Date2ms(String _data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");  //设置日期格式
        try {
            Date d = sdf.parse(_data);
            return d.getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 时间戳转换成日期格式字符串
     */
    public static String ms2Date(long _ms) {
        Date date = new Date(_ms);
        // Formats in the device's default zone and locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * Parses the 年月日时分 pattern, with no space before the hour, into epoch milliseconds in the
     * default zone; returns 0 when parsing throws.
     */
    public static long Date3ms(String _data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");  //设置日期格式
        try {
            Date d = sdf.parse(_data);
            return d.getTime();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 时间戳转换成日期格式字符串
     */
    public static String ms3Date(long _ms) {
        Date date = new Date(_ms);
        // Same pattern that Date2ms parses, so getPro sends its times in dash-and-colon form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return sdf.format(date);
    }

    @OnClick(R.id.img_right)
    public void imageRight() {

    }


    /*
     * 选择天文台
     * */
    @OnClick(R.id.ll_observatory)
    public void observatory() {
        // Passes type 2 to the observatory picker, whose choice comes back under SELECT_NAME in
        // the 'target_name' extra.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 2);
        startActivityForResult(ChooseObservatoryActivity.class, bundle, SELECT_NAME);
    }

    /*
     * 选择望远镜
     * */
    @OnClick(R.id.ll_telescope)
    public void telescope() {
        // The telescope list is requested by observatory_id, so an observatory is required first.
        if (observatory_id == -1) {
            showToast(getString(R.string.please_choose_observatory));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatory_id);
        bundle.putInt("typeSub", 2);
        startActivityForResult(ChooseTelescopeActivity.class, bundle, SELECT_TELESCOPE);
    }

    /*
     * 选择时间
     * */
    @OnClick(R.id.ll_time)
    public void time() {

        // The time picker needs the observatory's time zone, so an observatory must be chosen
        // first.
        if (observatory_id == -1) {
            showToast(getString(R.string.please_choose_observatory));
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("userType", 2);
        bundle.putInt("Hours", Hours);
        bundle.putInt("Minutes", Minutes);
        // time_zone is held as text and must parse as a whole number, or parseInt throws
        // NumberFormatException.
        bundle.putInt("time_zone", Integer.parseInt(observatoryEntity.time_zone));
        startActivityForResult(TimeSelectorActivity.class, bundle, SELECT_TIME);
    }

    /*
     * 设置目标
     * */
    @OnClick(R.id.ll_targets)
    public void targets() {
        // The target editor is keyed by telescope id, so a telescope is required; the current list
        // is handed over so existing targets can be edited.
        if (telescopeEntity == null) {
            showToast(getString(R.string.please_choose_Telescope));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("telescope_id", telescopeEntity.id);
        bundle.putSerializable("target", (Serializable) targetList);
        startActivityForResult(ObjDetailActivity.class, bundle, SELECT_OBJ);
    }

    /**
     * 日期转时间戳
     */
    public static long date2TimeStamp(String date, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /*
     * 确认
     * */
    @OnClick(R.id.tv_sub)
    public void sub() {
        // Each label check compares the shown text with the please_choose string, so a field that
        // still shows that placeholder stops the order with a toast.
        if (tvName.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (tvTelescope.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (tvTime.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        // An order needs at least one target.
        if (targetList == null || targetList.size() == 0) {
            showToast("请设置拍摄目标及参数");
            return;
        }
        // Copies the form into a SubConfirmEntity that confirmForProfessional turns into the
        // request.
        SubConfirmEntity subConfirmEntity = new SubConfirmEntity();
        subConfirmEntity.observatory_id = observatory_id;
        subConfirmEntity.telescope_id = telescopeEntity.id;
        subConfirmEntity.target = targetList;
        subConfirmEntity.isAuto = type;
        subConfirmEntity.observatoryName = tvName.getText().toString().trim();
        subConfirmEntity.telescope = telescopeEntity.name;
        subConfirmEntity.time = view_time;

        confirmForProfessional(subConfirmEntity);


    }

    /**
     * Reads the no-space 年月日时分 text as UTC+8 wall-clock time whatever the device zone is, so
     * 20时00分 means 12:00 UTC; returns null when the text does not match.
     */
    public static Date parseServerTime(String serverTime) {
        SimpleDateFormat serverDateFormatter = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINESE);
        serverDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date serverDate = null;
        try {
            serverDate = serverDateFormatter.parse(serverTime);
        } catch (Exception e) {
        }
        return serverDate;
    }


    /**
     * Builds the order request, encrypted through createAesBody: target is sent as a JSON string
     * of the list, and view_time as the Date from parseServerTime rather than as text.
     */
    private void confirmForProfessional(SubConfirmEntity subConfirmEntity) {

        if (subConfirmEntity == null) {
            return;
        }
        UserEntity userinfo = UserHelper.getUserInfo(this);
        // The loading indicator is hidden in both callbacks below.
        showBaseLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", Integer.valueOf(userinfo.id));
        map.put("observatory_id", subConfirmEntity.observatory_id);
        map.put("telescope_id", subConfirmEntity.telescope_id);
        map.put("is_auto", subConfirmEntity.isAuto);  //是否自动订阅
        map.put("target", new Gson().toJson(subConfirmEntity.target));
        map.put("view_time", parseServerTime(subConfirmEntity.time));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subProfessional(createAesBody(map)), new BaseSubscriber<HttpResult<SubEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SubEntity> subEntityHttpResult, int code) {
                hideBaseLoading();
                Bundle bundle = new Bundle();
                // order_id is converted with Integer.valueOf and sent to the confirmation screen
                // together with userType 2.
                bundle.putInt("orderId", Integer.valueOf(subEntityHttpResult.data.order_id));
                bundle.putInt("userType", 2);
                // The launch extras id and name are forwarded only when id is present.
                if (getIntent().getExtras() != null && getIntent().getExtras().getString("id") != null) {
                    bundle.putString("id", getIntent().getExtras().getString("id"));
                    bundle.putString("name", getIntent().getExtras().getString("name"));
                }
                startActivity(ConfirmSubActivity.class, bundle);
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                hideBaseLoading();
                showToast(error);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.rb_yes:
                type = 1;
                break;
            case R.id.rb_no:
                type = 0;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked: any returned Intent counts as a pick, and a null Intent
        // leaves the state as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_TIME) {
            if (data != null) {
                view_time = data.getStringExtra("view_time");
                Hours = data.getIntExtra("Hours", 0);
                Minutes = data.getIntExtra("Minutes", 0);
                tvTime.setText(view_time);
                // Re-prices only when a telescope is set; getPrice also does nothing while there
                // are no targets.
                if (telescopeEntity != null) {
                    getPrice(telescopeEntity.id);
                }
            }
        } else if (requestCode == SELECT_NAME) {
            if (data != null) {
                observatoryEntity = (ObservatoryEntity) data.getSerializableExtra("target_name");
                observatory_id = observatoryEntity.id;
                tvName.setText(observatoryEntity.name);
                Log.e("TAG", "选择天文台: >>>>>" + observatoryEntity.time_zone);
                // A new observatory invalidates the telescope and its price, so both are cleared;
                // targetList and view_time are kept.
                llMoney.setVisibility(View.GONE);
                tvMoney.setText("");
                telescopeEntity = null;
                tvTelescope.setText(getString(R.string.please_choose));
            }
        } else if (requestCode == SELECT_TELESCOPE) {
            if (data != null) {
                telescopeEntity = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
                tvTelescope.setText(telescopeEntity.name);
                if (telescopeEntity != null) {
                    // Loads the telescope's default targets, and that request then leads on to
                    // pricing.
                    getTargetListService(telescopeEntity.id);
                }
            }
        } else if (requestCode == SELECT_OBJ) {
            if (data != null) {
                // Unchecked cast; the editor returns the whole list, which replaces the old one.
                targetList = (List<TargetEntity>) data.getSerializableExtra("target");
                Gson gson = new Gson();
                String str = gson.toJson(targetList);
                tvTargets.setText("设置");
                if (telescopeEntity != null) {
                    getPrice(telescopeEntity.id);
                }
            }
        }

    }

    /**
     * Fetches targets for the telescope, filtered by celestial body when one was passed in. On
     * success a non-null list replaces targetList; a null list keeps the old one. Both success and
     * failure go on to getPrice, so the price is computed from whichever list is current.
     */
    private void getTargetListService(int telescopeId) {
        showBaseLoading();
        UserEntity userinfo = UserHelper.getUserInfo(this);
        Map<String, Object> map = new HashMap<>();
        if (celestial_bodyId != -1) {
            map.put("celestial_body_id", celestial_bodyId);
        }
        map.put("telescope_id", telescopeId);
        map.put("user_id", Integer.valueOf(userinfo.id));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getTarget(createAesBody(map)), new BaseSubscriber<HttpResult<TargetResult>>() {
            @Override
            protected void onSuccess(HttpResult<TargetResult> targetResultHttpResult, int code) {
                hideBaseLoading();
                if (targetResultHttpResult.data.targets != null) {
                    targetList = targetResultHttpResult.data.targets;
                }
                // Reads the telescopeEntity field rather than the telescopeId parameter, so it
                // prices the telescope that is selected when the reply arrives.
                getPrice(telescopeEntity.id);
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                hideBaseLoading();
                getPrice(telescopeEntity.id);
            }
        });
    }

    /**
     * Sends the targets as JSON for a price quote, with no loading indicator. On success it shows
     * the total price and the duration in minutes, then calls getPro with the duration in
     * milliseconds: 3600 s gives 60分钟 and 3,600,000 ms. A failure is shown in a dialog.
     */
    private void getPrice(int telescope_id) {
        if (targetList == null || targetList.size() == 0) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", Integer.valueOf(UserHelper.getUserInfo(this).id));
        map.put("telescope_id", telescope_id);
        map.put("target", new Gson().toJson(targetList));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).majorComputePrice(createAesBody(map)), new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TotalPriceEntity> totalPriceEntityHttpResult, int code) {
                llMoney.setVisibility(View.VISIBLE);
                tvMoney.setText("￥" + totalPriceEntityHttpResult.data.total_price);
                llTimeSum.setVisibility(View.VISIBLE);
                tvObservationTimeSum.setText((int) totalPriceEntityHttpResult.data.duration / 60 + "分钟");
                // The long literal keeps the millisecond product in long arithmetic.
                getPro(telescope_id, totalPriceEntityHttpResult.data.duration * 1000L);
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                showBaseDialog(null, error);
            }
        });
    }

    /**
     * Asks for the telescope's bookings between view_time and view_time plus the duration, and
     * shows them in the adapter that listRy set up.
     */
    private void getPro(int telescope_id, long durationMs) {
        Log.e("TAG", "view_time: >>>" + view_time);
        Map<String, Object> map = new HashMap<>();
        UserHelper.getUserInfo(this);
        map.put("telescope_id", telescope_id);
        // Start and end are sent as "yyyy-MM-dd HH:mm" in the default zone. For example, a start
        // of 20时00分 with durationMs = 5,400,000 gives an end of 21:30.
        map.put("view_time", ms3Date(Date3ms(view_time)));
        map.put("view_end_time", ms3Date(Date3ms(view_time) + durationMs));
        addSubscriber(RetrofitHelper.createApi(SubApi.class).majortelescopeTime(createAesBody(map)), new BaseSubscriber<HttpResult<TelescopeDataEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TelescopeDataEntity> t, int code) {
                // An empty list clears the rows of an earlier query and returns.
                if (t.data.list == null || t.data.list.size() == 0) {
                    adapter.replaceAll(null);
                    return;
                }
                adapter.replaceAll(t.data.list);
                // After the rows are replaced, the adapter is refreshed and the recycler view is
                // given the same list.
                adapter.notifyDataSetChanged();
                recyclerView.loadSuccess(t.data.list);
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                // Failures are shown in a dialog and the earlier rows stay.
                showBaseDialog(null, error);
            }
        });
    }


    /**
     * Must run before any getPro reply, since that callback uses adapter; initViews calls it as
     * its last step.
     */
    public void listRy() {
        adapter = new TelescopeDetailAdapter(this);
        recyclerView.setAdapter(adapter);
    }
}
