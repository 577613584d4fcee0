/*
 * Shows tutors in a three-column pull-to-refresh grid and lets the user narrow them with a filter
 * dialog. startTransaction creates the presenter and asks for the first page. getDatas sends a
 * page number with the current filter codes, and results come back through notifyListData, where
 * loadState decides whether they replace the grid or are appended to it. Pull-to-refresh, the
 * dialog's confirm button, profile-update events and three activity results reload page 1 as a
 * refresh, while load-more asks for the next page until pages is reached. The fragment is retained
 * and stays on the EventBus from onCreate to onDestroy, while the binding and dialog are rebuilt
 * for each view.
 */
package com.bravador.tictalk.tutor.tutorList.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.app.Constants;
import com.bravador.tictalk.app.event.ExitAppEvent;
import com.bravador.tictalk.base.common.ImageUtils;
import com.bravador.tictalk.base.common.LogUtils;
import com.bravador.tictalk.base.ui.BaseFragment;
import com.bravador.tictalk.base.ui.component.PullLoadMoreRecyclerView;
import com.bravador.tictalk.databinding.FragmentTutorGridBinding;
import com.bravador.tictalk.databinding.ItemTutorFilterBinding;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;
import com.bravador.tictalk.tutor.tutorList.event.FilterTabClickEvent;
import com.bravador.tictalk.tutor.tutorList.model.TutorSimpleEntity;
import com.bravador.tictalk.tutor.tutorList.presenter.TutorListPresenter;
import com.bravador.tictalk.tutor.tutorList.presenter.TutorListPresenterImpl;
import com.bravador.tictalk.tutor.tutorList.ui.view.TutorListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TutorGridFragment extends BaseFragment implements TutorListView {
    private static final String TAG = TutorGridFragment.class.getSimpleName();
    private FragmentTutorGridBinding mBinding;
    /**
     * Shared by reference with listAdapter, so notifyListData edits this list in place; assigning
     * a new list here would leave the adapter showing the old one.
     */
    private List<TutorSimpleEntity> datas = new ArrayList<>();
    /**
     * loadState values: STATE_NON makes notifyListData drop a result, STATE_REFRESH replaces the
     * grid and STATE_LOADMORE appends to it.
     */
    private static final int STATE_NON = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_LOADMORE = 2;
    private TutorListAdapter listAdapter;
    private int loadState;
    private TutorListPresenter mPresenter;
    private AlertDialog dialog;
    /**
     * Checkboxes of the current dialog, with index 0 being the all box; initCheckBoxList clears
     * and refills them so they always point at the latest dialog's views.
     */
    private List<CheckBox> adeptCheckBoxList = new ArrayList<>();
    private List<CheckBox> otherLanguageBoxList = new ArrayList<>();
    /**
     * Total page count from the last applied result; it starts at 0, so a load-more before any
     * result only reports that there is nothing more.
     */
    private int pages;
    /**
     * Selected filter codes, where 0 means all. Each list is seeded with 0 whenever the dialog is
     * built, and the checkbox listeners never let it become empty.
     */
    private List<Integer> adeptNumList = new LinkedList<>();
    private List<Integer> otherLangNumList = new LinkedList<>();

    /**
     * Single-choice filter codes set by the radio groups, 0 meaning all; all three are reset to 0
     * whenever the dialog is built.
     */
    private int pronounceFilterNum = 0;
    private int genderFilterNum = 0;
    private int firstLangFilterNum = 0;
    /**
     * Last page applied to the grid; onLoadMore asks for currentPage + 1, and notifyListData
     * overwrites this value from each result it applies.
     */
    private int currentPage = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Retained across configuration changes, so the list, filter state and presenter survive
        // while views are recreated; the EventBus registration also lasts until onDestroy.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A retained instance inflates a new binding for each view, so views never outlive their activity.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutor_grid, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initRecyclerView();

    }

    private void initRecyclerView() {
        mBinding.tutorGridRv.setGridLayout(3);

        ImageUtils.optimizeRecyclerViewWithFragment(mBinding.tutorGridRv.getmRecyclerView(), this);

        // The adapter keeps the datas reference itself, so later changes to datas only need a
        // notify call.
        listAdapter = new TutorListAdapter(datas, this);

        listAdapter.setOnItemClickListener(new TutorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                LogUtils.LOGV(TAG, "pos:" + pos);

                Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                // The tutor id is read from datas at the clicked position and passed to the detail
                // screen under the "id" key.
                intent.putExtra("id", datas.get(pos).getId());
                getActivity().startActivity(intent);
            }
        });
        mBinding.tutorGridRv.setAdapter(listAdapter);

        mBinding.tutorGridRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                getDatas(1);
                currentPage = 1;
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {
                // Pages run from 1 to pages: with currentPage 2 and pages 3, page 3 is requested;
                // with currentPage 3, the footer is hidden and no request is made.
                if (currentPage < pages) {
                    getDatas(currentPage + 1);
                    loadState = STATE_LOADMORE;
                } else {
                    Toast.makeText(getContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                    mBinding.tutorGridRv.hideFootView();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog was built on the old view's context, so it is dismissed and dropped here; the
        // next filter event builds a fresh one, which also resets every filter choice to all.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; mPresenter stays null if startTransaction never
        // ran, hence the check.
        EventBus.getDefault().unregister(this);
        if (mPresenter != null)
            mPresenter.detachView();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshTheDataForDataChanged(FilterTabClickEvent event) {
        // The dialog is built once per view and then reused, so checkbox and radio choices stay as
        // they were between openings.
        if (dialog == null)
            initDialog();
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUserProfile(UpdateUserProfileEvent event) {
        // Reloads from page 1 as a refresh once startTransaction has created the presenter.
        if (mPresenter == null)
            return;
        getDatas(1);
        currentPage = 1;
        loadState = STATE_REFRESH;
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void exitApp(ExitAppEvent event) {
        // Finishes the host activity when an app-exit event is posted.
        getActivity().finish();
    }

    private void initDialog() {
        // Builds the filter dialog. Its listeners write into the filter fields that getDatas
        // reads. Confirm reloads from page 1 as a refresh, and cancel only closes the dialog,
        // keeping the choices.
        View view = android.view.View.inflate(getContext(), R.layout.item_tutor_filter, null);
        ItemTutorFilterBinding binding = DataBindingUtil.bind(view);
        dialog = new AlertDialog.Builder(getContext()).setView(view)
                .setTitle(R.string.tutor_filter)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getDatas(1);
                        loadState = STATE_REFRESH;
                        dialog.cancel();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();

        // Listener wiring runs after create() against the inflated view, and it also resets all
        // filter codes to all.
        initCheckBoxList(view);
    }

    private void initCheckBoxList(View view) {
        adeptCheckBoxList.clear();
        otherLanguageBoxList.clear();
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_all_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_IELTS_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_TORFL_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_study_aboard_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_cet_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_business_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_work_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_correct_pronounce_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_daily_english_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_travel_button));
        adeptCheckBoxList.add((CheckBox) view.findViewById(R.id.good_at_children_button));

        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_all_button));
        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_chinese_button));
        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_spanish_button));
        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_japanese_button));
        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_genman_button));
        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_frence_button));
        otherLanguageBoxList.add((CheckBox) view.findViewById(R.id.other_lang_russian_button));

        // Each list restarts as [0], so a rebuilt dialog begins from all and the never-empty rule
        // holds from the start.
        adeptNumList.clear();
        otherLangNumList.clear();
        adeptNumList.add(0);
        otherLangNumList.add(0);
        pronounceFilterNum = 0;
        genderFilterNum = 0;
        firstLangFilterNum = 0;
        for (int i = 0; i < adeptCheckBoxList.size(); i++) {
            // Index 0 is the "all" box and sends code 0. The other boxes send i + 4, so index 1
            // gives 5 and index 10 gives 14.
            int finalNum = i == 0 ? 0 : i + 4;

            adeptCheckBoxList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Trace from [0]: checking the box with code 5 gives [0, 5], then unchecks the
                    // all box, whose listener sees size 2 and removes 0, leaving [5]. Unchecking
                    // that box next finds size 1, so it is checked again; the re-check re-enters
                    // with isChecked true and changes nothing, because 5 is already there.
                    if (isChecked) {
                        if (!adeptNumList.contains(finalNum)) {
                            adeptNumList.add(finalNum);
                            if (finalNum != 0 && adeptNumList.contains(0))
                                adeptCheckBoxList.get(0).setChecked(false);
                        }

                    } else {
                        if (adeptNumList.size() == 1)
                            buttonView.setChecked(true);
                        else if (adeptNumList.contains(finalNum)) {
                            adeptNumList.remove(adeptNumList.indexOf(finalNum));
                        }
                    }

                }
            });
        }

        for (int i = 0; i < otherLanguageBoxList.size(); i++) {
            // Same scheme as the adept boxes: code 0 for the all box and i + 26 for the rest, so
            // indices 1 to 6 give codes 27 to 32.
            int finalNum = i == 0 ? 0 : i + 26;

            otherLanguageBoxList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Works like the adept listener: a non-zero choice clears the all box, and the
                    // last remaining choice cannot be unchecked.
                    if (isChecked) {
                        if (!otherLangNumList.contains(finalNum)) {
                            otherLangNumList.add(finalNum);
                            if (finalNum != 0 && otherLangNumList.contains(0))
                                otherLanguageBoxList.get(0).setChecked(false);
                        }
                    } else {
                        if (otherLangNumList.size() == 1)
                            buttonView.setChecked(true);
                        else if (otherLangNumList.contains(finalNum))
                            otherLangNumList.remove(otherLangNumList.indexOf(finalNum));
                    }

                }
            });
        }

        RadioGroup pronounceGroup = (RadioGroup) view.findViewById(R.id.pronounce_group);
        RadioGroup genderGroup = (RadioGroup) view.findViewById(R.id.gender_group);
        RadioGroup firstLanguageGroup = (RadioGroup) view.findViewById(R.id.first_language_group);

        pronounceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Maps the checked button id to a code; an id not listed leaves the previous code
                // in place, and the same holds for the two groups below.
                switch (i) {
                    case R.id.pronounce_all_button:
                        pronounceFilterNum = 0;
                        break;
                    case R.id.pronounce_uk_button:
                        pronounceFilterNum = 16;
                        break;
                    case R.id.pronounce_us_button:
                        pronounceFilterNum = 17;
                        break;
                }
            }
        });

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.gender_female_button:
                        genderFilterNum = 2;
                        break;
                    case R.id.gender_all_button:
                        genderFilterNum = 0;
                        break;
                    case R.id.gender_male_button:
                        genderFilterNum = 1;
                        break;
                }
            }
        });

        firstLanguageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.first_language_all_button:
                        firstLangFilterNum = 0;
                        break;
                    case R.id.first_language_chinese_button:
                        firstLangFilterNum = 3;
                        break;
                    case R.id.first_language_english_button:
                        firstLangFilterNum = 2;
                        break;
                }
            }
        });
    }

    /**
     * Both are no-ops; the grid's pull and footer indicators are the only progress shown, and
     * notifyListData turns them off.
     */
    @Override
    public void showLoading(String tag, String msg) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String msg) {
        // The host activity must hold a CoordinatorLayout with id myCoordinatorLayout for this to
        // work.
        Snackbar.make((CoordinatorLayout) getActivity().findViewById(R.id.myCoordinatorLayout), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void notifyListData(List<TutorSimpleEntity> list, int currentPage, int pages) {
        // A result arriving while loadState is STATE_NON falls through both branches and is
        // dropped, so a request's loadState must be set before its result is handled.
        if (loadState == STATE_REFRESH) {
            // On refresh, the shared list is emptied and refilled in place, the pull indicator
            // stops, and currentPage and pages are taken from the result.
            datas.clear();
            datas.addAll(list);
            listAdapter.notifyDataSetChanged();
            mBinding.tutorGridRv.setRefresh(false);
            mBinding.tutorGridRv.setRefreshing(false);
            loadState = STATE_NON;
            this.currentPage = currentPage;
            this.pages = pages;
        } else if (loadState == STATE_LOADMORE) {
            // Load-more example: with 30 items shown and 15 returned, the new rows are positions
            // 30 to 44, and only that range is reported to the adapter.
            int temp = datas.size();
            if (list.size() != 0) {
                datas.addAll(datas.size(), list);
                listAdapter.notifyItemRangeInserted(temp, list.size());
                loadState = STATE_NON;
                mBinding.tutorGridRv.hideFootView();
                this.currentPage = currentPage;
                this.pages = pages;
            } else {
                // An empty page ends loading without changing currentPage or pages, so a later
                // load-more asks for the same page again.
                mBinding.tutorGridRv.hideFootView();
                Toast.makeText(getContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                loadState = STATE_NON;
            }
        }
    }

    @Override
    protected void startTransaction() {
        // Creates the presenter, so getDatas and updateUserProfile only work after this runs; the
        // first load uses currentPage, which is 1 unless an earlier result changed it.
        mPresenter = new TutorListPresenterImpl(this);

        loadState = STATE_REFRESH;

        getDatas(currentPage);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101, 102 and 103 are handled alike: an OK result reloads page 1 as a
        // refresh, and any other result is ignored.
        if (requestCode == 101 && resultCode == Constants.RESULT_CODE_OK) {
            getDatas(1);
            loadState = STATE_REFRESH;
        } else if (requestCode == 102 && resultCode == Constants.RESULT_CODE_OK) {
            getDatas(1);
            loadState = STATE_REFRESH;
        } else if (requestCode == 103 && resultCode == Constants.RESULT_CODE_OK) {
            getDatas(1);
            loadState = STATE_REFRESH;
        }
    }

    private void getDatas(int page) {
        Map<String, Integer> adeptMap = new HashMap<>();
        for (int i = 0; i < adeptNumList.size(); i++) {
            adeptMap.put("adept", adeptNumList.get(i));
        }

        Map<String, Integer> otherLangMap = new HashMap<>();
        for (int i = 0; i < otherLangNumList.size(); i++) {
            otherLangMap.put("other_language", otherLangNumList.get(i));
        }
        // Needs mPresenter, so this must not run before startTransaction; the page and every
        // filter code are passed in a single call.
        mPresenter.getListData(page, genderFilterNum, pronounceFilterNum, adeptMap, firstLangFilterNum, otherLangMap);
    }
}
