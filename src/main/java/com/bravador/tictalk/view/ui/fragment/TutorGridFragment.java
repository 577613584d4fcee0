/*
 * Shows tutors in a three-column pull-to-refresh grid and lets the user filter them through a
 * dialog. Every fetch goes through getDatas, which packs the filter fields into arguments for the
 * presenter. The presenter answers through the TutorListView callbacks, chiefly notifyListData.
 * The shared field loadState is set right after each request and tells notifyListData whether to
 * replace the list (refresh) or append to it (load more). Filter choices live in fields that the
 * dialog's check box and radio listeners update. A page-1 reload follows a pull to refresh, the
 * dialog's confirm button, a profile update event and certain activity results.
 */
package com.bravador.tictalk.view.ui.fragment;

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
import com.bravador.tictalk.application.Constants;
import com.bravador.tictalk.common.LogUtils;
import com.bravador.tictalk.databinding.FragmentTutorGridBinding;
import com.bravador.tictalk.databinding.ItemTutorFilterBinding;
import com.bravador.tictalk.model.TutorSimpleEntity;
import com.bravador.tictalk.presenter.TutorListPresenter;
import com.bravador.tictalk.presenter.TutorListPresenterImpl;
import com.bravador.tictalk.view.Adapter.TutorListAdapter;
import com.bravador.tictalk.view.common.event.ExitAppEvent;
import com.bravador.tictalk.view.common.event.FilterTabClickEvent;
import com.bravador.tictalk.view.common.event.UpdateUserProfileEvent;
import com.bravador.tictalk.view.ui.activity.TutorDetailActivity;
import com.bravador.tictalk.view.ui.handler.ClickHandler;
import com.bravador.tictalk.view.view.TutorListView;
import com.bravador.tictalk.view.widget.PullLoadMoreRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TutorGridFragment extends BaseFragment implements TutorListView {

    static final String TAG = TutorGridFragment.class.getSimpleName();

    FragmentTutorGridBinding mBinding;
    /**
     * Values of loadState: NON means no result is expected, REFRESH means the next result replaces
     * the list, and LOADMORE means it is appended.
     */
    private static final int STATE_NON = 0x000;
    private static final int STATE_REFRESH = 0x001;
    private static final int STATE_LOADMORE = 0x002;
    /**
     * Backing list handed to the adapter. It is only changed in place (clear, addAll) and the
     * adapter is then notified; the field itself is never reassigned.
     */
    List<TutorSimpleEntity> datas = new ArrayList<>();
    private TutorListAdapter listAdapter;
    private AlertDialog dialog;
    /**
     * Filled by initCheckBoxList in layout order; index 0 in each list is the "all" box.
     */
    List<CheckBox> adeptCheckBoxList = new ArrayList<>();
    List<CheckBox> otherLanguageBoxList = new ArrayList<>();

    /**
     * Filter codes of the currently checked boxes, kept in step by the check box listeners; 0
     * stands for "all".
     */
    List<Integer> adeptNumList = new LinkedList<>();
    List<Integer> otherLangNumList = new LinkedList<>();

    /**
     * Total page count and last page loaded, both taken from the latest non-empty notifyListData;
     * onLoadMore compares them.
     */
    int pages;
    int currentPage = 1;

    int loadState;
    /**
     * Radio group codes sent with each request; 0 is the "all" choice and the default.
     */
    int pronounceFilterNum=0;
    int genderFilterNum=0;
    int firstLangFilterNum=0;


    private TutorListPresenter mPresenter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // for the whole fragment lifetime.
        EventBus.getDefault().register(this);
        mPresenter = new TutorListPresenterImpl(this);
        // The first request is issued before any view exists. loadState is still STATE_NON here
        // and only becomes STATE_REFRESH in onViewCreated; notifyListData ignores a result while
        // loadState is STATE_NON.
        getDatas(currentPage);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tutor_grid, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        // From here on, an arriving result replaces the list and turns off the refresh indicators.
        loadState = STATE_REFRESH;
    }

    @Override
    public void onStop() {

        super.onStop();
        // The presenter is created once in onCreate and detached here each time the fragment
        // stops.
        mPresenter.detachView();
    }

    private void initRecyclerView() {

        mBinding.tutorGridRv.setGridLayout(3);
        listAdapter = new TutorListAdapter(datas, getContext());
        listAdapter.setOnItemClickListener(new TutorListAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int pos) {

                LogUtils.LOGV(TAG, "pos:" + pos);
                Intent intent = new Intent(getContext(), TutorDetailActivity.class);
                // pos indexes the same datas list the adapter was built with; the tutor id goes to
                // the detail screen under the key "id".
                intent.putExtra("id", datas.get(pos).getId());
                getActivity().startActivity(intent);
            }
        });
        mBinding.tutorGridRv.setAdapter(listAdapter);

        mBinding.tutorGridRv.setmPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh always reloads page 1. loadState is set just after the call and
                // is read when notifyListData receives the result.
                getDatas(1);
                loadState = STATE_REFRESH;
            }

            @Override
            public void onLoadMore() {

                // Example: with currentPage 2 and pages 3, page 3 is requested. At page 3 of 3,
                // only the toast shows and the list is told there is no more.
                if (currentPage < pages) {

                    getDatas(currentPage + 1);
                    mBinding.tutorGridRv.setHasMore(true);
                    loadState = STATE_LOADMORE;
                } else {

                    Toast.makeText(getContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
                    mBinding.tutorGridRv.setHasMore(false);
                }
            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshTheDataForDataChanged(FilterTabClickEvent event) {

        // The dialog is built once and reused, so filter selections stay as they were between
        // showings.
        if (dialog == null) {
            initDialog();
        }

        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void updateUserProfile(UpdateUserProfileEvent event) {

        // A profile update reloads page 1 with whatever filters are currently set.
        getDatas(1);
        loadState = STATE_REFRESH;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void exitApp(ExitAppEvent event) {

        getActivity().finish();
    }

    private void initDialog() {

        // The filter layout is inflated without a parent and bound, so the same view serves as the
        // dialog's content.
        View customView = View.inflate(getContext(), R.layout.item_tutor_filter, null);
        ItemTutorFilterBinding bindingFilter = DataBindingUtil.bind(customView);
        bindingFilter.setClickHandler(new ClickHandler());

        dialog = new AlertDialog.Builder(getContext())
                .setView(customView)
                .setTitle(R.string.tutor_filter)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Confirm reloads from page 1 using the filter fields as the listeners
                        // left them.
                        getDatas(1);
                        loadState = STATE_REFRESH;
                        dialog.cancel();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Cancel only closes the dialog. The listeners have already written each
                        // change into the filter fields, so changes made before cancelling still
                        // apply to the next request.
                        dialog.cancel();
                    }
                }).create();

        initCheckBoxList(customView);

    }

    private void initCheckBoxList(View v) {
        // The order of the boxes added below matters, because each loop derives a box's filter
        // code from its index.
        adeptCheckBoxList.clear();
        otherLanguageBoxList.clear();
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_all_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_IELTS_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_TORFL_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_study_aboard_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_cet_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_business_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_correct_pronounce_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_daily_english_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_travel_button));
        adeptCheckBoxList.add((CheckBox) v.findViewById(R.id.good_at_children_button));

        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_all_button));
        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_chinese_button));
        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_spanish_button));
        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_japanese_button));
        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_genman_button));
        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_frence_button));
        otherLanguageBoxList.add((CheckBox) v.findViewById(R.id.other_lang_russian_button));

        // Both code lists start with 0, the "all" code.
        adeptNumList.add(0);
        otherLangNumList.add(0);

        int i;
        for (i = 0; i < adeptCheckBoxList.size(); i++) {
            // the first box is "all" (0); the others map to filter codes starting at 5
            final int num = (i == 0) ? 0 : i + 4;

            // Example: box index 1 gets code 5 and index 9 gets code 13, while index 0 keeps 0.
            adeptCheckBoxList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                    if (isCheck) {

                        // Checking a specific box while 0 is listed unchecks the "all" box. That
                        // fires the "all" listener with isCheck false, and since the list then
                        // holds two codes, 0 is removed. Checking "all" itself leaves the other
                        // boxes as they are.
                        if (!adeptNumList.contains(num)) {
                            adeptNumList.add(num);
                            if ((num != 0) && adeptNumList.contains(0)) {
                                adeptCheckBoxList.get(0).setChecked(false);
                            }

                        }
                    } else {

                        // keep at least one option checked
                        if (adeptNumList.size() == 1) {

                            // The last remaining code cannot be unchecked. The box is re-checked,
                            // which re-enters this listener with isCheck true and adds nothing,
                            // because its code is already listed.
                            buttonView.setChecked(true);
                        } else {
                            if (adeptNumList.contains(num)) {

                                // Removes by position: on a List<Integer>, remove(num) with an int
                                // would treat num as an index rather than a value.
                                adeptNumList.remove(adeptNumList.indexOf(num));
                            }
                        }
                    }
                }
            });

        }


        for (i = 0; i < otherLanguageBoxList.size(); i++) {

            // the first box is "all" (0); the others map to filter codes starting at 27
            final int num = (i == 0) ? 0 : i + 26;
            // Same rules as the adept boxes, with codes 27 to 32 for boxes 1 to 6 and 0 for box 0.
            otherLanguageBoxList.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                    if (isCheck) {

                        if (!otherLangNumList.contains(num)) {
                            otherLangNumList.add(num);
                            if ((num != 0)&& otherLangNumList.contains(0)) {
                                otherLanguageBoxList.get(0).setChecked(false);
                            }

                        }
                    } else {

                        // keep at least one option checked
                        if (otherLangNumList.size() == 1) {

                            // Same guard as above: the only remaining code is re-checked instead
                            // of removed.
                            buttonView.setChecked(true);
                        } else {
                            if (otherLangNumList.contains(num)) {

                                otherLangNumList.remove(otherLangNumList.indexOf(num));
                            }
                        }
                    }
                }
            });

        }

        RadioGroup pronounceFilterGroup = (RadioGroup)v.findViewById(R.id.pronounce_group);
        RadioGroup genderGroup = (RadioGroup)v.findViewById(R.id.gender_group);
        RadioGroup firstLanguageGroup = (RadioGroup)v.findViewById(R.id.first_language_group);

        // Each group stores the code for the checked button; an id not listed leaves the field
        // unchanged. The value is only read by the next getDatas.
        pronounceFilterGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.pronounce_all_button:
                        pronounceFilterNum=0;
                        break;
                    case R.id.pronounce_us_button:
                        pronounceFilterNum=17;
                        break;
                    case R.id.pronounce_uk_button:
                        pronounceFilterNum=16;
                        break;
                }
            }
        });

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.gender_all_button:
                        genderFilterNum=0;
                        break;
                    case R.id.gender_female_button:
                        genderFilterNum=2;
                        break;
                    case R.id.gender_male_button:
                        genderFilterNum=1;
                        break;
                }
            }
        });

        firstLanguageGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.first_language_all_button:
                        firstLangFilterNum=0;
                        break;
                    case R.id.first_language_english_button:
                        firstLangFilterNum=2;
                        break;
                    case R.id.first_language_chinese_button:
                        firstLangFilterNum=3;
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading(String title, String content) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showSnackbarMessage(String message) {

        // Requires the host activity's layout to contain a CoordinatorLayout with id
        // myCoordinatorLayout.
        Snackbar.make((CoordinatorLayout) getActivity().findViewById(R.id.myCoordinatorLayout), message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void notifyListData(List<TutorSimpleEntity> datas, int currentPage, int pages) {

        // A refresh replaces the whole list and turns off both refresh indicators. pages and
        // currentPage are both updated here.
        if (loadState == STATE_REFRESH) {

            this.datas.clear();
            this.datas.addAll(datas);

            listAdapter.notifyDataSetChanged();
            mBinding.tutorGridRv.setRefresh(false);
            mBinding.tutorGridRv.setRefreshing(false);
            // With STATE_NON, later results are ignored until a new request sets loadState again.
            loadState = STATE_NON;
            this.currentPage = currentPage;
            this.pages = pages;
        } else if (loadState == STATE_LOADMORE) {
            // Example: with 30 items shown and 15 returned, the new items take positions 30 to 44,
            // and the adapter is told about that range only.
            int start = this.datas.size();

            // The datas parameter shadows the field; "this." marks the fragment's own list.
            if (datas.size() != 0) {
                this.datas.addAll(this.datas.size(), datas);
                listAdapter.notifyItemRangeInserted(start, datas.size());

                loadState = STATE_NON;
                mBinding.tutorGridRv.hideFootView();
                mBinding.tutorGridRv.setHasMore(true);

                this.currentPage = currentPage;
                this.pages = pages;
            } else {
                // An empty page leaves loadState, currentPage and pages unchanged and only closes
                // the footer and reports that there is no more.
                mBinding.tutorGridRv.setHasMore(false);
                mBinding.tutorGridRv.hideFootView();

                Toast.makeText(getContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101, 102 and 103 each reload page 1 when paired with RESULT_CODE_OK; any
        // other result is ignored.
        if (requestCode == 101 && resultCode == Constants.RESULT_CODE_OK) {

            getDatas(1);
            loadState = STATE_REFRESH;
        } else if (requestCode == 102 && resultCode == Constants.RESULT_CODE_OK) {

            getDatas(1);
            loadState = STATE_REFRESH;
        }else if(requestCode == 103 && resultCode == Constants.RESULT_CODE_OK){
            getDatas(1);
            loadState = STATE_REFRESH;
        }
    }

    /**
     * Sends one request for the given page with the current filter state. Callers set loadState
     * right after, which decides how notifyListData merges the result.
     */
    final void getDatas(int page) {

        Map<String, Integer> adepts = new HashMap<>();
        for (int i = 0; i < adeptNumList.size(); i++) {

            adepts.put("adept", adeptNumList.get(i));
        }
        Map<String, Integer> otherLanguages = new HashMap<>();
        for (int i = 0; i < otherLangNumList.size(); i++) {
            otherLanguages.put("other_language", otherLangNumList.get(i));
        }

        // The page and every filter go out together: the gender, pronunciation and first-language
        // codes as plain ints, and the check box codes as maps.
        mPresenter.getListData(page, genderFilterNum, pronounceFilterNum,
                adepts, firstLangFilterNum, otherLanguages);
    }


}
