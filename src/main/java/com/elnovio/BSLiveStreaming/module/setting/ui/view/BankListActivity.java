/*
 * Shows the bank list fetched by the presenter and narrows it as the user types in the search box.
 * When a row is tapped, the bank's name goes back to AuthActivity through RxBus and this activity
 * closes. The full list from the server is kept in bankList, and every filter pass starts from it
 * rather than from what the adapter currently shows. The name is posted under event type 512.
 */
package com.elnovio.BSLiveStreaming.module.setting.ui.view;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.BindView;

import com.bisinuolan.app.frame.rx.RxBus;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.base.base.BaseMVPActivity;
import com.elnovio.BSLiveStreaming.base.util.CollectionUtil;
import com.elnovio.BSLiveStreaming.base.util.ItemDecoration.RecycleViewUtil;
import com.elnovio.BSLiveStreaming.module.setting.adapter.BankListAdapter;
import com.elnovio.BSLiveStreaming.module.setting.entity.Bank;
import com.elnovio.BSLiveStreaming.module.setting.ui.contract.IBankListContract;
import com.elnovio.BSLiveStreaming.module.setting.ui.presenter.BankListPresenter;
import com.elnovio.BSLiveStreaming.rxbus.BaseBus;

import java.util.ArrayList;
import java.util.List;

public class BankListActivity extends BaseMVPActivity<BankListPresenter> implements IBankListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.editText)
    EditText editText;

    @Override
    protected BankListPresenter createPresenter() {
        return new BankListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return com.elnovio.BSLiveStreaming.base.R.layout.activity_bank_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mPresenter.getBankList();
    }

    /**
     * Created in initView. Until then, updateList skips filtering.
     */
    BankListAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
        setMyTitle("银行选择");
        recyclerView.setLayoutManager(RecycleViewUtil.getLinear(this));
        recyclerView.addItemDecoration(RecycleViewUtil.driver(this));
        adapter = new BankListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // getItem reads the adapter's current data, which after typing is the filtered list,
            // so the posted name is the one shown at that position.
            Bank item = this.adapter.getItem(position);
            if (item!=null){
                // 512: bank picked, handled by AuthActivity
                BaseBus<String> baseBus =new BaseBus<>(512,item.name);
                RxBus.getDefault().post(baseBus);
                // Finishing right after the post returns to the previous screen, where
                // AuthActivity's subscription fills in the bank name.
                finish();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field is read again rather than using s. The trimmed text drives filtering,
                // so leading or trailing spaces do not narrow the list.
                String content = editText.getText().toString().trim();
                updateList(content);
            }
        });
    }

    /**
     * Holds every bank received so far. showBankList appends to it, and filterByKey reads from it.
     */
    List<Bank> bankList = new ArrayList<>();

    /*更新list*/
    public void updateList(String keyWord) {
        if (adapter != null) {
            adapter.setNewData(filterByKey(keyWord));
        }
    }

    public List<Bank> filterByKey(String keyWord) {
        List<Bank> list = new ArrayList<>();
        // Before any data arrives, the filter returns an empty list whatever the keyword.
        if (bankList == null || bankList.isEmpty()) {
            return list;
        }
        if (TextUtils.isEmpty(keyWord)) {
            // An empty keyword returns bankList itself rather than a new list.
            return bankList;
        }
        for (Bank bank : bankList) {
            // The match is a case-sensitive substring test on the name. For example, the keyword
            // "Bank" keeps "City Bank" but not "city bank".
            if (bank.name.contains(keyWord)) {
                list.add(bank);
            }
        }
        return list;
    }

    @Override
    public void showBankList(boolean isSuc, List<Bank> data) {
        if (isSuc) {
            if (!CollectionUtil.isEmptyOrNull(data)) {
                // The adapter receives the server list directly, while bankList appends the same
                // items to its own list. A null or empty result changes neither of them.
                adapter.setNewData(data);
                bankList.addAll(data);
            }
        }
    }
}
