/*
 * Adds pixel gaps to RecyclerView items: below each item in linear mode, or below and to the left
 * of each grid cell except those in the first column.
 */
package com.bravador.tictalk.course.oneToOneCourse.lessondetail.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
* 为RecyclerView提供Padding的自定义类
* */

class SpaceItemDecoration extends RecyclerView.ItemDecoration{

    private int space; // 子元件间隙
    private int columnCount; // 列式布局时的列数
    private boolean linear;


    public SpaceItemDecoration(int space, int columnCount, boolean linear) {
        this.space = space;
        this.columnCount = columnCount;
        this.linear = linear;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (linear){
            outRect.bottom = space;
        }else{
            outRect.left = space;
            outRect.bottom = space;
            // The position modulo columnCount is zero for the first cell of each row; with 3
            // columns, positions 0, 3 and 6 get no left gap. Grid mode needs a nonzero
            // columnCount.
            if (parent.getChildLayoutPosition(view) % columnCount == 0){
                outRect.left = 0;
            }
        }
    }
}
