/*
 * Searches users of the current live bean by the text in editText and shows them in the same rows
 * as the Forbidden list, with the same toggle and chat-record actions. Nothing loads at start:
 * initData only shows the content state. A search starts from the keyboard's search action or from
 * the empty or error retry buttons, and each calls presenter.searchUser with the bean id and the
 * current text. Results reach setListData or onListError. forbiddenSuc flips the flag in place,
 * and the delete icon clears both the text and the list.
 */
package com.elnovio.BSLiveStreaming.module.live.view.forbidden;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bisinuolan.app.frame.utils.CommonUtils;
import com.bisinuolan.app.frame.utils.ToastUtils;
import com.elnovio.BSLiveStreaming.base.R;
import com.elnovio.BSLiveStreaming.base.R2;
import com.elnovio.BSLiveStreaming.base.base.BaseLayzyFragment;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewAdapter;
import com.elnovio.BSLiveStreaming.base.base.adapter.BaseNewViewHolder;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.EmptyCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.ErrorCallback;
import com.elnovio.BSLiveStreaming.base.widget.loadsir.callback.LoadingCallback;
import com.elnovio.BSLiveStreaming.module.live.adapter.holder.ForbiddenHolder;
import com.elnovio.BSLiveStreaming.module.live.bean.Forbidden;
import com.elnovio.BSLiveStreaming.module.live.contract.ISearchUserContract;
import com.elnovio.BSLiveStreaming.module.live.pop.LiveChatRecordPop;
import com.elnovio.BSLiveStreaming.module.live.presenter.SearchUserPresenter;
import com.elnovio.BSLiveStreaming.module.live.utils.LiveDataUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class SearchUserFragment extends BaseLayzyFragment<SearchUserPresenter> implements ISearchUserContract.View {
    public static SearchUserFragment getInstance() {
        return new SearchUserFragment();
    }

    /**
     * Package-private so that the binding class in this package can assign it.
     */
    @BindView(R2.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R2.id.editText)
    public EditText editText;

    public BaseNewAdapter adapter = new BaseNewAdapter() {
        @Override
        public BaseNewViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
            return new ForbiddenHolder(parent);
        }
    };
    private LiveDataUtils liveDataUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    protected SearchUserPresenter createPresenter() {
        return new SearchUserPresenter();
    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerview);
    }

    @Override
    protected void initListener() {
        // Only the search action is handled, and returning true consumes it. Other actions return
        // false and keep their default handling. The text is sent as typed, even if it is empty,
        // and the keyboard is hidden after the request is sent.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mPresenter.searchUser(liveDataUtils.getBean().getId(), editText.getText().toString());
                    CommonUtils.hideKeyboard(editText);
                    return true;
                }
                return false;
            }
        });

        // Same row actions as the Forbidden list: tv_relieve sends the current flag and user id,
        // and tv_chat_cart opens that user's chat record popup.
        adapter.setOnItemOtherClickListener(new BaseNewAdapter.OnItemOtherClickListener<ForbiddenHolder, Forbidden>() {
            @Override
            public void onItemOtherClick(ForbiddenHolder holder, View view, Forbidden data) {
                if (view.getId() == R.id.tv_relieve) {
                    mPresenter.forbidden(liveDataUtils.getBean().getId(), data.getIs_forbidden(), data.getUser_id());
                } else if (view.getId() == R.id.tv_chat_cart) {
                    new XPopup.Builder(getContext())
                            .autoOpenSoftInput(true)
                            .enableDrag(true)
                            .hasShadowBg(false)
                            .asCustom(new LiveChatRecordPop(getContext(), data.getUser_id()))
                            .show();
                }
            }
        });

        // This field is assigned here, and initData reads it, so initListener must run first. The
        // retry buttons show loading and then send the search again.
        loadService = LoadSir.getDefault().register(recyclerview, new Callback.OnReloadListener() {
            // Does nothing; retrying goes through the callbacks set below.
            @Override
            public void onReload(View v) {

            }
        }).setCallBack(EmptyCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                // The empty-state button runs the search again with whatever text the field holds
                // now.
                EmptyCallback.setSearUserEmpty(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    mPresenter.searchUser(liveDataUtils.getBean().getId(), editText.getText().toString());
                });
            }
        }).setCallBack(ErrorCallback.class, new Transport() {
            @Override
            public void order(Context context, View view) {
                ErrorCallback.setLiveGoodsError(context, view, v -> {
                    loadService.showCallback(LoadingCallback.class);
                    mPresenter.searchUser(liveDataUtils.getBean().getId(), editText.getText().toString());
                });
            }
        });
    }


    /**
     * Shows the content state instead of loading, since no search has been made yet.
     */
    @Override
    protected void initData() {
        liveDataUtils=LiveDataUtils.getInstance();
        loadService.showSuccess();
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * Clears the text, then refreshes with null. That leaves no rows and a null page, so
     * setListData shows the empty overlay.
     */
    public void clearListData(){
        editText.setText("");
        setListData(true, null, true);
    }

    /**
     * Follows the same rules as the Forbidden list: a refresh replaces the rows and a non-null
     * page is appended. No rows and an empty page show the empty overlay; otherwise the flag ends
     * load-more.
     */
    @Override
    public void setListData(boolean refresh, List newData, boolean noDataOrReuqestError) {
        hideLoading();
        if (refresh) {
            adapter.setNewData(newData);
        } else {
            if (newData!=null)
                adapter.addData(newData);
        }
        loadService.showSuccess();
        adapter.loadMoreComplete(true);

        if (adapter.getData().size() == 0 && (newData == null || newData.isEmpty())) {
            loadService.showCallback(EmptyCallback.class);
        } else {
            if (noDataOrReuqestError) {
                adapter.loadMoreEnd();
            }
        }

    }

    /**
     * With no rows, the error overlay with its search retry is shown. Otherwise the rows stay and
     * a toast shows the message, or a fallback text when the message is empty.
     */
    @Override
    public void onListError(String e) {
        hideLoading();
        loadService.showSuccess();
        adapter.loadMoreComplete(false);

        if (adapter.getData().size() == 0) {
            loadService.showCallback(ErrorCallback.class);
        } else {
            ToastUtils.showShort(TextUtils.isEmpty(e)?"异常":e);
        }
    }

    /**
     * Unlike the Forbidden list, the row is kept: status 1 sets the flag to 0 and any other status
     * sets it to 1, and then only that row is redrawn. Only the first row whose user id matches is
     * changed.
     */
    @Override
    public void forbiddenSuc(int status, String userId) {
        for (int i=0;i<adapter.getData().size();i++){
            Forbidden forbidden= (Forbidden) adapter.getData().get(i);
            if (forbidden.getUser_id().equals(userId)){
                if (status==1){
                    forbidden.setIs_forbidden(0);
                }else {
                    forbidden.setIs_forbidden(1);
                }
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Wired to the iv_del view by the binding class.
     */
    @OnClick(R2.id.iv_del)
    public void onClickDel(){
        clearListData();
    }

}
