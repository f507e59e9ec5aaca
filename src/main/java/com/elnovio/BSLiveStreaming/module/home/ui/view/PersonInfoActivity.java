/*
 * Shows the signed-in user's profile as a menu list and lets each row be edited. initData asks the
 * presenter for the profile, and showPersonInfo builds one row per MENU_ITEM entry. Taps are
 * routed by row tag to an image picker, a sex or date picker, a province/city picker, or
 * PersonInputActivity. Edits go through mPresenter.updateInfo, and modifyStatus writes the
 * accepted value back into the row and the cached user info. Nickname and signature results come
 * back as PersonInfoBus events and rely on tempMainITem to know which row to update. Province/city
 * data is parsed once on a worker thread started through mHandler, and the zone picker opens only
 * after MSG_LOAD_SUCCESS sets isLoaded.
 */
package com.elnovio.BSLiveStreaming.module.home.ui.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.DataUtil;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.elnovio.BSLiveStreaming.base.util.gson.TypeAdapterUtils;
import com.elnovio.BSLiveStreaming.base.widget.menulist.CommonMenuList;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.BaseTitle;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.MenuItem;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.TitleItem;
import com.elnovio.BSLiveStreaming.base.widget.menulist.entity.TitleWithImage;
import com.elnovio.BSLiveStreaming.base.widget.picker.BaseCommonListEntity;
import com.elnovio.BSLiveStreaming.base.widget.picker.CommonListPicker;
import com.elnovio.BSLiveStreaming.base.widget.picker.CommonTimePicker;
import com.elnovio.BSLiveStreaming.base.widget.picker.JsonBean;
import com.elnovio.BSLiveStreaming.module.home.entity.resp.PersonUpdateType;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.DelAccountBus;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.HeadBus;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.NickNameBus;
import com.elnovio.BSLiveStreaming.module.home.entity.rxbus.PersonInfoBus;
import com.elnovio.BSLiveStreaming.module.home.ui.contract.IPersonInfoContract;
import com.elnovio.BSLiveStreaming.module.home.ui.presenter.PersonInfoPresenter;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.module.login.entity.UserInfo;
import com.elnovio.BSLiveStreaming.sdks.image.ImageSelectSDK;
import com.elnovio.BSLiveStreaming.sdks.image.ImageUploadSDK;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * 个人信息界面
 */

public class PersonInfoActivity extends BaseMVPActivity<PersonInfoPresenter> implements IPersonInfoContract.View {

    /**
     * Per instance, so the flag starts false for each instance of this activity. It is set only when
     * MSG_LOAD_SUCCESS arrives, and it decides whether tapping the zone row opens the picker.
     */
    private boolean isLoaded = false;
    /**
     * Row order of the profile list. showPersonInfo reads only the first column: a 0 there becomes
     * a spacer row (MenuItem(9)), and any other value is matched against string ids to choose how
     * the row is built and clicked. The 8 entries give 8 rows, 2 of them spacers.
     */
    static int[][] MENU_ITEM = {
            {0, 0},
            {R.string.head, R.mipmap.icon_default_head},
            {R.string.nicker, 0},
            {R.string.sex, 0},
            {R.string.birthday, 0},
            {R.string.zone, 0},
            {0, 0},
            {R.string.sign, R.string.go_input},
    };
    @BindView(R2.id.rv_person)
    RecyclerView rv_person;
    CommonTimePicker commonTimePicker;
    CommonListPicker sexPicker;
    PersonInfo info;
    CommonMenuList commonMenuList;
    /**
     * Row whose nickname or signature editor was opened last. The PersonInfoBus handler writes the
     * returned text into this row, so the click handler must set it before the editor can answer.
     */
    MenuItem tempMainITem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person;
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    @Override
    protected void initView() {
        super.initView();
        setMyTitle(R.string.person_info);
        commonMenuList = new CommonMenuList(PersonInfoActivity.this);
        // Starts parsing province/city data as soon as the view exists, so it is usually ready
        // before the zone row is tapped.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @Override
    protected void initData() {
        // The list is not built until showPersonInfo receives the profile.
        mPresenter.getPersonInfo();
    }

    @Override
    protected void initListener() {
        //昵称、签名修改事件
        disposables.add(RxBus.getDefault().toObservable(PersonInfoBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PersonInfoBus>() {
            @Override
            public void accept(PersonInfoBus personInfoBus) throws Exception {
                String value = (String) personInfoBus.value;
                // Passes success as true, so the row and the cached user info change here without
                // another request; the editor screen has already saved the value.
                modifyStatus(tempMainITem, (String) personInfoBus.value, true);
                // Only nickname changes are rebroadcast, as NickNameBus; signature changes stay on
                // this screen.
                if (R.string.nicker == tempMainITem.tag) {
                    RxBus.getDefault().post(new NickNameBus(value));//通知昵称更新
                }
            }
        }));

        //删除账号事件，删除成功之后退出该页面
        disposables.add(RxBus.getDefault().toObservable(DelAccountBus.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DelAccountBus>() {
            @Override
            public void accept(DelAccountBus bus) throws Exception {
                // A null event or one with isSuccess false leaves the page open.
                if (bus != null && bus.isSuccess) {
                    finish();
                }
            }
        }));

        //头像修改
        ImageSelectSDK.setMageSelect(new ImageSelectSDK.IIMageSelect() {
            @Override
            public void onSelect(List<String> mSelectPath) {
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    upload(mSelectPath);
                }
            }
        });
    }

    /**
     * Uploads the chosen images and uses only the first returned URL. That URL is written into the
     * head row before the presenter call, then passed as both the display value and the server
     * value.
     */
    public void upload(List<String> mSelectPath) {
        if (mSelectPath != null && mSelectPath.size() > 0) {
            ImageUploadSDK.uploadsRealTime(context, mSelectPath, new ImageUploadSDK.OnListener() {
                @Override
                public void onSuccess(List<String> path, List<String> url) {
                    // The upload callback has no row reference, so the head row is looked up by
                    // its tag.
                    MenuItem menuItemByTag = commonMenuList.getMenuItemByTag(R.string.head);
                    ((TitleWithImage) menuItemByTag.t).second = url.get(0);
                    mPresenter.updateInfo(menuItemByTag, url.get(0), PersonUpdateType.HEAD.getName(), url.get(0));
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    @Override
    protected PersonInfoPresenter createPresenter() {
        return new PersonInfoPresenter();
    }


    /**
     * The picker is built on the first call and reused afterwards, so its listener keeps the row
     * passed that first time; later calls only show it again. Exceptions are printed, not
     * rethrown.
     */
    public void showDialogSex(final MenuItem item) {
        try {
            if (sexPicker == null) {
                List<BaseCommonListEntity> lists = new ArrayList<>();
                // Ids 0, 1 and 2 stand for secret, man and woman, and the id is sent as text, for
                // example "1".
                lists.add(new BaseCommonListEntity(0, context.getString(R.string.sexy_secret)));
                lists.add(new BaseCommonListEntity(1, context.getString(R.string.sexy_man)));
                lists.add(new BaseCommonListEntity(2, context.getString(R.string.sexy_women)));
                sexPicker = new CommonListPicker(PersonInfoActivity.this);
                sexPicker.addLists(lists).init().setOnSelectListener(new CommonListPicker.IListSelectListener<BaseCommonListEntity>() {
                    @Override
                    public void onItemSelect(BaseCommonListEntity t) {
                        if (item.t instanceof TitleItem) {
                            TitleItem t1 = (TitleItem) item.t;
                            // No request is made when the chosen name already equals the row's
                            // current text.
                            if (!t1.second.equals(t.name) && mPresenter != null) {
                                mPresenter.updateInfo(item, t.getPickerViewText(), "sex", t.id + "");
                            }
                        }
                    }
                }).show();
            } else {
                sexPicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A new options picker is built on every call, unlike the sex and date pickers.
     */
    public void showDialogZone(final MenuItem item) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是各级别的选中位置
                String tx;
                String two;
                // Guards against empty lists: if parsing produced nothing, both names end up ""
                // instead of an index error.
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();
                } else {
                    tx = "";
                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    // Example: options1 = 2, option2 = 0 gives the third province and that
                    // province's first city.
                    two = options2Items.get(options1).get(option2);
                } else {
                    two = "";
                }

                String[] key1 = {PersonUpdateType.PROVINCE.getName(), tx};
                String[] key2 = {PersonUpdateType.CITY.getName(), two};
                String[] key3 = {"id", item.id + ""};
                // The row text joins province and city with no separator, e.g. "P" + "C" gives
                // "PC", while the two parts are still sent separately in key1 and key2.
                two = tx + two;
                if (mPresenter != null) {
                    // Sends three key/value pairs (province, city, row id) along with the combined
                    // display text.
                    mPresenter.updateInfo(item, two, key1, key2, key3);
                }
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Only two levels are given to the picker, with options2Items index i holding the cities
        // of options1Items index i.
        pvOptions.setPicker(options1Items, options2Items);//省、市二级选择器
        pvOptions.show();

    }

    /**
     * Same build-once pattern as the sex picker; the listener keeps the row from the first call.
     */
    public void showDialogDate(final MenuItem item) {
        try {
            if (commonTimePicker == null) {
                commonTimePicker = new CommonTimePicker(this);
                commonTimePicker.initDefault(CommonTimePicker.TYPE_DATE).setOnSelectListener(new CommonTimePicker.ITimeSelectListener() {
                    @Override
                    public void onSelect(Date date, int type) {

                        if (item.t instanceof TitleItem) {
                            TitleItem t = (TitleItem) item.t;
                            // Converts the millisecond time to seconds before formatting, and
                            // skips the request when the formatted date equals the row's current
                            // text.
                            String dateByEN2 = DataUtil.getDateByEN2(DataUtil.getSecond(date.getTime()));
                            if (!dateByEN2.equals(t.second)) {
                                if (mPresenter != null) {
                                    mPresenter.updateInfo(item, dateByEN2, PersonUpdateType.BIRTHDAY.getName(), dateByEN2);
                                }
                            }
                        }
                    }

                    @Override
                    public void onChange(Date date) {

                    }
                }).show();
            } else {
                commonTimePicker.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //展示当前用户所有信息
    @Override
    public void showPersonInfo(PersonInfo info) {
        // A null profile is ignored and leaves the current list as it is.
        if (info == null) return;
        this.info = info;
        List<MenuItem> lists = new ArrayList<>();
        // Every row, spacers included, gets info.id so the editors and update calls know which
        // record to change.
        for (int i = 0; i < MENU_ITEM.length; i++) {
            MenuItem menuItem = null;
            int[] item = MENU_ITEM[i];
            // With no head image URL, the row shows a resource image (TitleWithImage.RES);
            // otherwise it loads the URL.
            if (item[0] == R.string.head) {
                if (TextUtils.isEmpty(info.headimgurl)) {
                    int[] img = {R.mipmap.icon_default_head};
                    info.headimgurl = getString(img[0]);
                    menuItem = new MenuItem(111, new TitleWithImage(context.getString(item[0]), TitleWithImage.RES, info.headimgurl, true), item[0]);
                } else {
                    menuItem = new MenuItem(111, new TitleWithImage(context.getString(item[0]), TitleWithImage.URL, info.headimgurl, true), item[0]);
                }
            } else if (item[0] == R.string.address) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0])), item[0]);
            } else if (item[0] == 0) {
                menuItem = new MenuItem(9);
            } else if (item[0] == R.string.zone) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), info.getZone()), item[0]);
            } else if (item[0] == R.string.phone) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), info.getMobile(), false), item[0]);
            } else if (item[0] == R.string.sign) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), info.getSignature()), item[0]);
            } else if (item[0] == R.string.birthday) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), info.getBirthday()), item[0]);
            } else if (item[0] == R.string.sex) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), getString(info.getSex())), item[0]);
            } else if (item[0] == R.string.nicker) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), info.nickname), item[0]);
            } else if (item[0] == R.string.other) {
                menuItem = new MenuItem(1, new TitleItem(context.getString(item[0]), ""), item[0]);
            }
            menuItem.id = info.id;
            lists.add(menuItem);
        }
        // Click handling is chosen by the row's tag, the string id taken from MENU_ITEM.
        commonMenuList.init(rv_person).addList(lists).setOnClick(item -> {
            if (R.string.head == item.tag) {
                ImageSelectSDK.start(PersonInfoActivity.this, 1);
            } else if (R.string.nicker == item.tag) {
                PersonInputActivity.goPersonInput(context, item.id, PersonUpdateType.NICKNAME, ((BaseTitle) item.t).second);
                tempMainITem = item;
            } else if (R.string.sex == item.tag) {
                showDialogSex(item);
            } else if (R.string.birthday == item.tag) {
                showDialogDate(item);
            } else if (R.string.phone == item.tag) {
                ToastUtils.showShort(R.string.no_modify_phone);
            } else if (R.string.zone == item.tag) {
                // Before the data is ready, a tap resends MSG_LOAD_DATA, which does nothing if the
                // parser thread already exists, and shows a wait toast instead of the picker.
                if (isLoaded) {
                    showDialogZone(item);
                } else {
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                    Toast.makeText(this, "请等待，数据正在解析...", Toast.LENGTH_SHORT).show();
                }
            } else if (R.string.sign == item.tag) {
                tempMainITem = item;
                String data = ((BaseTitle) item.t).second;
                // If the row shows the go_input text, the editor opens empty rather than prefilled
                // with that text.
                if(context.getString(R.string.go_input).equals(data)){
                    data ="";
                }
                PersonInputActivity.goPersonInput(context, item.id, PersonUpdateType.SIGNATURE,data);
            }
        });
    }

    /**
     * On failure nothing changes. On success the row text is replaced and redrawn, a new head URL
     * also goes to userInfo and is posted as HeadBus, a new nickname goes to userInfo, and
     * userInfo is saved under "tag_cache_user_info".
     */
    @Override
    public void modifyStatus(MenuItem menuItem, String second, boolean success) {
        if (success) {
            UserInfo userInfo = PersonInfoUtils.getUserInfo();
            ToastUtils.showShort(R.string.modify_succ);
            if (menuItem.t instanceof TitleWithImage) {
                ((TitleWithImage) menuItem.t).second = second;
                commonMenuList.update(menuItem);
            } else if (menuItem.t instanceof TitleItem) {
                ((TitleItem) menuItem.t).second = second;
                commonMenuList.update(menuItem);
            }
            if (menuItem.tag == R.string.head) {
                userInfo.headimgurl = second;
                RxBus.getDefault().post(new HeadBus(second));
            } else if (menuItem.tag == R.string.nicker) {
                userInfo.nickname = second;
            }
            BsnlCacheSDK.put("tag_cache_user_info", userInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择回调
        ImageSelectSDK.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears the row reference and the image callback, and drops queued handler messages so a late
     * MSG_LOAD_SUCCESS is not handled after the page is gone.
     */
    @Override
    protected void destory() {
        super.destory();
        tempMainITem = null;
        ImageSelectSDK.clear();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Message codes for mHandler: start parsing, parsing finished, parsing failed.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;

    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Kept so that MSG_LOAD_DATA starts at most one parser thread per activity instance; it is
     * never reset.
     */
    private Thread thread;


    //----------城市选择-------
    //------------------------开始------------------//


    private List<JsonBean> options1Items = new ArrayList<>();
    /**
     * Cities per province, filled in the same order as options1Items so the two lists share
     * indexes.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();


    /**
     * Created in a field initializer, so it belongs to the thread that builds the activity,
     * normally the main thread; messages sent from the parser thread are therefore handled there,
     * and isLoaded is set there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();//子线程中解析省市区数据
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Runs on the parser thread: it reads the province.json asset, converts it to JsonBean
     * entries, then builds one city-name list per province. If parsing fails, parseData posts
     * MSG_LOAD_FAILED and returns an empty list, and this method still posts MSG_LOAD_SUCCESS
     * afterwards.
     */
    private void initJsonData() {//解析数据

        TypeAdapterUtils typeAdapterUtils = new TypeAdapterUtils();
        String JsonData = typeAdapterUtils.getJson(this, "province.json");//读取province.json数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        // Area lists are collected per province here, but only the city lists are stored.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Turns each element of the JSON array into a JsonBean with Gson. If an exception occurs, the
     * entries converted before it are returned and MSG_LOAD_FAILED is posted.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }


    //-------------------------------结束----------------//
}
