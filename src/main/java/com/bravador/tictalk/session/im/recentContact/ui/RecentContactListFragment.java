/*
 * Keeps the messages tab in step with NIM. loadRecentContacts queries NIM's recent conversations,
 * drops the system account and refills the shared list. lookUpContactInfos then asks the server
 * only about accounts missing from infos and merges what comes back. Startup, pull-to-refresh,
 * incoming messages and the EventBus event all end in that one method. The NIM observer and the
 * EventBus registration live from onCreate to onDestroy, while mBinding and adapter exist only
 * from onCreateView.
 */
package com.bravador.tictalk.session.im.recentContact.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.http.ServiceRest;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.LoadingView;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.FragmentRecentContactListBinding;
import com.bravador.tictalk.session.im.chat.ui.ChatListActivity;
import com.bravador.tictalk.session.im.recentContact.event.UpdateRecentContactListEvent;
import com.bravador.tictalk.session.im.recentContact.http.RecentContactResponse;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The messages tab: the recent conversations kept by NIM, with the tutors' names and avatars
 * looked up by their NIM accounts. The fixed entry at the top opens the system ("Tic") messages.
 * The list reloads when a message comes in and when a chat screen posts
 * UpdateRecentContactListEvent.
 */
public class RecentContactListFragment extends BaseFragment implements LoadingView {
    /**
     * Null before onCreateView; the NIM callback checks it because an incoming message can start a
     * load as soon as onCreate has registered the observer.
     */
    private FragmentRecentContactListBinding mBinding;
    private RecentContactListAdapter adapter;

    /**
     * Shared with the adapter; every change is followed by a notify.
     */
    private List<RecentContact> contacts = new ArrayList<>();
    /**
     * Entries are put by look-up answers and never removed, so a known account is not asked for
     * again; accounts the server leaves out stay missing and are asked for on each load.
     */
    private Map<String, RecentContactResponse.Contact> infos = new HashMap<>();

    /**
     * Holds the look-up requests; onDestroy clears it, which unsubscribes them so their callbacks
     * stop.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    /**
     * Ignores which messages arrived; any batch causes a full reload of the list.
     */
    private Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            loadRecentContacts();
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // true registers the observer; onDestroy passes the same observer object with false to
        // unregister it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_recent_contact_list, container, false);
        // Must follow the inflate, since initList works on mBinding's views.
        initList();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver, false);
        EventBus.getDefault().unregister(this);
        mSubscription.clear();
    }

    private void initList() {
        mBinding.recentContactList.setLinearLayout();
        // The adapter gets the fragment's own list and map, not copies, so the clear, add and put
        // calls below show up after notifyDataSetChanged.
        adapter = new RecentContactListAdapter(contacts, infos);
        adapter.setOnContactClickListener(new RecentContactListAdapter.OnContactClickListener() {
            @Override
            public void onContactClick(RecentContact contact, RecentContactResponse.Contact info) {
                Intent intent = new Intent(getActivity(), ChatListActivity.class);
                intent.putExtra(ChatListActivity.CONTACT_ID, contact.getContactId());
                // Without look-up info, the chat opens titled with the account id and gets no
                // avatar or tutor id extra.
                if (info != null) {
                    intent.putExtra(ChatListActivity.CONTACT_NAME, info.getName());
                    intent.putExtra(ChatListActivity.CONTACT_AVATAR, info.getAvatar());
                    intent.putExtra(ChatListActivity.TUTOR_ID, info.getId());
                } else {
                    intent.putExtra(ChatListActivity.CONTACT_NAME, contact.getContactId());
                }
                startActivity(intent);
            }
        });
        mBinding.recentContactList.setAdapter(adapter);
        mBinding.recentContactList.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadRecentContacts();
            }

            @Override
            public void onLoadMore() {
                // All conversations come in one answer; there is no further page.
                mBinding.recentContactList.hideFootView();
            }
        });

        mBinding.defaultRecentContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TicMsgListActivity.class));
            }
        });
    }

    @Override
    protected void startTransaction() {
        loadRecentContacts();
    }

    /**
     * Delivered on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUpdateRecentContactList(UpdateRecentContactListEvent event) {
        loadRecentContacts();
    }

    private void loadRecentContacts() {
        // NIM answers through the callback; the code and exception are not looked at, and a null
        // result counts as no conversations.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                if (mBinding == null) {
                    return;
                }
                mBinding.recentContactList.setRefresh(false);
                mBinding.recentContactList.setRefreshing(false);

                // The list is rebuilt from scratch each time so removed conversations disappear,
                // and the adapter is then notified once.
                contacts.clear();
                if (result != null) {
                    for (RecentContact contact : result) {
                        // The system conversation has its own entry above the list.
                        if (!TicMsgListActivity.TIC_ACCOUNT.equals(contact.getContactId())) {
                            contacts.add(contact);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // The empty notice shows when nothing but the system conversation came back; for
                // example, if NIM returns only TIC_ACCOUNT, contacts ends up empty and the notice
                // is VISIBLE.
                mBinding.noMoreMessage.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
                // Runs after each load so that accounts new to the list get their tutor info.
                lookUpContactInfos();
            }
        });
    }

    /**
     * Asks the server for the tutors behind the NIM accounts not looked up yet, joined by commas.
     */
    private void lookUpContactInfos() {
        // Collects unknown ids: with contacts a, b and c and only b already in infos, the request
        // text is "a,c".
        StringBuilder accids = new StringBuilder();
        for (RecentContact contact : contacts) {
            if (!infos.containsKey(contact.getContactId())) {
                if (accids.length() > 0) {
                    accids.append(',');
                }
                accids.append(contact.getContactId());
            }
        }
        // An empty list, or one where every account is already known, sends no request.
        if (accids.length() == 0) {
            return;
        }
        // The request runs on the io scheduler and the answer is handled on the main thread, where
        // infos and the adapter are touched.
        Subscription subscription = ServiceRest.getInstance(getApplicationContext())
                .getImApi()
                .getRecentContact(accids.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<RecentContactResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The rows keep showing the NIM accounts.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(RecentContactResponse response) {
                        // A failed status or missing data leaves infos and the rows as they are.
                        if (response.isStatusOk() && response.getData() != null
                                && response.getData().getContacts() != null) {
                            for (RecentContactResponse.Contact info : response.getData().getContacts()) {
                                // Keyed by nim_accid, the same id the adapter looks up with
                                // getContactId; a repeated account replaces the earlier record.
                                infos.put(info.getNimAccid(), info);
                            }
                            // Any row may have gained a name, so the whole list is redrawn.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        // Registered so that onDestroy can cancel it.
        mSubscription.add(subscription);
    }

    @Override
    public void showLoading(String title, String content) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String msg) {
        // Anchors the Snackbar on the root view, so this only works after onCreateView has set
        // mBinding.
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }
}
