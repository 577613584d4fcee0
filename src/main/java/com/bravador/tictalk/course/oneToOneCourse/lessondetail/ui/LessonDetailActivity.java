/*
 * Shows a one-to-one lesson's details and drives one action button whose look and behaviour depend
 * on the selected bundle and the tutor's status. onCreated hands the lesson id from the intent to
 * a LessonDetailPresenterImpl. Results come back through onDataLoaded, onLessonBought and
 * onFollow. The loaded response and the selected bundle are kept in fields. An AbstractButtonState
 * object, chosen by chooseState or by the package list's click listener, decides what a
 * buy_call_bt click does: buy the bundle, offer an audio or video call, or just show the tutor's
 * busy or offline message.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.ui.RechargeActivity;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.presenter.LessonDetailPresenter;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.presenter.LessonDetailPresenterImpl;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.adapter.CustomerListAdapter;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.adapter.PackageListAdapter;
import com.bravador.tictalk.databinding.BindingForLessonDetailActivity;
import com.bravador.tictalk.session.SessionHelper;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import java.util.ArrayList;

public class LessonDetailActivity extends SecondActivity implements LessonDetailView {

    /**
     * Intent extra holding the lesson id; if it is absent, the id defaults to 0 and 0 is still
     * fetched.
     */
    public static final String KEY_FOR_LESSON_ID = "key_for_lesson_id";

    /**
     * Assigned in setContentDataView; initView and every callback use it.
     */
    BindingForLessonDetailActivity binding;

    LessonDetailPresenter presenter;

    /**
     * The latest successful response; it stays null until data loads, and until then onClick
     * ignores every click.
     */
    LessonDetailResponse response;

    /**
     * The bundle the action button acts on: the first bundle after loading, then whichever package
     * the user taps.
     */
    LessonDetailResponse.Data.Lesson.Bundle bundle;

    @Override
    protected void onCreated() {

        int id = getIntent().getIntExtra(KEY_FOR_LESSON_ID, 0);

        presenter = new LessonDetailPresenterImpl(this);
        presenter.fetchData(id);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // 禁用RecyclerView的嵌套滑动功能,不想因为滑动RecyclerView 导致ScrollView的滑动
        binding.packagesList.setNestedScrollingEnabled(false);
        binding.customerList.setNestedScrollingEnabled(false);

        // Gaps are given in dp and converted to pixels for this display; at a density of 2.0, 16dp
        // becomes 32px and 8dp becomes 16px, and the int cast drops any fraction.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int spaceForPkgList = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);
        int spaceForCusList = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);

        // Each decoration gets the same column count as its grid, 3 and 6, so only the first cell
        // in each row loses its left gap.
        binding.packagesList.setLayoutManager(new GridLayoutManager(this, 3));
        binding.packagesList.addItemDecoration(new SpaceItemDecoration(spaceForPkgList, 3, false));

        binding.customerList.setLayoutManager(new GridLayoutManager(this, 6));
        binding.customerList.addItemDecoration(new SpaceItemDecoration(spaceForCusList, 6, false));


    }

    @Override
    public void showSnackbarMessage(String str) {
        Snackbar.make(binding.getRoot(), str, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself, which the presenter uses to launch the call activities and
        // to read DUser.
        return this;
    }

    private void chooseState(LessonDetailResponse.Data.Lesson.Bundle bundle, LessonDetailResponse.Data.Tutor tutor){
        // 根据课程包是否被购买，导师的在线状态来设置按钮的内容显示和实际功能
        if (bundle.isPurchased()){
            // Tutor status 1 gives the call button, 2 the busy state and 3 the offline state. Any
            // other status keeps the current button state, which is still null if none was set
            // yet.
            switch (tutor.getStatus()){
                case 1:
                    setButtonState(new CallNormalState());
                    break;
                case 2:
                    setButtonState(new TutorBusyState());
                    break;
                case 3:
                    setButtonState(new TutorOffLineState());
                    break;
                default:
                    break;
            }
        }else{
            // An unpurchased bundle shows the buy button whatever the tutor's status.
            setButtonState(new LessonBuyState());
        }
    }

    @Override
    public void onDataLoaded(LessonDetailResponse lessonDetailResponse) {
        if (lessonDetailResponse != null){
            // 将返回结果将当时的数据赋值给类变量
            response = lessonDetailResponse;
            // Needs at least one bundle in the lesson, since the first one becomes the default
            // selection.
            LessonDetailResponse.Data data = lessonDetailResponse.getData();

            // 设置数据在用户界面的显示(分两个部分)，并为默认数据绑定合适的ButtonState类
            // 注意：默认绑定的bundle 绑定为第一个元素
            bundle = data.getLesson().getBundles().get(0);
            chooseState(bundle, data.getTutor());

            // 先设置这部分数据
            binding.setData(data);

            // Adapter positions match the bundle list indices, which the click listener relies on.
            PackageListAdapter mAdapter = new PackageListAdapter(data.getLesson().getBundles());
            mAdapter.setClickListener(new PackageListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    LessonDetailResponse.Data.Lesson.Bundle  bundle;
                    LessonDetailResponse.Data.Tutor tutor;

                    // Applies the same state rules as chooseState to the tapped bundle, then makes
                    // it the bundle that buy and call act on.
                    bundle = response.getData().getLesson().getBundles().get(position);
                    tutor = response.getData().getTutor();

                    // 根据课程包是否被购买，导师的在线状态来设置按钮的内容显示和实际功能
                    if (bundle.isPurchased()){
                        switch (tutor.getStatus()){
                            case 1:
                                setButtonState(new CallNormalState());
                                break;
                            case 2:
                                setButtonState(new TutorBusyState());
                                break;
                            case 3:
                                setButtonState(new TutorOffLineState());
                                break;
                            default:
                                break;
                        }
                    }else{
                        setButtonState(new LessonBuyState());
                    }

                    // 设置当前类变量为点击的数据变量
                    LessonDetailActivity.this.bundle = bundle;
                }
            });
            binding.packagesList.setAdapter(mAdapter);

            // Uses data.filteredStudents(), the same list the show-more click passes on to
            // StudentsListActivity.
            CustomerListAdapter cusAdapter = new CustomerListAdapter(data.filteredStudents());
            binding.customerList.setAdapter(cusAdapter);
        }else{
            showSnackbarMessage(getString(R.string.loading_failure));
        }
    }

    @Override
    public void onLessonBought(boolean result) {
        // The presenter passes false for network errors and non-OK replies alike, and every false
        // opens the recharge dialog.
        if (result){
            // 购买成功，显示文本
            showSnackbarMessage(getString(R.string.bought_successfully));
            // 重新设置按钮状态
            bundle.setPurchased(true);
            // Marks the selected bundle purchased locally instead of reloading, then picks the
            // button state again from the tutor's status.
            chooseState(bundle, response.getData().getTutor());
        }else {
            // 购买失败,账户余额不足，提示充值余额
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.recharge));
            builder.setPositiveButton(getText(R.string.recharge_balance), new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int which) {
                    // 跳转至充值页面
                    Intent intent = new Intent(getContext(), RechargeActivity.class);
                    startActivity(intent);
                }
            });

            builder.setNegativeButton(getText(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            // 创建提示框并显示
            AlertDialog alert = builder.create();
            alert.show();
        }

        // 无论是成功还是失败，最后都重新将button设置为可按

        binding.buyCallBt.setEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_detail;
    }

    @Override
    public void setContentDataView(int layoutId) {
        // Data binding inflates the layout and sets it as the content view; the returned binding
        // is what initView and the callbacks use.
        binding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover an activity destroyed before the binding or the presenter was
        // created.
        if (binding != null){
            binding.unbind();
        }

        if (presenter != null){
            presenter.detachView();
        }

        super.onDestroy();
    }

    // 对详情界面的四个控件的点击处理
    public void onClick(View view){
        // Clicks before a successful load are ignored, since every branch reads response.
        if (response == null){
            return;
        }
        switch (view.getId()){
            case R.id.tutor_avatar:
                // 点击头像跳转至TutorDetailActivity
                Intent intent = new Intent(this, TutorDetailActivity.class);
                intent.putExtra("id", response.getData().getTutor().getId());
                startActivity(intent);
                break;
            case R.id.follow_button:
                // 点击关注按钮 跳转至Presenter端实现功能
                binding.followButton.setEnabled(false);
                // The follow button stays disabled until onFollow: success leaves it disabled with
                // the followed look, and failure enables it again. The tutor id is passed as the
                // accid argument.
                presenter.follow(response.getData().getTutor().getId());
                break;
            // The cast below requires filteredStudents() to return an ArrayList; any other List
            // type throws ClassCastException.
            case R.id.show_more:
                // 点击Show more 按钮
                Intent intent1 = new Intent(this, StudentsListActivity.class);
                // 将学生列表参数传入下一个Activity
                intent1.putParcelableArrayListExtra(StudentsListActivity.KEY_FOR_STUDENTS_LIST,
                        ( ArrayList<LessonDetailResponse.Data.Student>) response.getData().filteredStudents());
                startActivity(intent1);
                break;
            case R.id.buy_call_bt:
                // 点击Buy按钮或者Call按钮
                if (buttonState != null){
                    // buttonState is null until a state is picked, so the click has no effect
                    // until then.
                    buttonState.onClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onFollow(boolean isError) {
        // isError works the other way round from success: false means the follow went through.
        if (!isError){
            binding.followButton.setText(R.string.followed);
            // Activity.getDrawable(int) needs API 21, which the TargetApi annotation only
            // declares.
            binding.followButton.setBackground(getDrawable(R.drawable.bg_followed_button));
        }else{
            showSnackbarMessage(getString(R.string.follow_fail));
            binding.followButton.setEnabled(true);
        }
    }

    @Override
    public void onUnFollow(boolean isError) {
    }

    /**
     * State object for buy_call_bt: setButtonState applies its background and text, and its
     * onClick runs when the button is clicked.
     */
    abstract class AbstractButtonState {
        abstract Drawable backgroundColor();
        abstract String content();
        abstract void onClick();
    }

    // 按钮的状态类，每一个状态类必须实现抽象类所需要的方法
    private AbstractButtonState buttonState;

    /**
     * Replaces the state and repaints the button at once; later clicks go to the new state's
     * onClick.
     */
    private void setButtonState(AbstractButtonState buttonState) {
        this.buttonState = buttonState;
        // 设置按钮的背景和内容
        binding.buyCallBt.setBackground(buttonState.backgroundColor());
        binding.buyCallBt.setText(buttonState.content());
    }

    /*
    * 购买按钮的状态(Normal状态)
    * */
    class LessonBuyState extends AbstractButtonState {
        @Override
        Drawable backgroundColor() {
            return new ColorDrawable(Color.parseColor("#00C3F3"));
        }

        @Override
        String content() {
            return getString(R.string.buy_lesson);
        }

        @Override
        void onClick() {
            // Buys the currently selected bundle; the result comes back in onLessonBought.
            presenter.buy(bundle.getId());
        }
    }

    /*
    * Call按钮的状态（导师在线，但是空闲）
    * */

    class CallNormalState extends AbstractButtonState {
        @Override
        Drawable backgroundColor() {
            return new ColorDrawable(Color.parseColor("#5fca88"));
        }

        @Override
        String content() {
            return getString(R.string.call_tutor);
        }

        @Override
        void onClick() {
            // The positive button starts a video call and the negative one an audio call, both for
            // the selected bundle. Each refuses while SessionHelper reports that a call is already
            // established.
            AlertDialog.Builder builder = new AlertDialog.Builder(LessonDetailActivity.this);
            builder.setMessage(getString(R.string.choose_way));
            builder.setPositiveButton(getText(R.string.video_call), new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int which) {
                    if (SessionHelper.getInstance().isCallEstablished()){
                        showSnackbarMessage(getString(R.string.session_established));
                    }else{
                        presenter.call(response.getData().getTutor(), bundle.getId(), AVChatType.VIDEO);
                    }
                }
            });

            builder.setNegativeButton(getText(R.string.audio_call), new android.content.DialogInterface.OnClickListener() {
                public void onClick(android.content.DialogInterface dialog, int which) {
                    if (SessionHelper.getInstance().isCallEstablished()){
                        showSnackbarMessage(getString(R.string.session_established));
                    }else{
                        presenter.call(response.getData().getTutor(), bundle.getId(), AVChatType.AUDIO);
                    }
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /*
    * Call按钮的状态（导师在忙，忙线）
    * */
    private class TutorBusyState extends AbstractButtonState {
        @Override
        Drawable backgroundColor() {
            return new ColorDrawable(Color.parseColor("#fcb742"));
        }

        @Override
        String content() {
            return getString(R.string.tutor_busy);
        }

        @Override
        void onClick() {
            // Clicking only repeats the busy label as a snackbar; no request is made.
            showSnackbarMessage(getString(R.string.tutor_busy));
        }
    }

    /*
    * Call按钮的状态（导师离线）
    * */
    private class TutorOffLineState extends AbstractButtonState {
        @Override
        Drawable backgroundColor() {
            return new ColorDrawable(Color.parseColor("#8e8a85"));
        }

        @Override
        String content() {
            return getString(R.string.tutor_offline);
        }

        @Override
        void onClick() {
            // Clicking only repeats the offline label as a snackbar; no request is made.
            showSnackbarMessage(getString(R.string.tutor_offline));
        }
    }
}
