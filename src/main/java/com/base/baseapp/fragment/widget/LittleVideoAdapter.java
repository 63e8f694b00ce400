/*
 * Binds RecommendBean items to rows of a short-video list and handles each row's follow, praise,
 * share and head taps. convert fills the row, tags it with its item, posts a view record, and
 * attaches click listeners that capture that row and item. Follow and praise replies update the
 * item's fields, post an EventBus event, and redraw the icon or count only if isBound shows the
 * row still holds that item. The item's flags and count are the shared state that the next convert
 * call reads.
 */
package com.base.baseapp.fragment.widget;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.base.baseapp.R;
import com.base.baseapp.activity.NewUserMsgActivity;
import com.base.baseapp.constant.NetC;
import com.base.baseapp.model.HttpResult;
import com.base.baseapp.model.RecommendBean;
import com.base.baseapp.model.event.VideoDzEvent;
import com.base.baseapp.model.event.VideoGzEvent;
import com.base.baseapp.net.NetHelper;
import com.base.baseapp.request.BaseSubscriber;
import com.base.baseapp.util.ActivityJumpHelper;
import com.base.baseapp.util.ButtonUtils;
import com.base.baseapp.util.GsonTransform;
import com.base.baseapp.util.ShareHelper;
import com.base.baseapp.util.ToastHelper;
import com.base.baseapp.util.UserMsgHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class LittleVideoAdapter extends BaseQuickAdapter<RecommendBean,BaseViewHolder>{

    /**
     * The list starts empty, and every row uses the same item layout.
     */
    public LittleVideoAdapter() {
        super(R.layout.littlevideo_recyclerview_item,new ArrayList<RecommendBean>());
    }

    /**
     * Runs on every bind, including rebinding a recycled row, so every listener is replaced and
     * refers to the item shown at that moment.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecommendBean item) {
        Glide.with(mContext).load(item.getFaceurl()).into((ImageView) helper.getView(R.id.iv_thumb_item));
        Glide.with(mContext).load(item.getHeadImg()).into((ImageView) helper.getView(R.id.ci_user_head));
        // Records which item this row shows now, for replies that arrive later.
        helper.itemView.setTag(R.id.iv_small_concern,item);
        //是否关注
        if("1".equals(String.valueOf(item.getIsConcern()))){
            Drawable drawable=mContext.getResources().getDrawable(R.drawable.pic_concern_yes);
            ((ImageButton)helper.getView(R.id.iv_small_concern)).setImageDrawable(drawable);
        }else{
            Drawable drawable=mContext.getResources().getDrawable(R.drawable.pic_concern_no);
            ((ImageButton)helper.getView(R.id.iv_small_concern)).setImageDrawable(drawable);
        }
        //是否点赞
        if("1".equals(String.valueOf(item.getIsPraise()))){
            Drawable drawable=mContext.getResources().getDrawable(R.drawable.pic_praise_yes);
            ((ImageButton)helper.getView(R.id.iv_smallvideo_praise)).setImageDrawable(drawable);
        }else{
            Drawable drawable=mContext.getResources().getDrawable(R.drawable.pic_praise_no);
            ((ImageButton)helper.getView(R.id.iv_smallvideo_praise)).setImageDrawable(drawable);
        }

        ((TextView)helper.getView(R.id.tv_smallvideo_commentcount)).setText(String.valueOf(item.getCommentcount()));
        ((TextView)helper.getView(R.id.tv_smallvideo_praisecount)).setText(String.valueOf(item.getPraisecount()));
        ((TextView)helper.getView(R.id.tv_small_user_name)).setText("@"+item.getUserName());
        ((TextView)helper.getView(R.id.tv_small_text)).setText(item.getText()==null?"":item.getText());

        //添加浏览记录
            addLook(String.valueOf(item.getShareid()));

        // A null user id becomes empty, so the self-follow check and the search extra never get
        // null.
        final String userid=item.getUserid()==null?"":item.getUserid();
        //点击用户头像事件
        helper.getView(R.id.ci_user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same view id is passed for every row.
                if (!ButtonUtils.isFastDoubleClick(R.id.ci_user_head)) {
                    Intent intent=new Intent();
                    intent.putExtra("searchId",userid);
                    // Pauses the shared player before opening the user page, so the video does not
                    // keep playing behind it.
                    GSYVideoManager.onPause();
                    ActivityJumpHelper.goTo(mContext, NewUserMsgActivity.class,intent);
                }
            }
        });

        //点击关注按钮
        helper.getView(R.id.iv_small_concern).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_small_concern)) {
                // Following your own account is refused before any request is sent.
                if(userid.equals(UserMsgHelper.getUserId(mContext))){
                    Toast.makeText(mContext,"不能关注自己哦",Toast.LENGTH_LONG).show();
                }else{
                    // Only an exact 0 sends a follow; any other value sends an unfollow.
                    if("0".equals(String.valueOf(item.getIsConcern()))){
                        requestConcern(helper,item);
                    }else{
                        requestCancelConcern(helper,item);
                    }
                    }
                }
            }
        });

        //点击点赞按钮事件
        helper.getView(R.id.iv_smallvideo_praise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_smallvideo_praise)) {
                    // As with following, only an exact 0 sends a praise; any other value sends a
                    // cancel. The relation type 11 is the only type that the reply handlers act
                    // on.
                    if("0".equals(String.valueOf(item.getIsPraise()))){
                        requestPraise(helper,item,11);
                    }else{
                        requestCanclePraise(helper,item,11);
                    }
                }
            }
        });

        //点击分享
        helper.getView(R.id.iv_smallvideo_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ButtonUtils.isFastDoubleClick(R.id.iv_smallvideo_share)) {
                    //此处贴分享的文字
                    String share="本小视频由"+ item.getUserName()+"发布，了解更多内容，请下载“成长GPS”app";
                    ShareHelper.showShare(mContext, item.getText()==null?"":item.getText(),"",
                            "https://app.example/AppPlatform/wechat/sharedetail.do?shareId=",String.valueOf(item.getShareid()),share);
            }
            }
        });

    }

    /**
     * 添加浏览记录
     */
    private void addLook(String relationId){
        // Relation type 11 is the same code that the praise requests use for videos. Replies and
        // errors are both ignored, so a failed record changes nothing on screen.
        Map<String ,Object> map=new HashMap<>();
        map.put("relationId",relationId);
        map.put("relationType","11");
        NetHelper.getInstance().postData(mContext, NetC.URL_ADD_LOOK, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseBody s) {

            }
        });
    }

    /**
     * 关注网络请求
     */
    private void requestConcern(BaseViewHolder helper,RecommendBean item){
        requestConcern(helper,item,true);
    }

    /**
     * Whether the row still shows this item.
     */
    private boolean isBound(BaseViewHolder helper,RecommendBean item){
        // Compares by reference with the tag set in convert. Rebinding the row to another item
        // replaces the tag, so a late reply for the old item returns false.
        return helper.itemView.getTag(R.id.iv_small_concern)==item;
    }

    /**
     * mayRetry is true when a tap starts the call and false when the cancel reply's 300 branch
     * starts it.
     */
    private void requestConcern(BaseViewHolder helper,RecommendBean item,boolean mayRetry){
        Map<String ,Object> map=new HashMap<>();
        map.put("sendId",UserMsgHelper.getUserId(mContext));
        map.put("acceptId",item.getUserid());
        // The unfollow request sends the same concernType; only the endpoint differs.
        map.put("concernType","0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CONCERN_USER, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody s) {
                try{
                    // Reading the body can throw IOException, which the catch below handles.
                    HttpResult result=GsonTransform.fromObjectJson(s.string(),String.class);
                    int state=result.getState();
                    String message=result.getMessage();
                    // Any state other than 200 or 300, or a 300 with mayRetry false, changes
                    // nothing.
                    if(state==200){
                        boolean bound=isBound(helper,item);
                        if(bound){
                            ((ImageButton)helper.getView(R.id.iv_small_concern)).setImageResource(R.drawable.pic_concern_yes);
                        }
                        // The position is read when the reply arrives; it is -1 if the row has
                        // left the adapter or now shows another item.
                        VideoGzEvent videoGzEvent=new VideoGzEvent(1,bound?helper.getAdapterPosition():-1);
                        EventBus.getDefault().post(videoGzEvent);
                        // The item is updated even when the row no longer shows it, so the next
                        // bind of this item shows the follow.
                        item.setIsConcern((byte) 1);
                        Toast.makeText(mContext,"关注成功",Toast.LENGTH_LONG).show();
                    }else if(state==300 && mayRetry){
                        // State 300 sends the opposite request once; a 300 to that one sends
                        // nothing more.
                        requestCancelConcern(helper,item,false);
                    }
                }catch (IOException e){
                    // If the body cannot be read, the item, the icon and the event stay as they
                    // were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消关注网络请求
     */
    private void requestCancelConcern(BaseViewHolder helper,RecommendBean item){
        requestCancelConcern(helper,item,true);
    }

    /**
     * Same as requestConcern but for unfollowing. On 200 it posts state 0 and clears the item's
     * flag.
     */
    private void requestCancelConcern(BaseViewHolder helper,RecommendBean item,boolean mayRetry){
        Map<String ,Object> map=new HashMap<>();
        map.put("sendId",UserMsgHelper.getUserId(mContext));
        map.put("acceptId",item.getUserid());
        map.put("concernType","0");
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCEL_CONCERN_USER, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody s) {
                try{
                    HttpResult result=GsonTransform.fromObjectJson(s.string(),String.class);
                    int state=result.getState();
                    String message=result.getMessage();
                    if(state==200){
                        boolean bound=isBound(helper,item);
                        if(bound){
                            ((ImageButton)helper.getView(R.id.iv_small_concern)).setImageResource(R.drawable.pic_concern_no);
                        }
                        // The 0 tells the event's receivers that the follow was removed. The
                        // position follows the same rule as in the follow reply.
                        VideoGzEvent videoGzEvent=new VideoGzEvent(0,bound?helper.getAdapterPosition():-1);
                        EventBus.getDefault().post(videoGzEvent);
                        // The item is cleared whether or not the row still shows it, so a later
                        // bind shows the not-followed icon.
                        item.setIsConcern((byte) 0);
                        Toast.makeText(mContext,"取消关注成功",Toast.LENGTH_LONG).show();
                    }else if(state==300 && mayRetry){
                        // Mirror of the follow case: 300 sends a follow once, which on 300
                        // sends nothing more.
                        requestConcern(helper,item,false);
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * 点赞网络请求
     */
    private void requestPraise(BaseViewHolder helper,RecommendBean item,int relationType){
        // The request carries the current user id, the item's share id and the relation type. The
        // reply is handled the same way as the follow replies, but a 300 shows a message instead
        // of sending another request.
        Map<String ,Object> map=new HashMap<>();
        map.put("userid", UserMsgHelper.getUserId(mContext));
        map.put("relationid",item.getShareid());
        map.put("relationtype",relationType);
        Log.e(TAG, "requestPraise: "+map);
        NetHelper.getInstance().postData(mContext, NetC.URL_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody s) {
                try{
                    HttpResult result=GsonTransform.fromObjectJson(s.string(),String.class);
                    int state=result.getState();
                    String message=result.getMessage();
                    // On 200 with a relation type other than 11, nothing on screen or in the item
                    // changes.
                    if(state==200){
                        if(relationType==11){
                            boolean bound=isBound(helper,item);
                            if(bound){
                                ((ImageButton)helper.getView(R.id.iv_smallvideo_praise)).setImageResource(R.drawable.pic_praise_yes);
                            }
                            // The new count comes from the item, not the label. For example, 5
                            // becomes 6, and the event, the item and, if the row still shows it,
                            // the label get 6.
                            int praisecount=item.getPraisecount()+1;
                            VideoDzEvent videoDzEvent=new VideoDzEvent(1,praisecount,bound?helper.getAdapterPosition():-1);
                            EventBus.getDefault().post(videoDzEvent);
                            item.setPraisecount(praisecount);
                            item.setIsPraise((byte) 1);
                            if(bound){
                                ((TextView)helper.getView(R.id.tv_smallvideo_praisecount)).setText(String.valueOf(praisecount));
                            }
                        }
                    }else if(state==300){
                        // Shows the server's message text in a short toast.
                        Toast.makeText(mContext,""+message,Toast.LENGTH_SHORT).show();
                    }
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消点赞网络请求
     */
    private void requestCanclePraise(BaseViewHolder helper,RecommendBean item,int relationType){
        // Mirror of requestPraise. A 200 lowers the count by one, posts state 0 and clears the
        // item's praise flag.
        Map<String ,Object> map=new HashMap<>();
        map.put("userid",UserMsgHelper.getUserId(mContext));
        map.put("relationid",item.getShareid());
        map.put("relationtype",relationType);
        Log.e(TAG, "requestPraise: "+map);
        NetHelper.getInstance().postData(mContext, NetC.URL_CANCLE_PRAISE, map, new BaseSubscriber<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ToastHelper.showDefaultToast(mContext, "网络不给力");
            }

            @Override
            public void onNext(ResponseBody s) {
                try{
                    HttpResult result=GsonTransform.fromObjectJson(s.string(),String.class);
                    int state=result.getState();
                    String message=result.getMessage();
                    if(state==200){
                        if(relationType==11){
                            boolean bound=isBound(helper,item);
                            if(bound){
                                ((ImageButton)helper.getView(R.id.iv_smallvideo_praise)).setImageResource(R.drawable.pic_praise_no);
                            }
                            // For example, 6 becomes 5. That value goes into the event, then into
                            // the item, then into the label if the row is still bound.
                            int praisecount=item.getPraisecount()-1;
                            VideoDzEvent videoDzEvent=new VideoDzEvent(0,praisecount,bound?helper.getAdapterPosition():-1);
                            EventBus.getDefault().post(videoDzEvent);
                            item.setPraisecount(praisecount);
                            // Cleared after the event is posted, so the event's receivers see the
                            // item as it was before this change.
                            item.setIsPraise((byte) 0);
                            if(bound){
                                ((TextView)helper.getView(R.id.tv_smallvideo_praisecount)).setText(String.valueOf(praisecount));
                            }
                        }
                    }else if(state==300){
                        Toast.makeText(mContext,""+message,Toast.LENGTH_SHORT).show();
                    }
                }catch (IOException e){
                    // A body read failure leaves the count and the icon unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
