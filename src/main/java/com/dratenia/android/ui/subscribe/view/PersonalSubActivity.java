/*
 * Collects the four choices for a personal observation booking (observatory, telescope, target
 * body and time slot), then submits them and opens the order confirmation screen. Each choice is
 * made in a child screen started with startActivityForResult, and onActivityResult copies the
 * returned entity into the id, name and display fields that the later handlers read. A telescope
 * can only be chosen after an observatory, and the slot list is fetched only once a telescope and
 * a target are set, using the observatory's time zone. Picking a telescope requests a price quote,
 * while picking a new observatory clears the telescope and the price. subNow refuses to submit
 * while any of the four rows still shows the placeholder text or no slot id has been returned.
 */
package com.dratenia.android.ui.subscribe.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ldf.calendar.model.NormalTimeEntity;
import com.dratenia.android.R;
import com.dratenia.android.api.SubApi;
import com.dratenia.android.base.BaseActivity;
import com.dratenia.android.base.BaseSubscriber;
import com.dratenia.android.base.retrofit.HttpResult;
import com.dratenia.android.base.retrofit.RetrofitHelper;
import com.dratenia.android.entity.AsterEntity;
import com.dratenia.android.entity.ObservatoryEntity;
import com.dratenia.android.entity.SubConfirmEntity;
import com.dratenia.android.entity.SubEntity;
import com.dratenia.android.entity.TelescopeEntity;
import com.dratenia.android.entity.TotalPriceEntity;
import com.dratenia.android.entity.UserEntity;
import com.dratenia.android.ui.aster.view.AsterActivity;
import com.dratenia.android.utils.UserHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class PersonalSubActivity extends BaseActivity{

    /**
     * Request codes passed to startActivityForResult; onActivityResult dispatches on them to
     * decide which fields the returned Intent fills.
     */
    public static final int SELECT_OBJ = 100;
    public static final int SELECT_TIME = 101;
    public static final int SELECT_NAME = 102;
    public static final int SELECT_TELESCOPE = 103;

    /**
     * Slot text shown in tvTime; at submission it is parsed with the "yyyy年MM月dd日" pattern and
     * sent as view_time.
     */
    private String view_time;
    private ObservatoryEntity observatoryEntity = null;
    private TelescopeEntity.ListBean telescopeEntity = null;
    private AsterEntity asterEntity;
    /**
     * -1 means "not chosen yet"; telescope(), obj(), getSubNormalTime() and initViews() test
     * against it.
     */
    private int observatory_id = -1;
    private int aster_id = -1;
    private String asterName = "";
    private String ObrName = "";
    /**
     * Slot id from the time selector; subNow blocks submission while it is zero or below.
     */
    private int sdId = -1;
    private int orderId = -1;
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private String sdData = null;
    /**
     * Set from the chosen observatory (0 when it has none) and forwarded to the time selector; as
     * a field it starts at 0.
     */
    int time_zone;



    @BindView(R.id.tv_obj)
    TextView tvObj;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_telescope)
    TextView tvTelescope;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    public void initViews() {
        // Two entry modes: with "type" 2 the screen is prefilled from a SubConfirmEntity and a
        // telescope in the extras and the price row shows the passed total_price; otherwise an
        // observatory id or a body id may be passed in.
        Bundle  bundle = getIntent().getExtras();
        if(bundle != null && bundle.getInt("type",0) == 2){
            telescopeEntity = (TelescopeEntity.ListBean)bundle.getSerializable("telescopeEntity");
            SubConfirmEntity subConfirmEntity = (SubConfirmEntity)bundle.getSerializable("subConfirmEntity");
            asterName = subConfirmEntity.asterName;
            aster_id = subConfirmEntity.celestial_body_id;
            // subConfirmEntity.time is read as "yyyy-MM-dd HH:mm" and rewritten as day-only
            // "yyyy年MM月dd日" text, so the hour and minute are dropped.
            view_time = ms2Date(Date2ms(subConfirmEntity.time));
            observatory_id = subConfirmEntity.observatory_id;
            ObrName = subConfirmEntity.observatoryName;
            tvObj.setText(asterName);
            tvTime.setText(view_time);
            tvTelescope.setText(telescopeEntity.name);
            tvName.setText(ObrName);
            llMoney.setVisibility(View.VISIBLE);
            tvMoney.setText("￥"+bundle.getString("total_price"));

        }else {
            if(bundle != null) {
                observatory_id = bundle.getInt("observatoryId", -1);
                aster_id = bundle.getInt("celestial_bodyId", -1);
            }


            // These branches only run when the bundle was present, since without it both ids stay
            // -1; if both ids are passed, both rows get the same "name" text.
            if (observatory_id != -1) {
                tvName.setText(bundle.getString("name", ""));
                ObrName = bundle.getString("name", "");
            }
            if (aster_id != -1) {
                tvObj.setText(bundle.getString("name", ""));
                asterName = bundle.getString("name", "");
            }
        }
    }

    @OnClick(R.id.ll_observatory)
    public void observatory() {
        // Opens the observatory chooser in mode 1, passing the current target id (-1 when none);
        // the choice comes back under SELECT_NAME.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("aster_id", aster_id);
        startActivityForResult(ChooseObservatoryActivity.class, bundle, SELECT_NAME);
    }

    @OnClick(R.id.ll_telescope)
    public void telescope() {
        // The telescope chooser is given observatory_id, so without an observatory the user is
        // told to choose one first.
        if (observatory_id == -1) {
            showToast(getString(R.string.please_choose_observatory));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("observatory_id", observatory_id);
        bundle.putInt("typeSub", 1);
        startActivityForResult(ChooseTelescopeActivity.class, bundle, SELECT_TELESCOPE);
    }

    @OnClick(R.id.ll_obj)
    public void obj() {
        // The observatory id is added only when one is chosen, so the target picker receives no
        // key at all rather than -1.
        Bundle bundle = new Bundle();
        bundle.putInt("activityType", 1);
        if (observatory_id != -1) {
            bundle.putInt("observatory_id", observatory_id);
        }
        bundle.putInt("check", 1);
        startActivityForResult(AsterActivity.class, bundle, SELECT_OBJ);
    }

    @OnClick(R.id.ll_time)
    public void time() {
        getSubNormalTime();
    }

    /**
     * Both checks guard the request parameters: the telescope id and the body id must exist before
     * the available slots can be asked for.
     */
    private void getSubNormalTime() {
        if (telescopeEntity == null) {
            showToast("请先选择望远镜");
            return;
        }
        if (aster_id == -1) {
            showToast("请先选择拍摄目标");
            return;
        }
        UserEntity userEntity = UserHelper.getUserInfo(this);
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", Integer.valueOf(userEntity.id));
        param.put("telescope_id", telescopeEntity.id);
        param.put("celestial_body_id", aster_id);
        // The loading indicator shown here is hidden in both callbacks.
        showBaseLoading();
        addSubscriber(RetrofitHelper.createApi(SubApi.class).getNormalTime(createAesBody(param)), new BaseSubscriber<HttpResult<NormalTimeEntity>>() {
            @Override
            protected void onSuccess(HttpResult<NormalTimeEntity> httpResult, int code) {
                hideBaseLoading();
                // A null or empty list means no bookable slots, shown as a toast instead of
                // opening an empty selector.
                if (httpResult.data.list != null && httpResult.data.list.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("userType",1);
                    // Whatever the last observatory choice set, or 0.
                    bundle.putInt("time_zone",time_zone );
                    bundle.putSerializable("data",(Serializable) httpResult.data.list );
                    startActivityForResult(TimeSelectorActivity.class, bundle, SELECT_TIME);
                } else {
                    showToast("暂无时间可以预约");
                }
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                hideBaseLoading();
                showToast(error);
            }
        });

    }

    /**
     * Zero-pads to two digits, e.g. 3 gives "03" and 12 stays "12".
     */
    private String getStringMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    private String getStringDay(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }

    /**
     * Parses date_str with the given pattern in the device time zone and returns whole seconds
     * since the epoch; any parse error is printed and gives 0.
     */
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(date_str).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @OnClick(R.id.tv_sub)
    public void subNow() {
        // Each row still showing the "please choose" placeholder stops submission with the same
        // toast.
        if(tvName.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if(tvTelescope.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if(tvObj.getText().toString().trim().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        if (tvTime.getText().toString().equals(getString(R.string.please_choose))) {
            showToast(getString(R.string.please_input_sub_content));
            return;
        }
        // In type 2 mode tvTime is prefilled but sdId stays -1, so this check still requires
        // picking a slot in the selector.
        if (sdId <= 0){
            showToast("请选择观测时间");
            return;
        }

        Log.e("TAG", "subNow: ><<<点击");
        // Gathers the current choices into the entity that confirmForPersonal turns into request
        // parameters.
        SubConfirmEntity subConfirmEntity=new SubConfirmEntity();
        subConfirmEntity.asterName=asterName;
        subConfirmEntity.celestial_body_id=aster_id;
        subConfirmEntity.time=view_time;
        subConfirmEntity.observatory_id=observatory_id;
        subConfirmEntity.telescope_id=telescopeEntity.id;
        subConfirmEntity.observatoryName=ObrName;
        subConfirmEntity.telescope=telescopeEntity.name;
        confirmForPersonal(subConfirmEntity);
    }

    /**
     * Reads day-only "yyyy年MM月dd日" text as midnight in GMT+8; a parse failure leaves the result
     * null.
     */
    public static Date parseServerTime1(String timeValue) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date newDate = null;
        try {
            newDate = sdf.parse(timeValue);
        } catch (Exception e) {

        }

        return newDate;
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" in the device time zone to epoch milliseconds; a parse failure or
     * null input returns 0.
     */
    public static long Date2ms(String _data){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date vDate = sdf.parse(_data);
            return vDate.getTime();
        }
        catch (Exception e){

        }
        return 0;
    }

    /**
     * Formats milliseconds as day-only text in the device locale and time zone.
     */
    public static String ms2Date(long _ms){
        Date date=new Date(_ms);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sdf.format(date);
    }

    private void confirmForPersonal(SubConfirmEntity subConfirmEntity) {
        // Returns silently without a slot id; on success the returned order id is passed to
        // ConfirmSubActivity.
        if (subConfirmEntity == null || sdId == -1){
            return;
        }

        showBaseLoading();
        UserEntity userEntity = UserHelper.getUserInfo(this);
        HashMap<String, Object> param = new HashMap<>();
        param.put("user_id", userEntity.id);
        param.put("celestial_body_id", subConfirmEntity.celestial_body_id);
        // Sent as a Date parsed from the day text rather than as the text itself, and null when
        // that parsing fails.
        param.put("view_time", parseServerTime1(subConfirmEntity.time));
        param.put("observatory_id", subConfirmEntity.observatory_id);
        param.put("telescope_id", subConfirmEntity.telescope_id);
        param.put("view_id", sdId);
        Log.e("TAG", "userEntity.id: >>>>"+ userEntity.id);
        Log.e("TAG", "subConfirmEntity.celestial_body_id: >>>>"+ subConfirmEntity.celestial_body_id);
        Log.e("TAG", "telescope_id: >>>>"+ parseServerTime1(subConfirmEntity.time));
        Log.e("TAG", "telescope_id: >>>>"+ subConfirmEntity.observatory_id);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).subPersonal(createAesBody(param)), new BaseSubscriber<HttpResult<SubEntity>>() {
            @Override
            protected void onSuccess(HttpResult<SubEntity> httpResult, int code) {
                hideBaseLoading();
                Bundle bundle = new Bundle();
                // order_id is turned into an int with Integer.valueOf, so a non-numeric value
                // throws NumberFormatException.
                bundle.putInt("orderId", Integer.valueOf(httpResult.data.order_id));
                bundle.putInt("userType", 1);
                // The "id" and "name" extras this screen was started with are passed on only when
                // "id" was present.
                if(getIntent().getStringExtra("id") != null) {
                    bundle.putString("id",getIntent().getExtras().getString("id"));
                    bundle.putString("name",getIntent().getExtras().getString("name"));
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each branch acts on the returned Intent whenever one is present, whatever the result
        // code.
        if (requestCode == SELECT_TIME) {
            if (data != null) {
                view_time = data.getStringExtra("view_time");
                // Falls back to -1 when the extra is missing, which keeps subNow blocking
                // submission.
                sdId = data.getIntExtra("sdId", -1);
                year = data.getIntExtra("year", -1);
                month = data.getIntExtra("month", -1);
                day = data.getIntExtra("day", -1);
                sdData = data.getStringExtra("date");
                tvTime.setText(view_time);
            }
        }else if (requestCode == SELECT_OBJ) {
            if (data != null) {
                asterEntity = (AsterEntity) data.getSerializableExtra("aster");
                aster_id = asterEntity.id;
                asterName = asterEntity.name;
                tvObj.setText(asterEntity.name);
            }
        } else if (requestCode == SELECT_NAME) {
            if (data != null) {
                observatoryEntity = (ObservatoryEntity) data.getSerializableExtra("target_name");
                observatory_id = observatoryEntity.id;
                ObrName = observatoryEntity.name;
                tvName.setText(observatoryEntity.name);
                // The time zone text is parsed as an integer; null or empty gives 0, and
                // non-numeric text throws NumberFormatException.
                if (observatoryEntity.time_zone != null && !observatoryEntity.time_zone.equals("")){
                    time_zone = Integer.parseInt(observatoryEntity.time_zone);
                }else {
                    time_zone = 0;
                }
                Log.e("TAG", "onActivityResult: >>>>>" + observatoryEntity.time_zone);

                // A new observatory invalidates the chosen telescope and its price
                telescopeEntity = null;
                tvTelescope.setText(getString(R.string.please_choose));
                llMoney.setVisibility(View.GONE);
                tvMoney.setText("");
            }
        } else if (requestCode == SELECT_TELESCOPE) {
            if (data != null) {
                telescopeEntity = (TelescopeEntity.ListBean) data.getSerializableExtra("telescope");
                tvTelescope.setText(telescopeEntity.name);
                // Choosing a telescope immediately requests its price for the current user.
                getPrice(telescopeEntity.id);
            }
        }
    }

    /**
     * Unlike the other requests this one shows no loading indicator.
     */
    private void getPrice(int telescope_id) {
        HashMap<String, Object> param = new HashMap<>();
        UserEntity userEntity = UserHelper.getUserInfo(this);
        param.put("user_id", Integer.valueOf(userEntity.id));
        param.put("telescope_id", telescope_id);
        addSubscriber(RetrofitHelper.createApi(SubApi.class).normalComputePrice(createAesBody(param)), new BaseSubscriber<HttpResult<TotalPriceEntity>>() {
            @Override
            protected void onSuccess(HttpResult<TotalPriceEntity> httpResult, int code) {
                // The price row is shown only after a successful quote. On failure it is hidden, so
                // no earlier telescope's price stays shown.
                llMoney.setVisibility(View.VISIBLE);
                tvMoney.setText("￥"+httpResult.data.total_price);
            }

            @Override
            protected void onFail(String error, int code, Object data) {
                llMoney.setVisibility(View.GONE);
                showBaseDialog(null,error);
            }
        });


    }

    /**
     * Bound to img_right; clicking it does nothing.
     */
    @OnClick(R.id.img_right)
    public void imageRight() {

    }

    @Override
    protected int createLayout() {
        return R.layout.activity_personal_sub;
    }
}
