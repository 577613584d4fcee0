/*
 * Handles a pick on the share board by sharing the current tutor through the chosen platform. Each
 * handled case builds a ShareAction with the same title, a text naming the tutor, the tutor's
 * avatar as the image and the same target address. The outcome is reported to the activity's
 * umShareListener, so success, failure and cancel feedback live there.
 */
package com.bravador.tictalk.view.ui.activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class TutorShareBoardListener implements ShareBoardlistener {
    final TutorDetailActivity activity;

    TutorShareBoardListener(TutorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The avatar image is built once, before the switch, and reused by whichever case runs.
        // tutorInfo must already be loaded when the board is clicked.
        UMImage im=new UMImage(activity, activity.tutorInfo.getAvatar());
        // Only QQ, WEIXIN, WEIXIN_CIRCLE and SINA are handled. Any other platform matches no case,
        // and nothing is shared.
        switch (share_media) {
            case QQ:
                // The builder calls come in a different order in each case, but every case sets
                // the same four fields before share() is called last.
                new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ).setCallback(activity.umShareListener)
                        .withTitle("分享Tictalk")
                        .withText("Tictalk里的"+activity.tutorInfo.getName()+"老师非常棒，你也来试试吧!\n")
                        .withMedia(im)
                        .withTargetUrl("http://www.tutorapp.example")
                        .share();
                break;
            case WEIXIN:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(activity.umShareListener)
                        .withTitle("分享Tictalk")
                        .withMedia(im)
                        .withText("Tictalk里的"+activity.tutorInfo.getName()+"老师非常棒，你也来试试吧!\n")
                        .withTargetUrl("http://www.tutorapp.example")
                        .share();
                break;
            case WEIXIN_CIRCLE:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(activity.umShareListener)
                        .withTitle("分享Tictalk")
                        .withText("Tictalk里的"+activity.tutorInfo.getName()+"老师非常棒，你也来试试吧!\n")
                        .withTargetUrl("http://www.tutorapp.example")
                        .withMedia(im)
                        .share();
                break;
            case SINA:
                new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA).setCallback(activity.umShareListener)
                        .withTitle("分享Tictalk")
                        .withText("Tictalk里的"+activity.tutorInfo.getName()+"老师非常棒，你也来试试吧!\n")
                        .withMedia(im)
                        .withTargetUrl("http://www.tutorapp.example")
                        .share();
                break;
        }

    }
}
