/*
 * Profile screen contract with loading state that redraws from a Student record.
 */
package com.bravador.tictalk.view.view;

import com.bravador.tictalk.model.Student;

public interface UserProfileView extends LoadingView{
    void updateView(Student student);
}
