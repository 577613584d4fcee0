/*
 * Turns the status code of a BaseResponse into a message shown in a SnackMsgView. The constants
 * list the server status codes the app knows. getMessageId maps each code to a string resource,
 * and showStatusMsg builds the text from that resource plus the raw code. A code with no mapping
 * still produces a message, which then holds only the code.
 */
package com.bravador.tictalk.base.http;

import com.bravador.tictalk.R;
import com.bravador.tictalk.base.ui.SnackMsgView;

public class ResponseStatusHepler {
	/**
	 * The 1000-range codes run from 1000 to 1056 with gaps. No constant exists for 1026 or for
	 * 1041 to 1055, so those statuses reach the default branch of getMessageId.
	 */
	public static final int token_expired = 1000;
	public static final int verification_code_error = 1001;
	public static final int number_has_been_used = 1002;
	public static final int number_is_not_standardized = 1003;
	public static final int UUID_is_not_standardized = 1004;
	public static final int incorrect_username_or_password = 1005;
	public static final int invalid_device = 1006;
	public static final int invalid_gender = 1007;
	public static final int invalid_avatar_address = 1008;
	public static final int lack_of_registration_information = 1009;
	public static final int registration_information_has_been_added = 1010;
	public static final int nickname_is_not_standardized = 1011;
	public static final int invalid_SMS_type = 1012;
	public static final int header_lack_of_client_parameter = 1013;
	public static final int invalid_file_type = 1014;
	public static final int photo_does_exist = 1015;
	public static final int appointment_is_occupied = 1016;
	public static final int appointment_has_expired = 1017;
	public static final int invalid_netease_id = 1018;
	public static final int invalid_time_stamp = 1019;
	public static final int invalid_callback_parameter = 1020;
	public static final int balance_not_enough = 1021;
	public static final int teacher_is_busy = 1022;
	public static final int comment_is_too_long = 1023;
	public static final int invalid_comment = 1024;
	public static final int call_has_been_evaluated = 1025;
	public static final int appointment_setting_illegal = 1027;
	public static final int invalid_feedback_content = 1028;
	public static final int invalid_teacher_name = 1029;
	public static final int no_valid_completion_information = 1030;
	public static final int invalid_teacher_personal_introduction = 1031;
	public static final int invalid_country_code = 1032;
	public static final int invalid_tag_id = 1033;
	public static final int radio_tag_cannot_be_checked = 1034;
	public static final int invalid_state_setting = 1035;
	public static final int invalid_teacher_price = 1036;
	public static final int price_set_reach_ceiling = 1037;
	public static final int teacher_is_waiting_for_audit = 1038;
	public static final int teacher_audit_was_rejected = 1039;
	public static final int invalid_content_type = 1040;
	public static final int bundle_has_been_bought = 1056;

	/**
	 * The 4000-range codes, 4001 to 4006, are mapped in getMessageId the same way as the
	 * 1000-range ones.
	 */
	public static final int invalid_charge_money = 4001;
	public static final int invalid_channel = 4002;
	public static final int invalid_withdraw_money = 4003;
	public static final int insufficient_amount_of_withdraw_money = 4004;
	public static final int invalid_withdraw_channel = 4005;
	public static final int times_of_withdraw_reach_ceiling = 4006;
	
	/**
	 * Holds no state; both helpers are static, so callers need no instance.
	 */
	public ResponseStatusHepler() {
		
	}
	
	/**
	 * Returns the string resource id for the status, or 0 when the status has no case. Android
	 * resource ids are never 0, so 0 serves as the "no text" marker that showStatusMsg checks.
	 * Every constant declared above has a case, and since a switch matches by value, the cases
	 * need not follow numeric order.
	 */
	private static int getMessageId(BaseResponse response) {
		int status = response.getStatus();
		switch (status) {
    	case number_has_been_used:
        	return R.string.number_has_been_used;
        case number_is_not_standardized:
        	return R.string.number_is_not_standardized;
        case incorrect_username_or_password:
        	return R.string.incorrect_username_or_password;
        case invalid_device:
        	return R.string.invalid_device;
        case verification_code_error:
        	return R.string.verification_code_error;
        case token_expired:
        	return R.string.token_expired;
        case invalid_avatar_address:
        	return R.string.invalid_avatar_address;
        case nickname_is_not_standardized:
        	return R.string.nickname_is_not_standardized;
        case invalid_feedback_content:
        	return R.string.invalid_feedback_content;
        case UUID_is_not_standardized:
        	return R.string.UUID_is_not_standardized;
        case invalid_gender:
        	return R.string.invalid_gender;
        case lack_of_registration_information:
        	return R.string.lack_of_registration_information;
        case registration_information_has_been_added:
        	return R.string.registration_information_has_been_added;
        case invalid_SMS_type:
        	return R.string.invalid_SMS_type;
        case header_lack_of_client_parameter:
        	return R.string.header_lack_of_client_parameter;
        case invalid_file_type:
        	return R.string.invalid_file_type;
        case photo_does_exist:
        	return R.string.photo_does_exist;
        case appointment_is_occupied:
        	return R.string.appointment_is_occupied;
        case appointment_has_expired:
        	return R.string.appointment_has_expired;
        case invalid_netease_id:
        	return R.string.invalid_netease_id;
        case invalid_time_stamp:
        	return R.string.invalid_time_stamp;
        case invalid_callback_parameter:
        	return R.string.invalid_callback_parameter;
        case balance_not_enough:
        	return R.string.balance_not_enough;
        case teacher_is_busy:
        	return R.string.teacher_is_busy;
        case call_has_been_evaluated:
        	return R.string.call_has_been_evaluated;
        case comment_is_too_long:
        	return R.string.comment_is_too_long;
        case appointment_setting_illegal:
        	return R.string.appointment_setting_illegal;
        case invalid_comment:
        	return R.string.invalid_comment;
        case invalid_teacher_name:
        	return R.string.invalid_teacher_name;
        case invalid_teacher_personal_introduction:
        	return R.string.invalid_teacher_personal_introduction;
        case no_valid_completion_information:
        	return R.string.no_valid_completion_information;
        case invalid_country_code:
        	return R.string.invalid_country_code;
        case invalid_tag_id:
        	return R.string.invalid_tag_id;
        case radio_tag_cannot_be_checked:
        	return R.string.radio_tag_cannot_be_checked;
        case invalid_state_setting:
        	return R.string.invalid_state_setting;
        case invalid_teacher_price:
        	return R.string.invalid_teacher_price;
        case price_set_reach_ceiling:
        	return R.string.price_set_reach_ceiling;
        case teacher_is_waiting_for_audit:
        	return R.string.teacher_is_waiting_for_audit;
        case teacher_audit_was_rejected:
        	return R.string.teacher_audit_was_rejected;
        case invalid_content_type:
        	return R.string.invalid_content_type;
        // This is the only case whose resource name differs from its constant name.
        case bundle_has_been_bought:
            return R.string.bundle_been_bought;
        case invalid_charge_money:
        	return R.string.invalid_charge_money;
        case invalid_channel:
        	return R.string.invalid_channel;
        case invalid_withdraw_money:
        	return R.string.invalid_withdraw_money;
        case insufficient_amount_of_withdraw_money:
        	return R.string.insufficient_amount_of_withdraw_money;
        case invalid_withdraw_channel:
        	return R.string.invalid_withdraw_channel;
        case times_of_withdraw_reach_ceiling:
        	return R.string.times_of_withdraw_reach_ceiling;
		// Any status without a case, such as 1026 or 2000, lands here.
		default:
			return 0;
		}
	}
	
	/**
	 * Shows the mapped text followed by the numeric code. For example, status 1021 gives the
	 * balance_not_enough string then " (error code : 1021)". For an unmapped status such as 2000,
	 * the text is only " (error code : 2000)", with a leading space. The response must be
	 * non-null, and snackMsg supplies the Resources used for the lookup.
	 */
	public static void showStatusMsg(SnackMsgView snackMsg, BaseResponse response){
		int messageId = getMessageId(response);
		// Starts empty so that an unmapped status still yields a message carrying the code.
		String msg = "";
    	if (messageId != 0) {
    		msg = snackMsg.getResources().getString(messageId);
		}
    	// The code is appended whether or not a text was found.
    	msg += " (error code : "+ response.getStatus() + ")";
    	snackMsg.showSnackbarMessage(msg);
	}

}
