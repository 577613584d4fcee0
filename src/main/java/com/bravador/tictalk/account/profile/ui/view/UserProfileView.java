/*
 * View contract adding a callback that refreshes the screen from a Student.
 */
package com.bravador.tictalk.account.profile.ui.view;

import com.bravador.tictalk.account.profile.model.Student;
import com.bravador.tictalk.base.ui.LoadingView;

public interface UserProfileView extends LoadingView {
    void updateView(Student student);
}
