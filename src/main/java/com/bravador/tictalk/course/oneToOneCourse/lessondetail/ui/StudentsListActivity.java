/*
 * Lists the students handed over in an intent extra, one per row in a vertical RecyclerView with a
 * 16dp gap below each row. onCreated reads the list and initView builds the view from it, so
 * initView relies on students already being set.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.model.LessonDetailResponse;
import com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui.adapter.StudentsListAdapter;

import java.util.List;

// 显示该课程包的所有学生名单
public class StudentsListActivity extends SecondActivity {

    /**
     * Extra key for a parcelable ArrayList of students, filled by LessonDetailActivity's show-more
     * click.
     */
    public static final String KEY_FOR_STUDENTS_LIST = "key_for_students_list";

    private List<LessonDetailResponse.Data.Student> students;

    @Override
    protected void onCreated() {
        super.onCreated();
        Intent intent = getIntent();
        // Null if the extra is missing; the adapter then receives null.
        students = intent.getParcelableArrayListExtra(KEY_FOR_STUDENTS_LIST);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        int spaceForStudentsList;

        RecyclerView studentsList = (RecyclerView) findViewById(R.id.students_list);
        studentsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        spaceForStudentsList = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, displayMetrics);

        // Linear mode only sets the bottom gap and never reads the column count, so the 0 passed
        // here is never used.
        studentsList.addItemDecoration(new SpaceItemDecoration(spaceForStudentsList, 0, true));

        StudentsListAdapter adapter = new StudentsListAdapter(students);
        studentsList.setAdapter(adapter);
    }

    @Override
    public void showSnackbarMessage(String str) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_students_list;
    }

    @Override
    public void setContentDataView(int layoutId) {
        // Plain setContentView without data binding, which is why initView finds the list with
        // findViewById.
        setContentView(layoutId);
    }
}
