/*
 * Shows the logged-in student's profile tab and sends taps on its rows to other screens, passing
 * along parts of the current profile. The presenter fetches the profile when startTransaction
 * runs, when the tab is shown again, after an edit or balance screen returns OK, and on each
 * UpdateUserProfileEvent. It hands the result back through updateView, which stores the Student
 * and binds it to the layout. Click handlers read that stored Student at click time to fill intent
 * extras. The fragment registers with EventBus in onCreate and unregisters, then detaches the
 * presenter, in onDestroy.
 */
package com.bravador.tictalk.account.profile.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.appointment.ui.AppointmentRecordActivity;
import com.bravador.tictalk.account.balance.ui.UserBalanceActivity;
import com.bravador.tictalk.account.feedback.ui.FeedbackActivity;
import com.bravador.tictalk.account.login.AccountUtil;
import com.bravador.tictalk.account.mobile.ui.MobileActivity;
import com.bravador.tictalk.account.myCourse.ui.MyCourseActivity;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.account.profile.presenter.UserProfilePrensenter;
import com.bravador.tictalk.account.profile.presenter.UserProfilePresenterImpl;
import com.bravador.tictalk.account.profile.ui.view.UserProfileView;
import com.bravador.tictalk.account.sessionLog.ui.CallLogsActivity;
import com.bravador.tictalk.app.share.ShareActivity;
import com.bravador.tictalk.app.ui.AboutUsActivity;
import com.bravador.tictalk.app.ui.BecomeTutorActivity;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.databinding.FragmentUserInfoBinding;
import com.bravador.tictalk.tutor.fans.ui.FansListActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class UserProfileFragment extends BaseFragment implements UserProfileView {
    /**
     * Request codes let onActivityResult tell the returning screens apart, so the three values
     * must stay distinct.
     */
    private static final int REQUEST_COMPLETE_INFO = 949;
    private static final int REQUEST_PRICE_CODE = 798;
    private static final int REQUEST_FEEDBACK = 799;

    /**
     * Replaced with a fresh binding on every onCreateView and null until the first one.
     */
    FragmentUserInfoBinding mBinding;

    private UserProfilePrensenter mPresenter;
    /**
     * Starts as an empty Student so the click handlers have an object to read before the first
     * profile arrives; updateView replaces it.
     */
    private Student student = new Student();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; because the instance is retained, both run once
        // for the fragment's life rather than on every activity recreation.
        EventBus.getDefault().register(this);
        // The presenter holds this fragment as its view until detachView is called in onDestroy.
        mPresenter = new UserProfilePresenterImpl(this);
        // Retaining keeps mPresenter, student and mBinding across activity recreation, which is
        // what lets onCreateView tell a first inflate from a later one and rebind the kept
        // profile.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated on every call so the root uses the current activity. Later calls rebind the
        // new root to the last Student.
        boolean rebind = null != mBinding;
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_info,
                container, false);
        if (rebind) {
            mBinding.setStudent(student);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set again for each new view, since those set earlier belong to the
        // previous binding's views.
        setClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering first means no later UpdateUserProfileEvent can ask the detached presenter
        // for another fetch.
        mPresenter.detachView();
    }

    @Override
    protected void startTransaction() {
        // Starts a profile fetch; the result comes back through updateView.
        mPresenter.getUserProfile();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The main screen keeps this tab alive, so showing it again refetches the profile too.
        if (!hidden) {
            startTransaction();
        }
    }

    /**
     * Left empty, so the presenter's loading callback changes nothing on screen.
     */
    @Override
    public void showLoading(String title, String message) {
    }

    /**
     * Left empty as well; the bound Student is the only visible change after a fetch.
     */
    @Override
    public void showContent() {
    }

    @Override
    public void showSnackbarMessage(String message) {
        // Needs mBinding to be set, that is, a view must have been created at least once.
        Snackbar.make(mBinding.getRoot(), message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The anonymous handlers read the outer student field when clicked, not when registered, so
     * each click sees the latest profile stored by updateView.
     */
    public void setClick() {
        mBinding.editInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), EditInfoActivity.class);
                // With no Student the editor still opens, just without any extras.
                if (null != student ) {
                    intent.putExtra("studentId", student.getId());
                    intent.putExtra("isCompletedInfo", false);
                    intent.putExtra("avatarUrl", student.getAvatar());
                    intent.putExtra("backgroundUrl", student.getAvatar());
                    intent.putExtra("gender", student.getGender());
                    intent.putExtra("nickname", student.getNickname());
                    intent.putExtra("slogan", student.getSlogan());
                }
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under REQUEST_COMPLETE_INFO.
                startActivityForResult(intent, REQUEST_COMPLETE_INFO);
            }
        });

        mBinding.accountBalanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), UserBalanceActivity.class);
                intent.putExtra("balance", student.getBalance());
                intent.putExtra("nickname", student.getNickname());
                // Started through the host activity rather than the fragment, so the result goes
                // to the activity's onActivityResult; the REQUEST_PRICE_CODE branch below runs
                // only if the activity passes the result on.
                getActivity().startActivityForResult(intent, REQUEST_PRICE_CODE);
            }
        });

        mBinding.aboutUsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutUsActivity.class));
            }
        });

        mBinding.appointmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), AppointmentRecordActivity.class));
            }
        });

        mBinding.practiceRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(
                        new Intent(getContext(), CallLogsActivity.class));
            }
        });

        mBinding.feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), FeedbackActivity.class);
                // An OK result from the feedback screen shows a confirmation toast in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_FEEDBACK);
            }
        });

        mBinding.atyTeacherDetailFansTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(
                        new Intent(getContext(), FansListActivity.class));
            }
        });

        // The time label opens the same call log screen as the practice record row.
        mBinding.atyTeacherDetailTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(
                        new Intent(getContext(), CallLogsActivity.class));
            }
        });

        mBinding.becomeTutorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), BecomeTutorActivity.class);
                startActivity(intent);
            }
        });

        mBinding.logoutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        mBinding.callServerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so it
                // needs no call permission.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:5550100"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        mBinding.getLuck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ShareActivity.class);
                // The share screen gets the current profile's nickname, avatar and invitation
                // code.
                intent.putExtra("name", student.getNickname());
                intent.putExtra("avatar", student.getAvatar());
                intent.putExtra("inviteCode", student.getInvitationCode());
                startActivity(intent);
            }
        });

        mBinding.phoneNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean hasBinding = true;
                // An empty mobile string means no phone is bound, so MobileActivity gets
                // hasBinding false; any other length keeps it true.
                if (student.getMobile().length() == 0) {
                    hasBinding = false;
                }
                Intent intent = new Intent(getContext(), MobileActivity.class);
                intent.putExtra("hasBinding", hasBinding);
                startActivity(intent);
            }
        });

        mBinding.videoRecordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), UserVideoRecordActivity.class);
                getActivity().startActivity(intent);
            }
        });

        mBinding.myCourseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Edit and balance results trigger a refetch and feedback only shows a toast; cancelled
        // results and any other request codes are ignored.
        if (requestCode == REQUEST_COMPLETE_INFO && resultCode == Activity.RESULT_OK) {
            mPresenter.getUserProfile();
            Toast.makeText(getApplicationContext(), getString(R.string.edit_info_completed),
                    Toast.LENGTH_SHORT).show();
        } else if (requestCode == REQUEST_PRICE_CODE && resultCode == Activity.RESULT_OK) {
            mPresenter.getUserProfile();
        } else if (requestCode == REQUEST_FEEDBACK && resultCode == Activity.RESULT_OK) {
            Toast.makeText(getApplicationContext(), getString(R.string.success_feedback),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void updateView(Student student) {
        // Stored so later clicks, and a rebind after the view is recreated, use this profile.
        this.student = student;
        // Assumes a view has been created, since mBinding is null before the first onCreateView.
        mBinding.setStudent(student);
    }

    /**
     * Asks for confirmation first; cancelling or tapping outside the dialog just closes it.
     */
    private void logout() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.logout)
                .setMessage(R.string.confirm_logout)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //clear account credential
                        AccountUtil.getInstance().logout(getContext());
                        // The host activity is finished only after the logout call has returned.
                        getActivity().finish();
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * MainThread mode delivers the event on the UI thread, so the fetch starts there whatever
     * thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUserProfile(UpdateUserProfileEvent event) {
        mPresenter.getUserProfile();
    }


}
