/*
 * Maps Android layout resources to the data-binding classes that wrap them, and maps binding ids
 * back to property names. A caller that has a layout id and an inflated root view passes both to
 * getDataBinder, which hands the view to the matching binding class's static bind method. A caller
 * that only has a view's tag string can first turn it into a layout id with getLayoutId and then
 * use that id with getDataBinder. getBrName is separate: it turns a small integer id into a
 * bindable property name by indexing the fixed keys array. The class holds no instance state, so
 * calls may come in any order and from any instance.
 */
package android.databinding;

import android.view.View;

import com.bravador.tictalk.databinding.ActivityAboutUsBinding;
import com.bravador.tictalk.databinding.ActivityAllCommentBinding;
import com.bravador.tictalk.databinding.ActivityAppiontmentBinding;
import com.bravador.tictalk.databinding.ActivityAppointmentRecordBinding;
import com.bravador.tictalk.databinding.ActivityBecomeTutorBinding;
import com.bravador.tictalk.databinding.ActivityChatListBinding;
import com.bravador.tictalk.databinding.ActivityDisplayWebviewBinding;
import com.bravador.tictalk.databinding.ActivityEditInfoBinding;
import com.bravador.tictalk.databinding.ActivityFansListBinding;
import com.bravador.tictalk.databinding.ActivityFeedbackBinding;
import com.bravador.tictalk.databinding.ActivityForgetPwdLayoutBinding;
import com.bravador.tictalk.databinding.ActivityGuideBinding;
import com.bravador.tictalk.databinding.ActivityInputCaptchaBinding;
import com.bravador.tictalk.databinding.ActivityLoginBinding;
import com.bravador.tictalk.databinding.ActivityMainBinding;
import com.bravador.tictalk.databinding.ActivityMyCourseBinding;
import com.bravador.tictalk.databinding.ActivityPracticeHistoryBinding;
import com.bravador.tictalk.databinding.ActivityRateTutorBinding;
import com.bravador.tictalk.databinding.ActivityRechargeBinding;
import com.bravador.tictalk.databinding.ActivityRechargeResponseBinding;
import com.bravador.tictalk.databinding.ActivityRegisterBinding;
import com.bravador.tictalk.databinding.ActivityShareBinding;
import com.bravador.tictalk.databinding.ActivityShowBigImgBinding;
import com.bravador.tictalk.databinding.ActivityTeacherDetailBinding;
import com.bravador.tictalk.databinding.ActivityTicMsgListBinding;
import com.bravador.tictalk.databinding.ActivityUpdateMobileBinding;
import com.bravador.tictalk.databinding.ActivityUserBalanceBinding;
import com.bravador.tictalk.databinding.ActivityVideoCallBinding;
import com.bravador.tictalk.databinding.ActivityVoiceCallBinding;
import com.bravador.tictalk.databinding.ActivityWriteCommentBinding;
import com.bravador.tictalk.databinding.BindingForCategoryAndTopsItem;
import com.bravador.tictalk.databinding.BindingForItemCheckAllCourses;
import com.bravador.tictalk.databinding.BindingForItemCustomerList;
import com.bravador.tictalk.databinding.BindingForItemTutorDetailCourse;
import com.bravador.tictalk.databinding.BindingForItemTutorDetailLesson;
import com.bravador.tictalk.databinding.BindingForLessonDetailActivity;
import com.bravador.tictalk.databinding.BindingForPackageItemInLessonDetail;
import com.bravador.tictalk.databinding.BindingForRecordListItem;
import com.bravador.tictalk.databinding.BindingForStudentsListItem;
import com.bravador.tictalk.databinding.BindingForUserVideoRecordActivity;
import com.bravador.tictalk.databinding.BindingForVideoCommentItem;
import com.bravador.tictalk.databinding.BindingForVideoCommentsFragment;
import com.bravador.tictalk.databinding.BindingForVideoDetailActivity;
import com.bravador.tictalk.databinding.BindingForVideoDetailFragment;
import com.bravador.tictalk.databinding.FragmentCourseListBinding;
import com.bravador.tictalk.databinding.FragmentHomepageBinding;
import com.bravador.tictalk.databinding.FragmentLessonListBinding;
import com.bravador.tictalk.databinding.FragmentLoginByAccountBinding;
import com.bravador.tictalk.databinding.FragmentLoginByPhoneBinding;
import com.bravador.tictalk.databinding.FragmentMyPtpCourseBinding;
import com.bravador.tictalk.databinding.FragmentMyRecordCourseBinding;
import com.bravador.tictalk.databinding.FragmentRecentContactListBinding;
import com.bravador.tictalk.databinding.FragmentTutorGridBinding;
import com.bravador.tictalk.databinding.FragmentUserInfoBinding;
import com.bravador.tictalk.databinding.ItemBillListContentAudioBinding;
import com.bravador.tictalk.databinding.ItemBillListContentInviteBinding;
import com.bravador.tictalk.databinding.ItemBillListContentRechargeBinding;
import com.bravador.tictalk.databinding.ItemBillListHeaderBinding;
import com.bravador.tictalk.databinding.ItemChargeListBinding;
import com.bravador.tictalk.databinding.ItemChatMsgAvchatLeftBinding;
import com.bravador.tictalk.databinding.ItemChatMsgAvchatRightBinding;
import com.bravador.tictalk.databinding.ItemChatMsgImgLeftBinding;
import com.bravador.tictalk.databinding.ItemChatMsgImgRightBinding;
import com.bravador.tictalk.databinding.ItemChatMsgTextLeftBinding;
import com.bravador.tictalk.databinding.ItemChatMsgTextRightBinding;
import com.bravador.tictalk.databinding.ItemCourseListBinding;
import com.bravador.tictalk.databinding.ItemFansListBinding;
import com.bravador.tictalk.databinding.ItemLessonListBinding;
import com.bravador.tictalk.databinding.ItemMyPtpLessonBinding;
import com.bravador.tictalk.databinding.ItemMyRecordCourseBinding;
import com.bravador.tictalk.databinding.ItemPracticeHistoryBinding;
import com.bravador.tictalk.databinding.ItemRecentContactListBinding;
import com.bravador.tictalk.databinding.ItemTicMsgBinding;
import com.bravador.tictalk.databinding.ItemTutorFilterBinding;
import com.bravador.tictalk.databinding.ItemTutorListBinding;

/**
 * Package-private lookup table whose three lookups are hard-coded switch statements and one array.
 * Adding, renaming or removing a layout means editing getDataBinder, getLayoutId and the imports
 * together.
 */
class DataBinderMapper  {
  /**
   * Being static final with a constant value, 16 is a compile-time constant and is inlined into
   * any class that reads it. Changing it therefore needs those readers recompiled as well, not
   * just this class.
   */
  final static int TARGET_MIN_SDK = 16;
  /**
   * No fields are set, so every instance behaves the same and creating extra ones costs nothing
   * beyond the object itself.
   */
  public DataBinderMapper() {
  }
  /**
   * Picks the binding class from the layout id and returns whatever its bind(view,
   * bindingComponent) call builds. Both arguments are passed through unchanged, so any check on
   * the view happens inside the chosen bind method. For example, a layoutId equal to
   * R.layout.activity_login reaches ActivityLoginBinding.bind(view, bindingComponent). Any id with
   * no case falls out of the switch and yields null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Java requires case labels to be constant expressions, so this switch compiles only while the
    // R.layout fields it names are compile-time constants. Since every case returns, no case can
    // fall through into the next one.
    switch(layoutId) {
      case com.bravador.tictalk.R.layout.activity_about_us: {
        return ActivityAboutUsBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_all_comment: {
        return ActivityAllCommentBinding.bind(view, bindingComponent);
      }
      // The label uses the resource name activity_appiontment exactly as spelled, matching its
      // binding class and the tag string in getLayoutId. Renaming only one of these three would
      // break the link between them.
      case com.bravador.tictalk.R.layout.activity_appiontment: {
        return ActivityAppiontmentBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_appointment_record: {
        return ActivityAppointmentRecordBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_become_tutor: {
        return ActivityBecomeTutorBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_chat_list: {
        return ActivityChatListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_display_webview: {
        return ActivityDisplayWebviewBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_edit_info: {
        return ActivityEditInfoBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_fans_list: {
        return ActivityFansListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_feedback: {
        return ActivityFeedbackBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_forget_pwd_layout: {
        return ActivityForgetPwdLayoutBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_guide: {
        return ActivityGuideBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_input_captcha: {
        return ActivityInputCaptchaBinding.bind(view, bindingComponent);
      }
      // This binding class's name does not follow the layout name (activity_lesson_detail pairs
      // with BindingForLessonDetailActivity). When changing a layout, find its binding class from
      // this switch, not by deriving the name.
      case com.bravador.tictalk.R.layout.activity_lesson_detail: {
        return BindingForLessonDetailActivity.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_main: {
        return ActivityMainBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_my_course: {
        return ActivityMyCourseBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_practice_history: {
        return ActivityPracticeHistoryBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_rate_tutor: {
        return ActivityRateTutorBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_recharge: {
        return ActivityRechargeBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_recharge_response: {
        return ActivityRechargeResponseBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_register: {
        return ActivityRegisterBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_share: {
        return ActivityShareBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_show_big_img: {
        return ActivityShowBigImgBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_teacher_detail: {
        return ActivityTeacherDetailBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_tic_msg_list: {
        return ActivityTicMsgListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_update_mobile: {
        return ActivityUpdateMobileBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_user_balance: {
        return ActivityUserBalanceBinding.bind(view, bindingComponent);
      }
      // Another case where the class name is not derived from the layout name:
      // activity_user_video_record is bound by BindingForUserVideoRecordActivity.
      case com.bravador.tictalk.R.layout.activity_user_video_record: {
        return BindingForUserVideoRecordActivity.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_video_call: {
        return ActivityVideoCallBinding.bind(view, bindingComponent);
      }
      // activity_video_detail here and fragment_video_detail further down use two separate binding
      // classes. Each case must keep its own class even though the names look alike.
      case com.bravador.tictalk.R.layout.activity_video_detail: {
        return BindingForVideoDetailActivity.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_voice_call: {
        return ActivityVoiceCallBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.activity_write_comment: {
        return ActivityWriteCommentBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_course_list: {
        return FragmentCourseListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_homepage: {
        return FragmentHomepageBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_lesson_list: {
        return FragmentLessonListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_login_by_account: {
        return FragmentLoginByAccountBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_login_by_phone: {
        return FragmentLoginByPhoneBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_my_ptp_course: {
        return FragmentMyPtpCourseBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_my_record_course: {
        return FragmentMyRecordCourseBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_recent_contact_list: {
        return FragmentRecentContactListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_tutor_grid: {
        return FragmentTutorGridBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_user_info: {
        return FragmentUserInfoBinding.bind(view, bindingComponent);
      }
      // The fragment_video_comments layout is bound by BindingForVideoCommentsFragment, which has
      // no Fragment...Binding-style name.
      case com.bravador.tictalk.R.layout.fragment_video_comments: {
        return BindingForVideoCommentsFragment.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.fragment_video_detail: {
        return BindingForVideoDetailFragment.bind(view, bindingComponent);
      }
      // The three bill-list content layouts and the bill-list header each have their own case. A
      // list that mixes them must pass the layout id of the row actually inflated, or it gets a
      // binding built for a different view tree.
      case com.bravador.tictalk.R.layout.item_bill_list_content_audio: {
        return ItemBillListContentAudioBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_bill_list_content_invite: {
        return ItemBillListContentInviteBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_bill_list_content_recharge: {
        return ItemBillListContentRechargeBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_bill_list_header: {
        return ItemBillListHeaderBinding.bind(view, bindingComponent);
      }
      // item_category_and_tops pairs with BindingForCategoryAndTopsItem, so searching for an
      // ItemCategoryAndTops class finds nothing.
      case com.bravador.tictalk.R.layout.item_category_and_tops: {
        return BindingForCategoryAndTopsItem.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_charge_list: {
        return ItemChargeListBinding.bind(view, bindingComponent);
      }
      // Chat rows come in left and right variants for the avchat, img and text kinds, and each of
      // these six layouts has its own binding class. Passing a left-row view with a right-row id
      // would bind the wrong class.
      case com.bravador.tictalk.R.layout.item_chat_msg_avchat_left: {
        return ItemChatMsgAvchatLeftBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_chat_msg_avchat_right: {
        return ItemChatMsgAvchatRightBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_chat_msg_img_left: {
        return ItemChatMsgImgLeftBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_chat_msg_img_right: {
        return ItemChatMsgImgRightBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_chat_msg_text_left: {
        return ItemChatMsgTextLeftBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_chat_msg_text_right: {
        return ItemChatMsgTextRightBinding.bind(view, bindingComponent);
      }
      // From here on several item layouts use BindingFor... classes (check all courses, customer
      // list, package in lesson detail, students list, tutor detail course and lesson, video
      // comment). Each is listed explicitly because none can be derived from its layout name.
      case com.bravador.tictalk.R.layout.item_check_all_courses: {
        return BindingForItemCheckAllCourses.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_course_list: {
        return ItemCourseListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_customer_list: {
        return BindingForItemCustomerList.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_fans_list: {
        return ItemFansListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_lesson_list: {
        return ItemLessonListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_my_ptp_lesson: {
        return ItemMyPtpLessonBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_my_record_course: {
        return ItemMyRecordCourseBinding.bind(view, bindingComponent);
      }
      // The layout name item_package_lesson_detail and the class name
      // BindingForPackageItemInLessonDetail put their words in different orders. Keep this pairing
      // exactly as written.
      case com.bravador.tictalk.R.layout.item_package_lesson_detail: {
        return BindingForPackageItemInLessonDetail.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_practice_history: {
        return ItemPracticeHistoryBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_recent_contact_list: {
        return ItemRecentContactListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_students_list: {
        return BindingForStudentsListItem.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_tic_msg: {
        return ItemTicMsgBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_tutor_detail_course: {
        return BindingForItemTutorDetailCourse.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_tutor_detail_lesson: {
        return BindingForItemTutorDetailLesson.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_tutor_filter: {
        return ItemTutorFilterBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_tutor_list: {
        return ItemTutorListBinding.bind(view, bindingComponent);
      }
      case com.bravador.tictalk.R.layout.item_video_comment: {
        return BindingForVideoCommentItem.bind(view, bindingComponent);
      }
      // item_video_record is bound by BindingForRecordListItem, whose name shares only "record"
      // with the layout. This is the last case, so control reaches the return below only for ids
      // that none of the cases listed.
      case com.bravador.tictalk.R.layout.item_video_record: {
        return BindingForRecordListItem.bind(view, bindingComponent);
      }
    }
    // A null result means "no binding known for this id", not a failure inside bind. Callers need
    // to check for null before using the result.
    return null;
  }
  /**
   * The overload for a layout with several root views returns null for every argument. A caller
   * that reaches it gets no binding, whatever layout id it passes.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  /**
   * Turns a view tag string into a layout resource id; it is the reverse step to the lookup
   * getDataBinder needs. The tag must match one of the listed strings exactly, including the
   * "layout/" prefix and the "_0" suffix. For example, "layout/activity_main_0" returns
   * R.layout.activity_main, while "layout/activity_main" or "activity_main_0" matches no case and
   * returns 0.
   */
  int getLayoutId(String tag) {
    // This guard is needed because a switch on a null String throws NullPointerException in Java.
    // A view with no tag gets the same 0 as an unknown tag instead of an exception.
    if (tag == null) {
      return 0;
    }
    // Java compares string cases by hashCode and then equals, so the order of the cases has no
    // effect on the result. The cases are ordered differently from getDataBinder's switch, so a
    // new layout has to be added to each switch separately. A duplicate tag label would be a
    // compile error.
    switch(tag) {
      case "layout/activity_recharge_0": {
        return com.bravador.tictalk.R.layout.activity_recharge;
      }
      case "layout/item_chat_msg_avchat_left_0": {
        return com.bravador.tictalk.R.layout.item_chat_msg_avchat_left;
      }
      case "layout/fragment_my_record_course_0": {
        return com.bravador.tictalk.R.layout.fragment_my_record_course;
      }
      case "layout/item_tutor_filter_0": {
        return com.bravador.tictalk.R.layout.item_tutor_filter;
      }
      case "layout/activity_teacher_detail_0": {
        return com.bravador.tictalk.R.layout.activity_teacher_detail;
      }
      case "layout/item_chat_msg_img_right_0": {
        return com.bravador.tictalk.R.layout.item_chat_msg_img_right;
      }
      case "layout/activity_tic_msg_list_0": {
        return com.bravador.tictalk.R.layout.activity_tic_msg_list;
      }
      case "layout/fragment_login_by_phone_0": {
        return com.bravador.tictalk.R.layout.fragment_login_by_phone;
      }
      case "layout/fragment_homepage_0": {
        return com.bravador.tictalk.R.layout.fragment_homepage;
      }
      case "layout/activity_fans_list_0": {
        return com.bravador.tictalk.R.layout.activity_fans_list;
      }
      case "layout/item_category_and_tops_0": {
        return com.bravador.tictalk.R.layout.item_category_and_tops;
      }
      case "layout/activity_video_call_0": {
        return com.bravador.tictalk.R.layout.activity_video_call;
      }
      case "layout/item_video_comment_0": {
        return com.bravador.tictalk.R.layout.item_video_comment;
      }
      case "layout/item_course_list_0": {
        return com.bravador.tictalk.R.layout.item_course_list;
      }
      case "layout/activity_voice_call_0": {
        return com.bravador.tictalk.R.layout.activity_voice_call;
      }
      case "layout/item_chat_msg_avchat_right_0": {
        return com.bravador.tictalk.R.layout.item_chat_msg_avchat_right;
      }
      case "layout/item_tic_msg_0": {
        return com.bravador.tictalk.R.layout.item_tic_msg;
      }
      case "layout/activity_practice_history_0": {
        return com.bravador.tictalk.R.layout.activity_practice_history;
      }
      case "layout/activity_user_video_record_0": {
        return com.bravador.tictalk.R.layout.activity_user_video_record;
      }
      case "layout/item_chat_msg_text_left_0": {
        return com.bravador.tictalk.R.layout.item_chat_msg_text_left;
      }
      case "layout/item_my_record_course_0": {
        return com.bravador.tictalk.R.layout.item_my_record_course;
      }
      case "layout/activity_my_course_0": {
        return com.bravador.tictalk.R.layout.activity_my_course;
      }
      // This tag keeps the activity_appiontment spelling so that it yields the same R.layout field
      // that getDataBinder's case expects.
      case "layout/activity_appiontment_0": {
        return com.bravador.tictalk.R.layout.activity_appiontment;
      }
      case "layout/activity_display_webview_0": {
        return com.bravador.tictalk.R.layout.activity_display_webview;
      }
      case "layout/fragment_course_list_0": {
        return com.bravador.tictalk.R.layout.fragment_course_list;
      }
      case "layout/item_tutor_detail_course_0": {
        return com.bravador.tictalk.R.layout.item_tutor_detail_course;
      }
      case "layout/item_package_lesson_detail_0": {
        return com.bravador.tictalk.R.layout.item_package_lesson_detail;
      }
      case "layout/activity_user_balance_0": {
        return com.bravador.tictalk.R.layout.activity_user_balance;
      }
      case "layout/activity_all_comment_0": {
        return com.bravador.tictalk.R.layout.activity_all_comment;
      }
      case "layout/item_bill_list_content_audio_0": {
        return com.bravador.tictalk.R.layout.item_bill_list_content_audio;
      }
      case "layout/item_customer_list_0": {
        return com.bravador.tictalk.R.layout.item_customer_list;
      }
      case "layout/item_fans_list_0": {
        return com.bravador.tictalk.R.layout.item_fans_list;
      }
      case "layout/activity_login_0": {
        return com.bravador.tictalk.R.layout.activity_login;
      }
      case "layout/item_video_record_0": {
        return com.bravador.tictalk.R.layout.item_video_record;
      }
      case "layout/item_charge_list_0": {
        return com.bravador.tictalk.R.layout.item_charge_list;
      }
      case "layout/item_check_all_courses_0": {
        return com.bravador.tictalk.R.layout.item_check_all_courses;
      }
      case "layout/item_lesson_list_0": {
        return com.bravador.tictalk.R.layout.item_lesson_list;
      }
      case "layout/activity_guide_0": {
        return com.bravador.tictalk.R.layout.activity_guide;
      }
      case "layout/fragment_user_info_0": {
        return com.bravador.tictalk.R.layout.fragment_user_info;
      }
      case "layout/item_practice_history_0": {
        return com.bravador.tictalk.R.layout.item_practice_history;
      }
      case "layout/activity_feedback_0": {
        return com.bravador.tictalk.R.layout.activity_feedback;
      }
      case "layout/activity_lesson_detail_0": {
        // The tag carries the layout's own name, activity_lesson_detail, not its binding class
        // name. Looking it up by class name (BindingForLessonDetailActivity) would return 0.
        return com.bravador.tictalk.R.layout.activity_lesson_detail;
      }
      case "layout/fragment_lesson_list_0": {
        return com.bravador.tictalk.R.layout.fragment_lesson_list;
      }
      case "layout/activity_main_0": {
        return com.bravador.tictalk.R.layout.activity_main;
      }
      case "layout/fragment_tutor_grid_0": {
        return com.bravador.tictalk.R.layout.fragment_tutor_grid;
      }
      case "layout/activity_recharge_response_0": {
        return com.bravador.tictalk.R.layout.activity_recharge_response;
      }
      case "layout/item_recent_contact_list_0": {
        return com.bravador.tictalk.R.layout.item_recent_contact_list;
      }
      case "layout/activity_input_captcha_0": {
        return com.bravador.tictalk.R.layout.activity_input_captcha;
      }
      case "layout/fragment_video_comments_0": {
        return com.bravador.tictalk.R.layout.fragment_video_comments;
      }
      case "layout/item_tutor_list_0": {
        return com.bravador.tictalk.R.layout.item_tutor_list;
      }
      case "layout/activity_rate_tutor_0": {
        return com.bravador.tictalk.R.layout.activity_rate_tutor;
      }
      case "layout/activity_about_us_0": {
        return com.bravador.tictalk.R.layout.activity_about_us;
      }
      case "layout/item_bill_list_header_0": {
        return com.bravador.tictalk.R.layout.item_bill_list_header;
      }
      case "layout/item_students_list_0": {
        return com.bravador.tictalk.R.layout.item_students_list;
      }
      case "layout/fragment_video_detail_0": {
        return com.bravador.tictalk.R.layout.fragment_video_detail;
      }
      case "layout/fragment_login_by_account_0": {
        return com.bravador.tictalk.R.layout.fragment_login_by_account;
      }
      case "layout/activity_show_big_img_0": {
        return com.bravador.tictalk.R.layout.activity_show_big_img;
      }
      case "layout/activity_appointment_record_0": {
        return com.bravador.tictalk.R.layout.activity_appointment_record;
      }
      case "layout/activity_video_detail_0": {
        return com.bravador.tictalk.R.layout.activity_video_detail;
      }
      case "layout/activity_update_mobile_0": {
        return com.bravador.tictalk.R.layout.activity_update_mobile;
      }
      case "layout/activity_forget_pwd_layout_0": {
        return com.bravador.tictalk.R.layout.activity_forget_pwd_layout;
      }
      case "layout/activity_become_tutor_0": {
        return com.bravador.tictalk.R.layout.activity_become_tutor;
      }
      case "layout/item_bill_list_content_recharge_0": {
        return com.bravador.tictalk.R.layout.item_bill_list_content_recharge;
      }
      case "layout/activity_share_0": {
        return com.bravador.tictalk.R.layout.activity_share;
      }
      case "layout/item_my_ptp_lesson_0": {
        return com.bravador.tictalk.R.layout.item_my_ptp_lesson;
      }
      case "layout/item_bill_list_content_invite_0": {
        return com.bravador.tictalk.R.layout.item_bill_list_content_invite;
      }
      case "layout/activity_write_comment_0": {
        return com.bravador.tictalk.R.layout.activity_write_comment;
      }
      case "layout/item_chat_msg_img_left_0": {
        return com.bravador.tictalk.R.layout.item_chat_msg_img_left;
      }
      case "layout/activity_edit_info_0": {
        return com.bravador.tictalk.R.layout.activity_edit_info;
      }
      case "layout/item_chat_msg_text_right_0": {
        return com.bravador.tictalk.R.layout.item_chat_msg_text_right;
      }
      case "layout/fragment_recent_contact_list_0": {
        return com.bravador.tictalk.R.layout.fragment_recent_contact_list;
      }
      case "layout/item_tutor_detail_lesson_0": {
        return com.bravador.tictalk.R.layout.item_tutor_detail_lesson;
      }
      case "layout/activity_register_0": {
        return com.bravador.tictalk.R.layout.activity_register;
      }
      case "layout/fragment_my_ptp_course_0": {
        return com.bravador.tictalk.R.layout.fragment_my_ptp_course;
      }
      case "layout/activity_chat_list_0": {
        return com.bravador.tictalk.R.layout.activity_chat_list;
      }
    }
    // Returning 0 for an unmatched tag works as a "not found" value because 0 is the value Android
    // uses to mean no resource. If this 0 is passed on to getDataBinder, it matches no case there
    // and produces null.
    return 0;
  }
  /**
   * Looks up a binding property name by position in InnerBrLookup.keys. Valid ids run from 0 to
   * keys.length - 1, which is 0 to 40 for the 41 names listed. For example, 0 gives "_all", 24
   * gives "name" and 40 gives "tutorDetail", while -1 or 41 give null.
   */
  String getBrName(int localId) {
      // The && evaluates from left to right and stops early, so a negative id fails the first test
      // before the array is indexed. The upper test then rules out ArrayIndexOutOfBoundsException,
      // so an out-of-range id yields null instead of throwing.
      return localId >= 0 && localId < InnerBrLookup.keys.length ? InnerBrLookup.keys[localId] : null;
  }
  /**
   * Holder class: the JVM initializes it, and so builds the keys array, only when keys is first
   * read. Classes that never call getBrName never pay for the array.
   */
  private static class InnerBrLookup {
    /**
     * The index of each name is the id getBrName returns it for. Inserting, removing or reordering
     * a name shifts every name after it, so ids kept elsewhere for these names would then map to
     * the wrong names. Apart from "_all" at index 0, the names are in alphabetical order.
     */
    static String[] keys = {
      "_all"
      ,"appointmentAmount"
      ,"audioIntroPlayedTimes"
      ,"audioIntroduction"
      ,"audioPrice"
      ,"audioTrialPrice"
      ,"avatar"
      ,"balance"
      ,"billData"
      ,"comment"
      ,"commentAmount"
      ,"countryId"
      ,"course"
      ,"cover"
      ,"created"
      ,"data"
      ,"duration"
      ,"fansAmount"
      ,"followed"
      ,"followingAmount"
      ,"gender"
      ,"id"
      ,"isSelected"
      ,"lesson"
      ,"name"
      ,"nickname"
      ,"nimAccid"
      ,"packageItem"
      ,"personTime"
      ,"practiceTimes"
      ,"primaryTag"
      ,"primaryTagId"
      ,"rate"
      ,"slogan"
      ,"stars"
      ,"status"
      ,"student"
      ,"textIntroduction"
      ,"trial"
      ,"tutor"
      ,"tutorDetail"};
  }
}
