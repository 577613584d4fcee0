/*
 * Chat screen for a one-to-one conversation with the contact named in the launching intent. It
 * builds a ChatMsgPresenterImpl, registers a NIM observer whose incoming messages go through the
 * presenter, loads the newest history page and lets the user send text, gallery images or camera
 * photos. Each sent message goes to the NIM service and is also appended locally through the
 * presenter; text is also pushed to the backend. chatMsgList backs the adapter and is changed only
 * by the ChatListView callbacks, which append, replace or prepend. Leaving clears the contact's
 * unread count and posts EventBus events so other screens refresh.
 */
package com.bravador.tictalk.session.im.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.bravador.tictalk.R;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.common.ImageUtils;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.base.ui.component.TabEntity;
import com.bravador.tictalk.databinding.ActivityChatListBinding;
import com.bravador.tictalk.session.im.chat.event.UpdateUnreadMsgEvent;
import com.bravador.tictalk.session.im.chat.model.ChatMsgData;
import com.bravador.tictalk.session.im.chat.presenter.ChatMsgPresenter;
import com.bravador.tictalk.session.im.chat.presenter.ChatMsgPresenterImpl;
import com.bravador.tictalk.session.im.recentContact.event.UpdateRecentContactListEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatListActivity extends SecondActivity implements ChatListView {
    /**
     * Intent extra keys the launcher supplies; a missing tutor id becomes 0 and the teacher-detail
     * flag defaults to false.
     */
    public static final String CONTACT_AVATAR = "contactAvatar";
    public static final String CONTACT_NAME = "contactName";
    public static final String CONTACT_ID  = "contactId";
    public static final String TUTOR_ID = "tutorId";
    public static final String WHETHER_COME_FROM_TEACHER_DETAIL = "whether_come_from_teacher_detail";

    private static final int PHOTO_REQUEST_CAMERA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Must match the presenter's page sizes: 15 makes notifyHistoryMsgList replace the list, and
     * 20 makes it prepend older messages.
     */
    private static final int HISTORY_MSG_NUM = 15;
    private static final int LOAD_MORE_MSG = 20;

    /**
     * Target of the camera capture; it is saved in onSaveInstanceState so that onActivityResult
     * can still find the photo after the activity is recreated.
     */
    private Uri imgUri;
    private File imageFile;

    ActivityChatListBinding mBinding;

    private ChatMsgPresenter mPresenter;
    private ChatListAdapter chatListAdapter;
    private List<ChatMsgData> chatMsgList = new ArrayList<>();
    /**
     * Set by the text watcher whenever the input is non-empty; the send button does nothing while
     * it is false.
     */
    private Boolean canSendMsg = false;

    /**
     * Kept in a field so that onDestroy can unregister the same instance it registered.
     */
    private Observer<List<IMMessage>> incomingMessageObserver;

    private String contactId;
    private String contactName;
    private String contactAvatar;

    private int tutorId;
    private int studentId;

    /**
     * Parallel icon arrays indexed by tab position: 0 text, 1 gallery, 2 camera.
     */
    private int[] mIconUnselectIds = {
            R.drawable.ic_msg_text_unselected, R.drawable.ic_msg_gallery_unselected,
            R.drawable.ic_msg_camera_unselected};
    private int[] mIconSelectIds = {
            R.drawable.ic_msg_text_selected, R.drawable.ic_msg_gallery_selected,
            R.drawable.ic_msg_camera_selected};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Needs mBinding already set by setContentDataView, because setOnclick and initTabLayout touch
     * views; it must also run before initView, which uses mPresenter and the tab entities filled
     * here.
     */
    @Override
    protected void onCreated() {
        contactAvatar = getIntent().getStringExtra(CONTACT_AVATAR);
        contactName = getIntent().getStringExtra(CONTACT_NAME);
        contactId = getIntent().getStringExtra(CONTACT_ID);
        tutorId = getIntent().getIntExtra(TUTOR_ID,0);

        studentId = DUser.with(this).getId();
        mPresenter = new ChatMsgPresenterImpl(this,contactId,contactAvatar);
        setOnclick();
        registerIncomingMsgObserver();

        initTabLayout();
    }

    private void setOnclick() {
        // send a text message
        mBinding.sendMsgText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSendMsg) {
                    String customMessage = mBinding.editMsgText.getText().toString();
                    // The text is sent as a P2P message to contactId, and its row is inserted
                    // locally right after the send call without waiting for the callback, which
                    // only logs.
                    final IMMessage message = MessageBuilder.createTextMessage(contactId, SessionTypeEnum.P2P, customMessage);
                    // send the message to the contact
                    NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Log.e("send", "success");
                        }
                        @Override
                        public void onFailed(int code) {
                            Log.e("send failed", ""+code);
                        }
                        @Override
                        public void onException(Throwable exception) {}
                    });

                    mPresenter.onMsgSend(message);
                    // Forwards the same text to the backend with sender type tutor, using the
                    // logged-in user's id as the student id and the tutor id from the intent.
                    mPresenter.pushMsg(studentId,tutorId,"tutor",customMessage);
                    // Clearing the text also fires afterTextChanged, which resets the button; the
                    // explicit reset below sets the same state again.
                    mBinding.editMsgText.getText().clear();
                    mBinding.sendMsgText.setBackground(getResources().getDrawable(R.drawable.dw_msg_unsent));
                    canSendMsg = false;
                    mBinding.editMsgText.clearFocus();
                }
            }
        });

        //active or disvactivate send button according to text message
        mBinding.editMsgText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (mBinding.editMsgText.length() != 0){
                    mBinding.sendMsgText.setBackground(getResources().getDrawable(R.drawable.dw_msg_readytosend));
                    canSendMsg = true;
                } else {
                    mBinding.sendMsgText.setBackground(getResources().getDrawable(R.drawable.dw_msg_unsent));
                    canSendMsg = false;
                }
            }
        });
    }

    /**
     * Asks a camera app to write the photo to a new file named by the current time in
     * milliseconds, for example BASE_FILE_PATH/123456.jpg, after creating the folder if needed;
     * the Uri is kept in imgUri for onActivityResult.
     */
    private void camera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File baseFile = new File(Constants.BASE_FILE_PATH);
        if (!baseFile.exists()) {
            baseFile.mkdirs();
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());
        String fnm = Constants.BASE_FILE_PATH + "/" + timeStamp + ".jpg";

        imgUri = Uri.fromFile(new File(fnm));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);

        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
    }

    private void gallery(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Acts only on successful gallery and camera results: each builds a P2P image message for
     * contactId, sends it, shows it locally and returns to the text tab. Other request codes and
     * cancelled results send nothing, and the super call runs in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IMMessage message;

        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                // Resolves the picked content Uri to a file path through ImageUtils, because the
                // image message is built from a File.
                String imageFilePath = ImageUtils.getRealFilePath(getApplicationContext(), data.getData());
                File file = new File(imageFilePath);
                message = MessageBuilder.createImageMessage(contactId, SessionTypeEnum.P2P, file,null);
                NIMClient.getService(MsgService.class).sendMessage(message,false);
                mPresenter.onMsgSend(message);
                // Switches back to the text tab. Reselecting the gallery or camera tab opens it
                // again.
                mBinding.msgTabLayout.setCurrentTab(0);
            }

        } else if (requestCode == PHOTO_REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // A photo is sent only while external storage is mounted; otherwise a toast is
                // shown and nothing is sent. imageFile is reassigned only when imgUri is set.
                if (hasSdcard()) {
                    if (imgUri != null) {
                        String imageFilePath = ImageUtils.getRealFilePath(getApplicationContext(), imgUri);
                        imageFile = new File(imageFilePath);
                    }

                    message = MessageBuilder.createImageMessage(contactId,SessionTypeEnum.P2P,imageFile,null);
                    NIMClient.getService(MsgService.class).sendMessage(message,false);
                    mPresenter.onMsgSend(message);
                    mBinding.msgTabLayout.setCurrentTab(0);
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.memory_card_not_found), Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only MEDIA_MOUNTED counts; any other state, including read-only, returns false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Registers for all received messages; the presenter then drops those not sent by contactId.
     */
    private void registerIncomingMsgObserver(){
        incomingMessageObserver = new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                mPresenter.onIncomingMsg(messages);
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mActionBarToolbar.setTitle(contactName);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("imgUri", imgUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgUri = savedInstanceState.getParcelable("imgUri");
    }

    /**
     * Unregisters the receive observer by passing false with the same instance, so NIM stops
     * calling into the destroyed activity, then detaches the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingMessageObserver,false);
        mPresenter.detachView();
    }

    /**
     * Back and the toolbar arrow run the same steps (clear the unread count, post both refresh
     * events, leave), so keep the two in sync.
     */
    @Override
    public void onBackPressed() {
        updateRecentContactList();
        EventBus.getDefault().post(new UpdateUnreadMsgEvent());
        super.onBackPressed();
    }

    /**
     * Clears the local unread count for this P2P session before telling listeners to reload recent
     * contacts.
     */
    private void updateRecentContactList(){
        NIMClient.getService(MsgService.class).clearUnreadCount(contactId, SessionTypeEnum.P2P);
        EventBus.getDefault().post(new UpdateRecentContactListEvent());
    }

    /**
     * Relies on mPresenter and mTabEntities from onCreated; history loading starts only after the
     * adapter exists, since the presenter's replies update chatMsgList through it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        mBinding.msgTabLayout.setTabData(mTabEntities);

        mActionBarToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRecentContactList();
                EventBus.getDefault().post(new UpdateUnreadMsgEvent());
                finish();
            }
        });
        initList();
        initHistoryMsg();
    }

    private void initTabLayout(){
        // Builds three tabs from the icon pairs, with null titles.
        for (int i = 0; i < 3; i++) {
            TabEntity tabEntity = new TabEntity(null, mIconSelectIds[i], mIconUnselectIds[i]);
            mTabEntities.add(tabEntity);
        }

        mBinding.msgTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Tab 0 is the text input and needs no action; tabs 1 and 2 open the gallery or
                // the camera immediately.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        gallery();
                        break;
                    case 2:
                        camera();
                        break;
                }
            }

            // Needed because a cancelled pick leaves the gallery or camera tab selected; only a
            // successful send switches back to tab 0.
            @Override
            public void onTabReselect(int position) {
                if (position == 1) {
                    gallery();
                } else if (position == 2) {
                    camera();
                }
            }
        });
    }

    /**
     * Uses an empty message stamped with the current time as the anchor, so the query returns the
     * 15 newest messages before now, and these replace the list.
     */
    private void initHistoryMsg(){
        IMMessage message = MessageBuilder.createEmptyMessage(contactId,SessionTypeEnum.P2P, System.currentTimeMillis());
        mPresenter.getHistoryMsg(HISTORY_MSG_NUM,message);
    }

    private void initList(){
        // Tells the adapter whether the chat was opened from a teacher detail screen.
        boolean form_teacher = false;
        if (getIntent().getBooleanExtra(WHETHER_COME_FROM_TEACHER_DETAIL,false)){
            form_teacher = true;
        }
        chatListAdapter = new ChatListAdapter(chatMsgList,getContext(),this,tutorId,form_teacher);
        mBinding.chatListRv.setLinearLayout();
        mBinding.chatListRv.setAdapter(chatListAdapter);

        mBinding.chatListRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            // Pull-to-refresh loads 20 messages older than the oldest shown row at index 0, or
            // older than now when the list is empty; the count of 20 makes the view prepend them.
            @Override
            public void onRefresh() {
                IMMessage message;
                if (chatMsgList.size()==0)
                    message = MessageBuilder.createEmptyMessage(contactId,SessionTypeEnum.P2P,System.currentTimeMillis());
                else
                    message = chatMsgList.get(0).getImMessage();
                mPresenter.getHistoryMsg(LOAD_MORE_MSG,message);
            }

            // No newer pages are loaded, so the footer is only hidden.
            @Override
            public void onLoadMore() {
                mBinding.chatListRv.hideFootView();
            }
        });
    }

    /**
     * Ignores layoutId and binds activity_chat_list directly, storing the binding that every other
     * method uses.
     */
    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_chat_list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_list;
    }

    @Override
    public void showSnackbarMessage(String msg) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Appends at the end; for example, with 5 rows and 2 new ones it notifies positions 5 to 6 and
     * scrolls to 6.
     */
    @Override
    public void notifyMsgInsert(List<ChatMsgData> msgList) {
        int start = chatMsgList.size();
        chatMsgList.addAll(msgList);
        chatListAdapter.notifyItemRangeInserted(start,msgList.size());
        mBinding.chatListRv.smoothScrollToPosition(chatMsgList.size()-1);
    }

    /**
     * A count of 15 replaces the whole list and scrolls to the last row when there is more than
     * one. Any other count prepends the older rows, stops the refresh indicator and scrolls to the
     * last prepended row, for example index 3 after 4 rows arrive, which is where the older block
     * ends.
     */
    @Override
    public void notifyHistoryMsgList(List<ChatMsgData> msgList,int msgNum) {
        if (msgNum == HISTORY_MSG_NUM) {
            chatMsgList.clear();
            chatMsgList.addAll(msgList);
            chatListAdapter.notifyDataSetChanged();
            if (chatMsgList.size() > 1)
                mBinding.chatListRv.smoothScrollToPosition(chatMsgList.size() - 1);

        } else{
            chatMsgList.addAll(0,msgList);
            chatListAdapter.notifyItemRangeInserted(0,msgList.size());
            mBinding.chatListRv.setRefresh(false);
            mBinding.chatListRv.setRefreshing(false);
            mBinding.chatListRv.smoothScrollToPosition(msgList.size()-1);
        }
    }

    /**
     * Called when the server has no older messages; it only stops the refresh indicator and leaves
     * the list unchanged.
     */
    @Override
    public void noMoreMessage() {
        mBinding.chatListRv.setRefresh(false);
        mBinding.chatListRv.setRefreshing(false);
    }

    /**
     * On each touch down, hides the keyboard if an EditText has focus and the touch falls outside
     * it, then dispatches normally; other actions go to the window first and then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Compares the touch point with the focused field's rectangle in window coordinates, and edges
     * count as outside because the comparisons are strict. For example, a field at left 0, top
     * 1500, 1000 wide and 120 high keeps the keyboard for a touch at (500, 1550) and hides it for
     * (500, 1400). A null or non-EditText view returns false.
     */
    public  boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
