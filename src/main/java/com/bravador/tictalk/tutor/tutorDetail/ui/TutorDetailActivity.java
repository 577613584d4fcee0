/*
 * Shows one tutor's profile, whose id arrives as an intent extra, and lets the user follow the
 * tutor, start an audio or video call, chat, open the schedule, play an audio introduction and
 * open lessons, courses and ratings. onCreated builds the detail and follow presenters and asks
 * the detail presenter for the tutor's data. The presenters answer through the view callbacks here
 * (setBaseData, notifyCoursesList, notifyLessonsList, notifyData, onFollow, onUnFollow), which
 * fill the data binding and three lists whose backing field lists the adapters share. Intro
 * playback state lives in two flags that the play button, the back key and a broadcast receiver
 * keep in step with the playback service. Scrolling fades the toolbar background in from fully
 * transparent.
 */
package com.bravador.tictalk.tutor.tutorDetail.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.ShowBigImgActivity;
import com.bravador.tictalk.base.common.NetworkUtils;
import com.bravador.tictalk.base.common.Tools;
import com.bravador.tictalk.base.ui.ListView;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.LessonDetailActivity;
import com.bravador.tictalk.course.recordCourse.video.ui.VideoDetailActivity;
import com.bravador.tictalk.databinding.ActivityTeacherDetailBinding;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.session.im.chat.ui.ChatListActivity;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenter;
import com.bravador.tictalk.tutor.fans.presenter.FollowPresenterImpl;
import com.bravador.tictalk.tutor.fans.ui.view.FollowView;
import com.bravador.tictalk.tutor.rateList.model.TeacherRate;
import com.bravador.tictalk.tutor.rateList.ui.RateListAdapter;
import com.bravador.tictalk.tutor.rateList.ui.TutorCommentListActivity;
import com.bravador.tictalk.tutor.schedule.ui.ScheduleActivity;
import com.bravador.tictalk.tutor.tutorDetail.Tag;
import com.bravador.tictalk.tutor.tutorDetail.model.Course;
import com.bravador.tictalk.tutor.tutorDetail.model.Lesson;
import com.bravador.tictalk.tutor.tutorDetail.model.TagCombinedList;
import com.bravador.tictalk.tutor.tutorDetail.model.TutorDetail;
import com.bravador.tictalk.tutor.tutorDetail.presenter.TutorDetailPresenter;
import com.bravador.tictalk.tutor.tutorDetail.presenter.TutorDetailPresenterImpl;
import com.bravador.tictalk.tutor.tutorDetail.service.TutorIntroService;
import com.bravador.tictalk.tutor.tutorDetail.ui.view.TutorDetailView;
import com.bravador.tictalk.tutor.tutorList.TagManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TutorDetailActivity extends SecondActivity implements ListView<TeacherRate>, FollowView, TutorDetailView
{


    private static final String TAG = TutorDetailActivity.class.getSimpleName();
    private ActivityTeacherDetailBinding mTeacherDetailBinding;
    private RateListAdapter mAdapter;
    private TutorDetailPresenter mPresenter;
    /**
     * Backing lists for the rating, course and lesson adapters; each adapter is built over the
     * same list object, so these are only changed in place and the adapter is then notified.
     */
    private List<TeacherRate> comments = new ArrayList<>();
    private List<Course> courses = new ArrayList<>();
    private List<Lesson> lessons = new ArrayList<>();
    /**
     * Read from the ID extra, 0 when the extra is absent; sent with the data, schedule, call and
     * follow requests.
     */
    private int tutorId;
    private FollowPresenter followPresenter;
    /**
     * Mirrors the tutor's follow state: set in setBaseData and after a successful follow or
     * unfollow, and picks which request the follow button sends.
     */
    private boolean isFollow = false;
    /**
     * Null until setBaseData runs; the chat, play and all-ratings click handlers read it.
     */
    private TutorDetail tutorInfo;
    /**
     * True from a play tap until a pause tap, a back press or the completion broadcast.
     */
    private boolean isIntroPlaying = false;
    /**
     * True until the playback service has been started; the completion broadcast sets it back to
     * true, so the next play starts the service again instead of broadcasting a resume.
     */
    private boolean isIntroFirstPlay = true;

    /**
     * Window y of the time text view, cached from the first non-zero reading; it is the scroll
     * distance at which the toolbar becomes opaque.
     */
    private int nameTextViewHeight;
    /**
     * Current toolbar background alpha, kept within 0 to 255.
     */
    private int toolbarBackAlpha;
    /**
     * Colour components passed to Color.argb for the toolbar; only the alpha changes while
     * scrolling.
     */
    private int backR;
    private int backG;
    private int backB;
    private TutorIntroPlayStatuReceiver receiver;
    /**
     * True when the chat list opened this screen; the chat button then finishes instead of opening
     * another chat screen.
     */
    private boolean whetherComeFromChatList = false;

    /**
     * Broadcast actions the inner receiver listens for: ACTION_COMPLETE resets the play button and
     * flags, ACTION_PREPARE is accepted but does nothing.
     */
    public static final String ACTION_COMPLETE = "action_complete";
    public static final String ACTION_PREPARE = "action_prepare";
    /**
     * Intent extra keys callers use to pass the tutor id and the came-from-chat-list flag.
     */
    public static final String ID = "id";
    public static final String WHETHER_COME_FROM_CHAT_LIST = "whether_come_from_chat_list";


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_teacher_detail;
    }

    @Override
    protected void onCreated()
    {

        followPresenter = new FollowPresenterImpl(this);
        // Both presenters get this activity as their view and report back through the callbacks
        // below.
        mPresenter = new TutorDetailPresenterImpl(this, this);
        //获取老师id
        Intent intent = getIntent();
        tutorId = intent.getIntExtra(ID, 0);
        whetherComeFromChatList = intent.getBooleanExtra(WHETHER_COME_FROM_CHAT_LIST, false);

        // Results arrive later through setBaseData, notifyCoursesList, notifyLessonsList and
        // notifyData.
        mPresenter.getData(tutorId);

        //Receive audio intro play status
        IntentFilter filter = new IntentFilter();
        filter.addAction(TutorDetailActivity.ACTION_COMPLETE);
        filter.addAction(TutorDetailActivity.ACTION_PREPARE);
        receiver = new TutorIntroPlayStatuReceiver();
        // Paired with unregisterReceiver in onDestroy, so the receiver lives for the whole
        // activity, not just while it is visible.
        registerReceiver(receiver, filter);

        //The background color for toolbar
        backR = Tools.getColorR("87D0E4");
        backB = Tools.getColorB("87D0E4");
        backG = Tools.getColorG("87D0E4");
    }

    @Override
    public void setContentDataView(int layoutId)
    {
        // DataBindingUtil both sets the content view and returns the binding that every other
        // method uses to reach the views.
        mTeacherDetailBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void initView(Bundle savedInstanceState)
    {
        super.initView(savedInstanceState);
        // Starts with alpha 0, fully transparent; setToolbarBackgroundAnimation raises the alpha
        // as the page scrolls.
        mActionBarToolbar.setBackgroundColor(Color.argb(0, backR, backG, backB));
        mActionBarToolbar.setVisibility(View.VISIBLE);
        setScrollViewListener();
        initRateList();
        setClick();
        initCoursesList();
        initLessonsList();
    }

    private void initLessonsList()
    {
        RecyclerView recyclerView = mTeacherDetailBinding.atyTeacherDetailLessonsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that item changes do not change its own size.
        recyclerView.setHasFixedSize(true);

        final LessonListAdapter lessonListAdapter = new LessonListAdapter(this, lessons);
        recyclerView.setAdapter(lessonListAdapter);

        lessonListAdapter.setOnItemClickListener(new LessonListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Each item view's tag must hold the lesson id as an Integer; the position
                // argument is not used.
                int lessonId = (Integer) view.getTag();
                jumpToLessonDetail(lessonId);
            }
        });
    }

    private void jumpToLessonDetail(int lessonId)
    {
        Intent lessonDetailIntent = new Intent(this, LessonDetailActivity.class);
        // The lesson screen reads the id under this key.
        lessonDetailIntent.putExtra("key_for_lesson_id", lessonId);
        startActivity(lessonDetailIntent);
    }

    private void initCoursesList()
    {
        RecyclerView recyclerView = mTeacherDetailBinding.atyTeacherDetailCoursesList;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        final CoursesListAdapter coursesListAdapter = new CoursesListAdapter(this, courses);
        recyclerView.setAdapter(coursesListAdapter);

        coursesListAdapter.setOnItemClickListener(new CoursesListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Same rule as the lessons list: the item view's tag carries the video id as an
                // Integer.
                int videoId = (Integer) view.getTag();
                jumpToVideoDetail(videoId);
            }
        });
    }

    private void jumpToVideoDetail(int videoId)
    {
        Intent videoDetailIntent = new Intent(this, VideoDetailActivity.class);
        videoDetailIntent.putExtra("video_id", videoId);
        startActivity(videoDetailIntent);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Detaches the presenter's view each time the activity stops.
        mPresenter.detachView();
    }

    private void setScrollViewListener()
    {
        mTeacherDetailBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener()
        {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
            {
                // Only the vertical offset drives the fade.
                setToolbarBackgroundAnimation(scrollY);
            }
        });

    }

    private void setToolbarBackgroundAnimation(int scrollY)
    {
        int[] names = new int[2];
        // getLocationInWindow fills the array with x then y, so index 1 is the vertical position.
        mTeacherDetailBinding.atyTeacherDetailTimeTv.getLocationInWindow(names);
        // Keeps the first non-zero reading, so the threshold stays fixed once the view has a
        // position even though its window position changes while scrolling.
        nameTextViewHeight = nameTextViewHeight != 0 ? nameTextViewHeight : names[1];


        // Float division keeps the fraction: with scrollY 150 and a threshold of 300, 0.5 * 255 =
        // 127.5, which rounds to 128.
        toolbarBackAlpha = Math.round((float) scrollY / nameTextViewHeight * 255);
        // Clamps once the scroll passes the threshold: scrollY 600 with threshold 300 gives 510,
        // stored as 255.
        toolbarBackAlpha = toolbarBackAlpha < 255 ? toolbarBackAlpha : 255;


        mActionBarToolbar.setBackgroundColor(Color.argb(toolbarBackAlpha, backR, backG, backB));


    }

    private void initLabelView(List<Tag> tags)
    {
        // With no tags the whole tag section and its title are hidden; the loop below then does
        // nothing.
        if (tags.size() == 0) {
            mTeacherDetailBinding.atyTeacherDetailLableLayout.setVisibility(View.GONE);
            mTeacherDetailBinding.atyTeacherDetailTagTitle.setVisibility(View.GONE);
        }

        TagManager tagManager = new TagManager();

        for (int i = 0; i < tags.size(); i++) {
            // TagManager maps each tag id to a string resource, which becomes the label text.
            TextView textView = getNewLabelView(getString(tagManager.getTagTextResId(tags.get(i).getId())));
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) textView.getLayoutParams();
            // Margins are in pixels: left 4, top 0, right 10, bottom 10.
            layoutParams.setMargins(4, 0, 10, 10);
            mTeacherDetailBinding.atyTeacherDetailLableLayout.addView(textView, layoutParams);
        }


    }

    private TextView getNewLabelView(String text)
    {
        // Inflating against the flexbox parent with attachToRoot false gives the view layout
        // params generated by that parent, which lets initLabelView cast them to
        // FlexboxLayout.LayoutParams; the caller adds the view itself.
        TextView textView = (TextView) LayoutInflater.from(getContext())
                .inflate(R.layout.item_tutor_tag, mTeacherDetailBinding.atyTeacherDetailLableLayout, false);
        textView.setText(text);
        return textView;
    }


    private void initRateList()
    {

        mAdapter = new RateListAdapter(getContext(), comments);
        mTeacherDetailBinding.atyTeacherDetailRatingList.setLayoutManager(new LinearLayoutManager(this));
        // The outer NestedScrollView does all the scrolling. The list is not frozen and not of
        // fixed size: it grows to show the ratings that arrive later.
        mTeacherDetailBinding.atyTeacherDetailRatingList.setNestedScrollingEnabled(false);
        mTeacherDetailBinding.atyTeacherDetailRatingList.setAdapter(mAdapter);
    }

    @Override
    public void showSnackbarMessage(String text)
    {
        // Short snackbar anchored on the binding's root view.
        Snackbar.make(mTeacherDetailBinding.getRoot(), text, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext()
    {
        // Returns the activity itself, used by the presenters, adapters and intents here.
        return this;
    }

    /**
     * Left empty; tags are drawn from the TutorDetail in setBaseData instead.
     */
    @Override
    public void setTagData(List<Tag> tags)
    {
    }

    @Override
    public void setBaseData(TutorDetail data)
    {

        tutorInfo = data;
        // Hands the model to the binding, which fills the bound fields; the avatar click later
        // reads the avatar URL back from it.
        mTeacherDetailBinding.setTutorDetail(data);

        isFollow = data.isFollowed();
        // Also posts the EventBus event in setFollowIcon.
        setFollowIcon();

        // Rebuilds the options menu so it reflects the loaded tutor.
        getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);

        TagCombinedList tagCombinedList = data.getTags();
        // A tutor with no tag object shows the tag section unchanged; an empty tag list hides it.
        if (tagCombinedList != null) {
            initLabelView(tagCombinedList.getAllTags());

        }
        mTeacherDetailBinding.toolbarActionbar.setTitle(data.getName());
    }

    @Override
    public void notifyCoursesList(List<Course> items)
    {

        // Appends rather than replaces; an empty batch hides the course section and its title, a
        // non-empty one triggers a full adapter refresh.
        courses.addAll(items);
        if (items.size() != 0) {
            mTeacherDetailBinding.atyTeacherDetailCoursesList.getAdapter().notifyDataSetChanged();
        }
        else {
            mTeacherDetailBinding.atyTeacherDetailCoursesLayout.setVisibility(View.GONE);
            mTeacherDetailBinding.atyTeacherDetailCourseTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyLessonsList(List<Lesson> items)
    {
        // Same rule as courses: appends, and an empty batch hides the lesson section and its
        // title.
        lessons.addAll(items);

        if (items.size() != 0) {
            mTeacherDetailBinding.atyTeacherDetailLessonsList.getAdapter().notifyDataSetChanged();
        }
        else {
            mTeacherDetailBinding.atyTeacherDetailLessonsLayout.setVisibility(View.GONE);
            mTeacherDetailBinding.atyTeacherDetailLessonTitle.setVisibility(View.GONE);
        }
    }

    private void setFollowIcon()
    {
        // Following shows the grey unfollow look; otherwise the follow look.
        if (isFollow) {
            mTeacherDetailBinding.followIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfollow_icon));
            mTeacherDetailBinding.follow.setBackground(getResources().getDrawable(R.drawable.dw_bg_follow_gray));
            mTeacherDetailBinding.followTxt.setTextColor(getResources().getColor(R.color.textPrimaryColor));
            mTeacherDetailBinding.followTxt.setText(R.string.unFollow);
        }
        else {
            mTeacherDetailBinding.followIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_follow_icon));
            mTeacherDetailBinding.follow.setBackground(getResources().getDrawable(R.drawable.dw_bg_follow));
            mTeacherDetailBinding.followTxt.setTextColor(getResources().getColor(R.color.tutor_detail_schedule));
            mTeacherDetailBinding.followTxt.setText(R.string.follow);
        }
        // Posts the String "profile" on the default EventBus each time this runs, which here is
        // only from setBaseData.
        EventBus.getDefault().post("profile");
    }

    private void setClick()
    {
        mTeacherDetailBinding.atyTeacherDetailAvatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getContext(), ShowBigImgActivity.class);
                // The image screen receives the avatar URL from the bound model.
                intent.putExtra("avatar_url", mTeacherDetailBinding.getTutorDetail().getAvatar());
                startActivity(intent);
                // Custom enter and exit animations for the full-size image.
                overridePendingTransition(R.anim.big_img_in, R.anim.big_img_out);
            }
        });
        mTeacherDetailBinding.atyTeacherDetailScheduleBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(TutorDetailActivity.this, ScheduleActivity.class);
                intent.putExtra("tutorId", tutorId);
                startActivity(intent);
            }
        });

        mTeacherDetailBinding.atyTeacherDetailAudioBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Refused while a call is already established.
                if (SessionHelper.getInstance().isCallEstablished()) {
                    showSnackbarMessage(getString(R.string.session_established));
                } else {
                    // The presenter fetches what is needed to start an audio call with this tutor.
                    mPresenter.getCallInitialData(tutorId, AVChatType.AUDIO);
                }
            }
        });

        /*
        当手机网络为移动网络时提示是否继续
         */
        mTeacherDetailBinding.atyTeacherDetailVideoBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                if (SessionHelper.getInstance().isCallEstablished()) {
                    showSnackbarMessage(getString(R.string.session_established));
                } else {
                    // Asks for confirmation only on mobile data; any other connection, or no
                    // active network, starts the video call request directly.
                    if (isMobileNetWork() == true) {
                        AlertDialog.Builder dialog;
                        dialog = new AlertDialog.Builder(TutorDetailActivity.this);
                        dialog.setMessage(getText(R.string.video_call_hint));
                        dialog.setPositiveButton(getText(R.string.confirm), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mPresenter.getCallInitialData(tutorId, AVChatType.VIDEO);
                            }
                        });
                        dialog.setNegativeButton(getText(R.string.cancel), new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Cancel just closes the dialog and sends no request.
                                dialog.dismiss();
                            }
                        });
                        dialog.create().show();
                    } else {
                        mPresenter.getCallInitialData(tutorId, AVChatType.VIDEO);
                    }
                }

            }
        });


        mTeacherDetailBinding.atyTeacherDetailChatBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Came from the chat list: finishing returns to that chat instead of stacking
                // another chat screen.
                if (whetherComeFromChatList == true) {
                    finish();
                } else {
                    Intent intent = new Intent(getContext(), ChatListActivity.class);
                    // Needs tutorInfo loaded; passes the chat account id, name, avatar and tutor
                    // id to the chat screen.
                    intent.putExtra("contactId", tutorInfo.getNimAccid());
                    intent.putExtra("contactName", tutorInfo.getName());
                    intent.putExtra("contactAvatar", tutorInfo.getAvatar());
                    intent.putExtra("tutorId", tutorInfo.getId());
                    intent.putExtra("whether_come_from_teacher_detail", true);
                    startActivity(intent);
                }
            }
        });

        mTeacherDetailBinding.atyTeacherDetailPlayBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

               //  网络是否可用
                if (!NetworkUtils.isNetworkConnected(TutorDetailActivity.this)) {
                    showSnackbarMessage(getResources().getString(R.string.please_connect_network));

                } else {
                    if (isIntroPlaying == false) //开始播放
                    {
                        //老师没有上传音频介绍
                        if (tutorInfo.getAudioIntroduction().isEmpty()) {
                            showSnackbarMessage(getString(R.string.no_tutor_intro));
                        }
                        //第一次开启
                        else {
                            if (isIntroFirstPlay == true) {
                                // First play starts the service with the intro URL and tutor name.
                                Intent intent = new Intent(getApplicationContext(), TutorIntroService.class);
                                intent.setAction("INTRO_AUDIO_PLAY");
                                intent.putExtra("intro_url", tutorInfo.getAudioIntroduction());
                                intent.putExtra("intro_tutor_name", tutorInfo.getName());
                                startService(intent);
                                isIntroFirstPlay = false;
                            }
                            //不是第一次开启
                            else {
                                // Later plays broadcast the play action so the already started
                                // service resumes.
                                Intent intent = new Intent("INTRO_AUDIO_PLAY");
                                sendBroadcast(intent);
                            }
                            isIntroPlaying = true;
                            mTeacherDetailBinding.atyTeacherDetailPlayBt.setImageResource(R.drawable.ic_pause_large);
                            // Increments the displayed play count; the text must parse as an
                            // integer. Integer + 1 is evaluated before the string concatenation,
                            // so "7" becomes "8".
                            mTeacherDetailBinding.audioIntroPlayTime.setText(Integer.parseInt(mTeacherDetailBinding.audioIntroPlayTime.getText().toString()) + 1 + "");
                            // Reports the play to the presenter with the tutor's id, only when
                            // playback actually starts.
                            mPresenter.playAudioIntro(tutorInfo.getId());
                        }
                    } else  //暂停
                    {
                        // Pause leaves isIntroFirstPlay false, so the next tap resumes by
                        // broadcast instead of restarting the service.
                        Intent intent = new Intent();
                        intent.setAction("INTRO_AUDIO_PAUSE");
                        sendBroadcast(intent);
                        isIntroPlaying = false;
                        mTeacherDetailBinding.atyTeacherDetailPlayBt.setImageResource(R.drawable.ic_play_large);
                    }
                }

            }
        });
        mTeacherDetailBinding.atyTeacherDetailCheckAllRateTv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Without a connection the rating list is not opened.
                if (!NetworkUtils.isNetworkConnected(TutorDetailActivity.this)) {
                    showSnackbarMessage(getResources().getString(R.string.please_connect_network));
                } else {

                    Intent intent = new Intent(getContext(), TutorCommentListActivity.class);
                    // Passes the tutor id and rating to the full rating list.
                    intent.putExtra("tutorId", tutorInfo.getId());
                    intent.putExtra("rate", tutorInfo.getRate());
                    startActivity(intent);
                }
            }
        });
        mTeacherDetailBinding.follow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (!NetworkUtils.isNetworkConnected(TutorDetailActivity.this)) {
                    showSnackbarMessage(getResources().getString(R.string.please_connect_network));
                    return;
                }

                // Disabled until onFollow or onUnFollow re-enables it, so a second tap cannot send
                // another request meanwhile.
                mTeacherDetailBinding.follow.setEnabled(false);
                // isFollow chooses the request: unfollow when already following, follow otherwise.
                if (isFollow) {
                    followPresenter.unFollow(tutorId);
                } else {
                    followPresenter.follow(tutorId);
                }
            }
        });
    }

    @Override
    public void notifyData(List<TeacherRate> items)
    {
        // Replaces the whole list; the range notice covers every new item, e.g. 5 ratings insert
        // positions 0 to 4.
        comments.clear();
        comments.addAll(items);
        mAdapter.notifyItemRangeInserted(0, items.size());
    }

    @Override
    public void onFollow(boolean hasError)
    {
        // Re-enabled whatever the outcome.
        mTeacherDetailBinding.follow.setEnabled(true);
        if (!hasError) {
            // On success updates the model and the flag and shows the unfollow look, without the
            // EventBus post in setFollowIcon; on error the state is left unchanged and only
            // logged.
            tutorInfo.setFollowed(true);
            isFollow = true;

            mTeacherDetailBinding.followIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_unfollow_icon));
            mTeacherDetailBinding.follow.setBackground(getResources().getDrawable(R.drawable.dw_bg_follow_gray));
            mTeacherDetailBinding.followTxt.setTextColor(getResources().getColor(R.color.textPrimaryColor));
            mTeacherDetailBinding.followTxt.setText(R.string.unFollow);
        } else {
            Log.e(TAG, "An error occurred when trying to follow");
        }
    }

    @Override
    public void onUnFollow(boolean hasError)
    {
        // Mirror of onFollow: re-enable, then on success store the unfollowed state and show the
        // follow look; on error only log.
        mTeacherDetailBinding.follow.setEnabled(true);
        if (!hasError) {
            tutorInfo.setFollowed(false);
            isFollow = false;

            mTeacherDetailBinding.followIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_follow_icon));
            mTeacherDetailBinding.follow.setBackground(getResources().getDrawable(R.drawable.dw_bg_follow));
            mTeacherDetailBinding.followTxt.setTextColor(getResources().getColor(R.color.tutor_detail_schedule));
            mTeacherDetailBinding.followTxt.setText(R.string.follow);
        } else {
            Log.e(TAG, "An error occurred when trying to unfollow");
        }
    }

    @Override
    public void onBackPressed()
    {
        // After the default back handling, broadcasts a pause so the intro stops when leaving, and
        // resets the play button.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setAction("INTRO_AUDIO_PAUSE");
        sendBroadcast(intent);
        isIntroPlaying = false;
        mTeacherDetailBinding.atyTeacherDetailPlayBt.setImageResource(R.drawable.ic_play_large);
    }

    /*
      判断当前的网络连接类型是否为 移动网络
      */
    private boolean isMobileNetWork()
    {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields null and so false; only TYPE_MOBILE counts as mobile.
        if ((networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
            return true;
        }
        return false;
    }

    /**
     * Non-static inner class so it can reach the activity's binding and playback flags.
     */
    class TutorIntroPlayStatuReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Completion resets both flags, so the next play tap starts the service again with the
            // intro URL.
            if (intent.getAction().equals(TutorDetailActivity.ACTION_COMPLETE)) {
                mTeacherDetailBinding.atyTeacherDetailPlayBt.setImageResource(R.drawable.ic_play_large);
                isIntroPlaying = false;
                isIntroFirstPlay = true;

            } else if (intent.getAction().equals(TutorDetailActivity.ACTION_PREPARE)) {

            }
        }
    }

}
