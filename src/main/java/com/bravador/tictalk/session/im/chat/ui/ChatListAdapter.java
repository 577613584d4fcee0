/*
 * Displays a chat conversation in a RecyclerView, with received messages as left-side rows and
 * sent messages as right-side rows, each rendered as text, image or call (avchat) content.
 * getItemViewType reads each ChatMsgData's direction and its IMMessage type and picks one of six
 * view-type ids. onCreateViewHolder inflates the matching layout inside a data-binding holder, and
 * onBindViewHolder casts that holder back by the same id to fill in text, timestamp, avatar and
 * image. The list, context and activity are shared by all rows, and the activity is also used to
 * navigate when an image or avatar is tapped. Images go through Picasso with a downscaling
 * transformation.
 */
package com.bravador.tictalk.session.im.chat.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.bravador.tictalk.R;
import com.bravador.tictalk.app.ui.ShowBigImgActivity;
import com.bravador.tictalk.base.common.TimeUtils;
import com.bravador.tictalk.base.ui.component.BezelImageView;
import com.bravador.tictalk.databinding.ItemChatMsgAvchatLeftBinding;
import com.bravador.tictalk.databinding.ItemChatMsgAvchatRightBinding;
import com.bravador.tictalk.databinding.ItemChatMsgImgLeftBinding;
import com.bravador.tictalk.databinding.ItemChatMsgImgRightBinding;
import com.bravador.tictalk.databinding.ItemChatMsgTextLeftBinding;
import com.bravador.tictalk.databinding.ItemChatMsgTextRightBinding;
import com.bravador.tictalk.session.im.chat.model.ChatMsgData;
import com.bravador.tictalk.tutor.tutorDetail.ui.TutorDetailActivity;

import java.io.File;
import java.util.List;

class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
    /**
     * Direction value compared with ChatMsgData.getType(); any other value, including
     * TYPE_OUTGOING, is treated as a sent message by getItemViewType.
     */
    private static final int TYPE_INCOMING = 77;

    public static final int TYPE_OUTGOING = 78;

    /**
     * View-type ids that getItemViewType returns and RecyclerView passes back to
     * onCreateViewHolder and onBindViewHolder; the six values must stay distinct.
     */
    private static final int TYPE_INCOMING_TEXT = 1;
    private static final int TYPE_INCOMING_IMG = 2;
    private static final int TYPE_INCOMING_AVCHAT = 3;
    private static final int TYPE_OUTGOING_TEXT = 4;
    private static final int TYPE_OUTGOING_IMG = 5;
    private static final int TYPE_OUTGOING_AVCHAT = 6;
    
    /**
     * Indexed directly by adapter position on every count, type and bind call, so the view only
     * matches the list after the owner notifies the adapter of changes.
     */
    private List<ChatMsgData> chatMsgDataList;

    /**
     * Used for Picasso loads and to start the big-image screen; the activity below is used for
     * transitions, finishing and opening tutor details.
     */
    private Context mContext;
    private Activity activity;

    /**
     * Sent as the "id" extra when an incoming avatar opens TutorDetailActivity.
     */
    private int tutorId;

    /**
     * Chooses what an avatar tap does: finish the current activity when true, otherwise open a new
     * tutor detail screen.
     */
    private boolean whetherComeFromTutorDetail;

    /**
     * Stores the given list reference itself, so later changes the caller makes to it show up
     * here.
     */
    ChatListAdapter(List<ChatMsgData> dataList, Context context,
                    Activity activity, int tutorId, boolean whetherComeFromTutorDetail) {
    	this.chatMsgDataList = dataList;
    	this.mContext = context;
    	this.activity = activity;
    	this.tutorId = tutorId;
    	
        this.whetherComeFromTutorDetail = whetherComeFromTutorDetail;
    }

    /**
     * Each view is inflated with attachToRoot false because RecyclerView attaches item views
     * itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        if (viewType == TYPE_INCOMING_TEXT) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_text_left,
                    parent, false);
            holder = new MsgTextLeftHolder(view);
        } else if (viewType == TYPE_INCOMING_IMG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_img_left,
                    parent, false);
            holder = new MsgImgLeftHolder(view);
        } else if (viewType == TYPE_OUTGOING_TEXT) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_text_right,
                    parent, false);

            holder = new MsgTextRightHolder(view);

        } else if (viewType == TYPE_OUTGOING_IMG) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_img_right,
                    parent, false);
            holder = new MsgImgRightHolder(view);
        } else if (viewType == TYPE_INCOMING_AVCHAT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_avchat_left,
                    parent, false);

            holder = new MsgAvChatLeftHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_avchat_right,
                    parent, false);

            holder = new MsgAvChatRightHolder(view);
        }

        return holder;

    }

    /**
     * The holder cast in each case is valid because RecyclerView only reuses a holder for a
     * position with the same view type. Every case writes msgTime, setting it to empty when
     * hidden, because a recycled holder would otherwise keep the previous row's time.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case TYPE_INCOMING_TEXT:
                ChatMsgData textLeftData = chatMsgDataList.get(position);
                ItemChatMsgTextLeftBinding textLeftBinding = ((MsgTextLeftHolder) holder).getmBinding();

                textLeftBinding.chatTextContent.setText(textLeftData.getImMessage().getContent());

                // Only incoming rows get this avatar click handler, and recycled holders never
                // cross view types, so outgoing avatars never carry it.
                setImageViewOnClickEvent(textLeftBinding.chatAvatar);

                if (shouldShowTime(position, chatMsgDataList)) {
                    textLeftBinding.msgTime.setText(TimeUtils.getMsgTime(textLeftData.getImMessage().getTime()));
                } else {
                    textLeftBinding.msgTime.setText("");
                }

                // A null avatar skips the Picasso load entirely.
                if (textLeftData.getAvatar() != null) {
                    Picasso.with(mContext).load(textLeftData.getAvatar()).into(textLeftBinding.chatAvatar);
                }

                break;

            case TYPE_INCOMING_IMG:
                ChatMsgData imgLeftData = chatMsgDataList.get(position);
                ItemChatMsgImgLeftBinding imgLeftBinding = ((MsgImgLeftHolder) holder).getmBinding();
                final IMMessage leftImgMsg = imgLeftData.getImMessage();

                setImageViewOnClickEvent(imgLeftBinding.chatAvatar);

                if (shouldShowTime(position, chatMsgDataList)) {
                    imgLeftBinding.msgTime.setText(TimeUtils.getMsgTime(leftImgMsg.getTime()));
                } else {
                    imgLeftBinding.msgTime.setText("");
                }

                // The attachment's local file path is preferred when present, and the remote URL
                // is used otherwise; both loads show dw_loading while loading and apply the shared
                // scaling transformation.
                String localUrl;
                if ((localUrl = ((ImageAttachment) leftImgMsg.getAttachment()).getPath()) != null) {
                    Picasso.with(mContext).load(new File(localUrl)).placeholder(R.drawable.dw_loading).transform(transformation).into(imgLeftBinding.chatImg);
                } else {
                    String imgUrl = ((ImageAttachment) leftImgMsg.getAttachment()).getUrl();
                    Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.dw_loading).transform(transformation).into(imgLeftBinding.chatImg);
                }

                // leftImgMsg is final so this listener can capture it. The big-image screen always
                // receives the remote URL under "avatar_url", even when the thumbnail came from
                // the local file.
                imgLeftBinding.chatImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowBigImgActivity.class);
                        intent.putExtra("avatar_url", ((ImageAttachment) leftImgMsg.getAttachment()).getUrl());
                        mContext.startActivity(intent);
                        // Called right after startActivity so the custom enter and exit animations
                        // apply to this transition.
                        activity.overridePendingTransition(R.anim.big_img_in, R.anim.big_img_out);
                    }
                });

                if (imgLeftData.getAvatar() != null) {
                    Picasso.with(mContext).load(imgLeftData.getAvatar()).into(imgLeftBinding.chatAvatar);
                }

                break;

            // Call rows bind only the timestamp and avatar; nothing from the message content is
            // shown.
            case TYPE_INCOMING_AVCHAT:
                ChatMsgData avChatLeftData = chatMsgDataList.get(position);
                ItemChatMsgAvchatLeftBinding avChatLeftBinding = ((MsgAvChatLeftHolder) holder).getmBinding();

                setImageViewOnClickEvent(avChatLeftBinding.chatAvatar);

                if (shouldShowTime(position, chatMsgDataList)) {
                    avChatLeftBinding.msgTime.setText(TimeUtils.getMsgTime(avChatLeftData.getImMessage().getTime()));
                } else {
                    avChatLeftBinding.msgTime.setText("");
                }

                if (avChatLeftData.getAvatar() != null) {
                    Picasso.with(mContext).load(avChatLeftData.getAvatar()).into(avChatLeftBinding.chatAvatar);
                }

                break;

            // Sent rows get no avatar click handler, unlike the incoming cases.
            case TYPE_OUTGOING_TEXT:
                ChatMsgData textRightData = chatMsgDataList.get(position);
                ItemChatMsgTextRightBinding textRightBinding = ((MsgTextRightHolder) holder).getmBinding();

                textRightBinding.chatTextContent.setText(textRightData.getImMessage().getContent());

                if (shouldShowTime(position, chatMsgDataList)) {
                    textRightBinding.msgTime.setText(TimeUtils.getMsgTime(textRightData.getImMessage().getTime()));
                } else {
                    textRightBinding.msgTime.setText("");
                }

                if (textRightData.getAvatar() != null) {
                    Picasso.with(mContext).load(textRightData.getAvatar()).into(textRightBinding.chatAvatar);
                }

                break;

            case TYPE_OUTGOING_IMG:
                ChatMsgData imgRightData = chatMsgDataList.get(position);
                ItemChatMsgImgRightBinding imgRightBinding = ((MsgImgRightHolder) holder).getmBinding();
                // Final for the same reason as leftImgMsg: the click listener below captures it.
                final IMMessage rightMsg = imgRightData.getImMessage();

                if (shouldShowTime(position, chatMsgDataList)) {
                    imgRightBinding.msgTime.setText(TimeUtils.getMsgTime(rightMsg.getTime()));
                } else {
                    imgRightBinding.msgTime.setText("");
                }

                String rightLocalUrl;
                if ((rightLocalUrl = ((ImageAttachment) rightMsg.getAttachment()).getPath()) != null) {
                    Picasso.with(mContext).load(new File(rightLocalUrl)).placeholder(R.drawable.dw_loading).transform(transformation).into(imgRightBinding.chatImg);

                } else {
                    String rightImgUrl = ((ImageAttachment) rightMsg.getAttachment()).getUrl();
                    Picasso.with(mContext).load(rightImgUrl).placeholder(R.drawable.dw_loading).transform(transformation).into(imgRightBinding.chatImg);

                }

                imgRightBinding.chatImg.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Intent intent = new Intent(mContext, ShowBigImgActivity.class);
                        intent.putExtra("avatar_url", ((ImageAttachment) rightMsg.getAttachment()).getUrl());
                        mContext.startActivity(intent);
                        activity.overridePendingTransition(R.anim.big_img_in, R.anim.big_img_out);
                    }
                });


                if (imgRightData.getAvatar() != null) {
                    Picasso.with(mContext).load(imgRightData.getAvatar()).into(imgRightBinding.chatAvatar);
                }

                break;

            case TYPE_OUTGOING_AVCHAT:
                ChatMsgData avChatRightData = chatMsgDataList.get(position);
                ItemChatMsgAvchatRightBinding avChatRightBinding = ((MsgAvChatRightHolder) holder).getmBinding();

                if (shouldShowTime(position, chatMsgDataList)) {
                    avChatRightBinding.msgTime.setText(TimeUtils.getMsgTime(avChatRightData.getImMessage().getTime()));
                } else {
                    avChatRightBinding.msgTime.setText("");
                }

                if (avChatRightData.getAvatar() != null) {
                    Picasso.with(mContext).load(avChatRightData.getAvatar()).into(avChatRightBinding.chatAvatar);
                }

                break;

            // Not reached in practice, because getItemViewType only yields the six ids handled
            // above.
            default:
                break;
        }
    }

    /**
     * Replaces any earlier listener on the view, so rebinding a recycled holder does not stack
     * handlers. When the flag is false, the new TutorDetailActivity receives tutorId under "id"
     * and a true "whether_come_from_chat_list" flag.
     */
    private void setImageViewOnClickEvent(BezelImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (whetherComeFromTutorDetail) {
                    activity.finish();
                } else {
                    Intent intent = new Intent(activity, TutorDetailActivity.class);
                    intent.putExtra("id", tutorId);
                    intent.putExtra("whether_come_from_chat_list", true);
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatMsgDataList.size();
    }

    /**
     * First splits on direction, then on message type: text gives the text id, image gives the
     * image id, and any other message type falls through to the avchat id. For example, getType()
     * 77 with an image message gives TYPE_INCOMING_IMG (2), and getType() 78 with any non-text,
     * non-image message gives TYPE_OUTGOING_AVCHAT (6).
     */
    @Override
	public int getItemViewType(int position) {
		ChatMsgData chatMsgData = chatMsgDataList.get(position);

        return chatMsgData.getType() == TYPE_INCOMING ? chatMsgData.getImMessage().getMsgType() == MsgTypeEnum.text ? TYPE_INCOMING_TEXT
                : chatMsgData.getImMessage().getMsgType() == MsgTypeEnum.image ? TYPE_INCOMING_IMG : TYPE_INCOMING_AVCHAT
                : chatMsgData.getImMessage().getMsgType() == MsgTypeEnum.text ? TYPE_OUTGOING_TEXT
                : chatMsgData.getImMessage().getMsgType() == MsgTypeEnum.image ? TYPE_OUTGOING_IMG : TYPE_OUTGOING_AVCHAT;
	}

    /**
     * Shrinks chat images to a fixed width while keeping their aspect ratio, and never enlarges
     * them. Images wider than tall target 500 px, and tall or square ones target 300 px. For
     * example, 1000x800 becomes 500x400, while 200x600 is returned unchanged because 200 is below
     * the 300 target.
     */
    private Transformation transformation = new Transformation() {
        @Override
        public Bitmap transform(Bitmap source) {
            int desiredWidth = source.getWidth() > source.getHeight() ? 500 : 300;

            // The zero-width check also keeps the height-ratio division below from dividing by
            // zero.
            if (source.getWidth() == 0 || source.getWidth() < desiredWidth) {
                return source;
            }

            // Truncation to int can give zero for very flat images, e.g. 1000x1 scaled to 500 wide
            // gives 0.5, which becomes 0 and is caught by the check below.
            double dheight = ((double) source.getHeight()) / ((double) source.getWidth()) * ((double) desiredWidth);
            int desiredHeight = (int) dheight;
            /* check if at least one new size is 0 */
            if (desiredHeight == 0 || desiredWidth == 0) {
                /* consider it the same */
                return source;
            }

            // The final argument false turns off bilinear filtering. Picasso requires the input
            // bitmap to be recycled when a different bitmap is returned, which is why source is
            // recycled only when result differs.
            Bitmap result = Bitmap.createScaledBitmap(source, desiredWidth, desiredHeight, false);
            if (result != source) {
                source.recycle();
            }

            return result;
        }

        // Picasso adds this string to its cache key; it is a fixed string, so every image uses the
        // same key suffix for this transformation.
        @Override
        public String key() {
            return "transformation" + " desiredWidth";
        }
    };

    /**
     * Each of the six holders binds its inflated view once through DataBindingUtil and exposes the
     * generated binding, so onBindViewHolder reaches child views without repeated lookups.
     */
    private class MsgTextLeftHolder extends RecyclerView.ViewHolder {

        ItemChatMsgTextLeftBinding mBinding;

        MsgTextLeftHolder(View itemView) {

            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);

        }

        public ItemChatMsgTextLeftBinding getmBinding() {
            return mBinding;
        }

    }

    private class MsgImgLeftHolder extends RecyclerView.ViewHolder {

        ItemChatMsgImgLeftBinding mBinding;

        MsgImgLeftHolder(View itemView) {

            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);

        }

        public ItemChatMsgImgLeftBinding getmBinding() {
            return mBinding;
        }

    }
    
    private class MsgTextRightHolder extends RecyclerView.ViewHolder {

        ItemChatMsgTextRightBinding mBinding;

        MsgTextRightHolder(View itemView) {

            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);

        }

        public ItemChatMsgTextRightBinding getmBinding() {
            return mBinding;
        }

    }

    private class MsgImgRightHolder extends RecyclerView.ViewHolder {

        ItemChatMsgImgRightBinding mBinding;

        MsgImgRightHolder(View itemView) {

            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);

        }

        public ItemChatMsgImgRightBinding getmBinding() {
            return mBinding;
        }

    }

    private class MsgAvChatLeftHolder extends RecyclerView.ViewHolder {

        ItemChatMsgAvchatLeftBinding mBinding;

        MsgAvChatLeftHolder(View itemView) {

            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);

        }

        public ItemChatMsgAvchatLeftBinding getmBinding() {
            return mBinding;
        }

    }

    private class MsgAvChatRightHolder extends RecyclerView.ViewHolder {

        ItemChatMsgAvchatRightBinding mBinding;

        MsgAvChatRightHolder(View itemView) {

            super(itemView);

            mBinding = DataBindingUtil.bind(itemView);

        }

        public ItemChatMsgAvchatRightBinding getmBinding() {
            return mBinding;
        }

    }

	/**
	 * Position 0 always shows its time. Any other row compares only with its immediate
	 * predecessor, so a run of messages each under five minutes apart shows one time at its start.
	 */
	private boolean shouldShowTime(int position, List<ChatMsgData> data) {
		
	   if (position == 0) {
	        return true;
	    }

		long time1 = data.get(position).getImMessage().getTime();
        long time2 = data.get(position - 1).getImMessage().getTime();

        // show the time if more than 5 minutes passed since the previous message
        return position > 0 && time1 - time2 > 5 * 60 * 1000L;
	}
}
