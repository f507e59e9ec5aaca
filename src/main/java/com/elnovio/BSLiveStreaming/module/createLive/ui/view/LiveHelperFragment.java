/*
 * Lets a user manage the assistants of a live session: one tab lists the current assistants in a
 * RecyclerView, and the other searches for a user by an 11-character mobile number and shows an
 * add or remove button. Every add or remove is routed through hasRoundId. With a positive round id
 * the presenter performs it and reports back through onAddHelperStatus or onDelHelperStatus;
 * otherwise those callbacks are called directly and the list stays in memory. refreshList and
 * checkListEmpty keep the adapter data, the empty-state views and, in local mode, an RxBus event
 * carrying the list in step.
 */
package com.elnovio.BSLiveStreaming.module.createLive.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.base.BaseFragment;
import com.bisinuolan.app.frame.glide.GlideUtils;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.PersonInfoUtils;
import com.elnovio.BSLiveStreaming.base.widget.MyViewPagerAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.LiveHelperAdapter;
import com.elnovio.BSLiveStreaming.module.createLive.adapter.viewHolder.LiveHelperVH;
import com.elnovio.BSLiveStreaming.module.createLive.ui.contract.ILiveHelperContract;
import com.elnovio.BSLiveStreaming.module.createLive.ui.presenter.LiveHelperPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.ImDealUtils;
import com.elnovio.BSLiveStreaming.module.login.entity.PersonInfo;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveHelperFragment extends BaseFragment<LiveHelperPresenter> implements ILiveHelperContract.View {

    /**
     * Titles for the two tabs. Index 0 is the current-list panel and index 1 the search panel,
     * matching onPageSelected.
     */
    public String[] TAB_TITLES = {"当前助理", "搜索助理"};

    @BindView(R2.id.tab)
    SmartTabLayout mTabLayout;

    @BindView(R2.id.rv_check)
    RecyclerView rv_check;
    @BindView(R2.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R2.id.iv_pic)
    ImageView iv_pic;
    @BindView(R2.id.tv_name)
    TextView tv_name;
    @BindView(R2.id.btn_action)
    TextView btn_action;


    @BindView(R2.id.layout_search)
    View layout_search;
    @BindView(R2.id.layout_search_empty)
    View layout_search_empty;
    @BindView(R2.id.layout_add)
    View layout_add;
    @BindView(R2.id.layout_list_empty)
    View layout_list_empty;
    @BindView(R2.id.layout_show)
    View layout_show;

    private MyViewPagerAdapter myViewPagerAdapter;



    private LiveHelperAdapter liveHelperAdapter;


    /**
     * Starts empty; initData replaces it with the list from the arguments and hands it to the
     * adapter.
     */
    List<PersonInfo> lastSelectPerson = new ArrayList<>();
    /**
     * Logged-in user, loaded lazily on the first search so that users cannot add their own mobile.
     */
    PersonInfo currentLoginpersonInfo;
    /**
     * Last user returned by a search; onDelHelperStatus compares against it to turn the search
     * button back into add.
     */
    PersonInfo searchPerson;
    /**
     * Read from the arguments and left at 0 when absent, which makes hasRoundId false and puts the
     * screen in local-only mode.
     */
    int roundId;

    /**
     * Stores the round id and the initial list in the arguments. The list is cast to Serializable,
     * so it must be a serializable implementation such as ArrayList, or the cast throws
     * ClassCastException.
     */
    public static LiveHelperFragment getInstance(int id, List<PersonInfo> lastSelectPerson) {
        LiveHelperFragment liveHelperFragment = new LiveHelperFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BSNL_list", (Serializable) lastSelectPerson);
        bundle.putInt("BSNL_id", id);
        liveHelperFragment.setArguments(bundle);
        return liveHelperFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_helper;
    }

    @Override
    protected LiveHelperPresenter createPresenter() {
        return new LiveHelperPresenter();
    }

    /**
     * Empties the mobile field and hides the previous search result card.
     */
    @OnClick(R2.id.iv_edt_clear)
    public void onclear() {
        if (edt_mobile != null) edt_mobile.setText("");
        layout_add.setVisibility(View.GONE);
    }


    @Override
    protected void initView() {
        // The ViewPager only drives SmartTabLayout. It is never added to the layout, and its two
        // blank fragments carry no content; page changes just toggle layout_show and layout_search
        // in initListener.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new Fragment());
        fragments.add(new Fragment());
        myViewPagerAdapter = new MyViewPagerAdapter(((FragmentActivity) (getContext())).getSupportFragmentManager(), TAB_TITLES, fragments);
        ViewPager vp = new ViewPager(getContext());
        vp.setAdapter(myViewPagerAdapter);
        // A limit of 2 - 1 = 1 keeps the other page alive while switching tabs.
        vp.setOffscreenPageLimit(fragments.size() - 1);
        mTabLayout.setViewPager(vp);


        rv_check.setLayoutManager(new LinearLayoutManager(getContext()));
        liveHelperAdapter = new LiveHelperAdapter();
        liveHelperAdapter.setNewData(lastSelectPerson);
        // Row button: with a round id the presenter removes the helper remotely; otherwise the row
        // is dropped from the local list immediately.
        liveHelperAdapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<LiveHelperVH, PersonInfo>() {
            @Override
            public void onItemOtherClick(LiveHelperVH helperVH, View view, PersonInfo o) {
                if (view.getId() == R.id.btn_action) {
                    if (hasRoundId()) {
                        mPresenter.onDelHelper(roundId, o.uid, o);
                    } else {
                        refreshList(false, o);
                    }
                }
            }
        });
        rv_check.setAdapter(liveHelperAdapter);
    }

    @Override
    protected void initListener() {
        mTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    onHelperCheckView();
                } else {
                    onHelperSearchView();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Keyboard search action. It rejects input whose trimmed length is not 11, so "1380000000"
        // (10 characters) is refused and inner spaces still count. It also rejects the user's own
        // mobile, then hides the old result and asks the presenter to search. Returning true in
        // every branch consumes the action.
        edt_mobile.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String mobile = edt_mobile.getText().toString().trim();
                if (mobile.length() != 11) {
                    ToastUtils.showShort("输入正确手机号码格式");
                    return true;
                }


                if (currentLoginpersonInfo == null) {
                    currentLoginpersonInfo = PersonInfoUtils.getPersonInfo();
                }
                // If PersonInfoUtils yields no user, currentLoginpersonInfo stays null and the
                // self check is skipped.
                if (currentLoginpersonInfo != null && currentLoginpersonInfo.mobile.equals(mobile)) {
                    ToastUtils.showShort("不能添加自己为助理");
                    return true;
                }

                layout_add.setVisibility(View.GONE);
                mPresenter.searchUser(mobile);
            }
            return true;
        });
    }

    @Override
    protected void initData() {
        // Relies on liveHelperAdapter having been created in initView; the argument list replaces
        // its data, and checkListEmpty updates the empty view.
        Bundle bundle = getArguments();
        if (bundle.containsKey("BSNL_id")) {
            roundId = bundle.getInt("BSNL_id");
        }


        // When the presenter answers, onGetLiveHelperList replaces the adapter data, but only with
        // a non-empty result.
        if (hasRoundId()) {
            mPresenter.getLiveHelper(roundId);
        }

        if (bundle.containsKey("BSNL_list")) {
            lastSelectPerson = (List<PersonInfo>) bundle.getSerializable("BSNL_list");
            liveHelperAdapter.setNewData(lastSelectPerson);
            checkListEmpty();
        }

    }


    private void onHelperCheckView() {
        onViewChange(true);
    }

    private void onHelperSearchView() {
        onViewChange(false);
    }

    /**
     * Shows exactly one of the two panels: true for the current list, false for the search panel.
     */
    private void onViewChange(boolean isShow) {
        layout_show.setVisibility(isShow ? View.VISIBLE : View.GONE);
        layout_search.setVisibility(!isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Null means no user matched, so the search-empty view is shown. Otherwise the result card is
     * filled and the user is remembered. The button shows remove if that uid is already listed,
     * and add if not.
     */
    @Override
    public void onSearchUserStatus(PersonInfo personInfo) {
        if (personInfo != null) {
            layout_add.setVisibility(View.VISIBLE);
            layout_search_empty.setVisibility(View.GONE);

            // Falls back to the app logo when the user has no avatar URL.
            if (TextUtils.isEmpty(personInfo.headimgurl)) {
                GlideUtils.loadCircleImage(getContext(), iv_pic, R.mipmap.icon_app_logo, -1);
            } else {
                GlideUtils.loadCircleImage(getContext(), iv_pic, personInfo.headimgurl, -1);
            }

            tv_name.setText(personInfo.nickname);
            searchPerson = personInfo;
            changeButton(!hasExistPerson(personInfo), personInfo);
        } else {
            layout_search_empty.setVisibility(View.VISIBLE);
            layout_add.setVisibility(View.GONE);

        }

    }

    /**
     * Rebinds the listener on every call. The lambda captures isAddStatus and personInfo, so the
     * button always acts on the arguments of its latest call.
     */
    private void changeButton(boolean isAddStatus, PersonInfo personInfo) {
        btn_action.setText(isAddStatus ? "添加助理" : "移除助理");
        btn_action.setTextColor(isAddStatus ? getResources().getColor(R.color.white) : getResources().getColor(R.color.black));
        btn_action.setBackgroundResource(isAddStatus ? R.drawable.bg_round_black_sto : R.drawable.bg_round_white_sto);
        btn_action.setOnClickListener(v -> {
            if (isAddStatus) {
                onAddPerson(personInfo);
            } else {
                onDelPerSon(personInfo);
            }
        });
    }

    private void onAddPerson(PersonInfo personInfo) {
        if (hasRoundId()) {
            mPresenter.onAddHelper(roundId, personInfo.uid, personInfo);
        } else {
            onAddHelperStatus(true, personInfo);
        }
    }

    private void onDelPerSon(PersonInfo personInfo) {
        if (hasRoundId()) {
            mPresenter.onDelHelper(roundId, personInfo.uid, personInfo);
        } else {
            onDelHelperStatus(true, personInfo);
        }
    }


    /**
     * A positive id means changes go through the presenter; 0 or a negative id means they stay in
     * memory.
     */
    private boolean hasRoundId() {
        return roundId > 0;
    }

    @Override
    public void showError(String msg, boolean isShowLayout) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onAddHelperStatus(boolean isSuccess, PersonInfo personInfo) {
        if (!isSuccess) return;
        refreshList(true, personInfo);
        changeButton(false, personInfo);
    }


    @Override
    public void onDelHelperStatus(boolean isSuccess, PersonInfo personInfo) {
        if (!isSuccess) return;
        if (personInfo == null) return;
        ImDealUtils.getInstance().sendMsg(202, personInfo.uid);//发送TIP
        refreshList(false, personInfo);
        if (searchPerson != null && searchPerson.uid.equals(personInfo.uid)) {
            changeButton(true, searchPerson);
        }

    }

    /**
     * Removal deletes only the first row whose uid matches, then breaks, so the loop index is
     * never used after the list shifts. Addition appends and notifies the last position: with 3
     * rows, the new one goes in at index 4 - 1 = 3. Both paths end in checkListEmpty.
     */
    private void refreshList(boolean isAdd, PersonInfo personInfo) {
        if (liveHelperAdapter != null) {
            if (!isAdd) {
                for (int i = 0; i < liveHelperAdapter.getData().size(); i++) {
                    if (liveHelperAdapter.getData().get(i).uid.equals(personInfo.uid)) {
                        liveHelperAdapter.getData().remove(i);
                        liveHelperAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
            } else {
                liveHelperAdapter.getData().add(personInfo);
                liveHelperAdapter.notifyItemInserted(liveHelperAdapter.getItemCount() - 1);
            }
        }
        checkListEmpty();
    }

    /**
     * Matches by uid rather than object identity, so a fresh search result for an already listed
     * user counts as existing.
     */
    private boolean hasExistPerson(PersonInfo personInfo) {
        for (PersonInfo p : liveHelperAdapter.getData()) {
            if (p.uid.equals(personInfo.uid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * In local mode, every call posts the current adapter list on RxBus with code 272, so
     * subscribers get the list after each change. It then shows the RecyclerView when there are
     * rows; otherwise, or when the adapter is null, it shows the empty view.
     */
    private void checkListEmpty() {
        if (liveHelperAdapter != null) {
            //通过RxBus发送新数据
            if (!hasRoundId()) {
                RxBus.getDefault().post(new BaseBus<>(272, liveHelperAdapter.getData()));
            }

            if (liveHelperAdapter.getItemCount() > 0) {
                layout_list_empty.setVisibility(View.GONE);
                rv_check.setVisibility(View.VISIBLE);
                return;
            }
        }
        rv_check.setVisibility(View.GONE);
        layout_list_empty.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty server list is ignored, so the list from the arguments stays in place.
     */
    @Override
    public void onGetLiveHelperList(List<PersonInfo> data) {
        if (!CollectionUtil.isEmptyOrNull(data)) {
            liveHelperAdapter.setNewData(data);
            liveHelperAdapter.notifyDataSetChanged();
            checkListEmpty();
        }
    }

}
