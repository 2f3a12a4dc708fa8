/*
 * Keeps one child card view for each supported item in a list, in list order. A child is rebound
 * when its tag matches the item's sn + msgNo; otherwise it is replaced. Removed views go into a
 * queue and are reused by class when new cards are created. The container posts itself as a
 * Runnable to clear that queue 60 seconds after the last refresh, and clears it at once when
 * detached. refreshCards casts existing children to CardViewListener, so every child it manages
 * must implement it.
 */
package com.vallaren.cloud.niustatus.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.vallaren.cloud.bean.CardItemBean;
import com.vallaren.cloud.bean.DataServiceBean;
import com.vallaren.cloud.bean.NiuyouDataBean;
import com.vallaren.cloud.constant.Configure;
import com.vallaren.cloud.niustatus.CardViewListener;
import com.vallaren.cloud.utils.Log;
import com.vallaren.greendao.bean.CardMessageBean;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MessageCardContainer extends LinearLayout implements Runnable{

    final String TAG = "MessageCardContainer";

    /**
     * Views taken out of the layout and waiting for reuse by obtainCardView. They are dropped when
     * run executes.
     */
    private ConcurrentLinkedQueue<View> cachedViews = new ConcurrentLinkedQueue<>();

    public MessageCardContainer(Context context) {
        super(context);
    }

    public MessageCardContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MessageCardContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessageCardContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 从窗口移除时，立即清理缓存
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The pending delayed clear is cancelled before the cache is cleared now, so it doesn't
        // run a second time later.
        removeCallbacks(this);
        run(); //立即执行
    }

    @Override
    public void run() {
        Log.i(TAG,"清理缓存的消息view");

        if(cachedViews.size() > 0){
            cachedViews.clear();
        }
    }

    /**
     * An item counts as supported only when its wrapped object is a CardMessageBean,
     * DataServiceBean or NiuyouDataBean. A null item is unsupported.
     */
    public static boolean isSupportedCard(CardItemBean cardMessageBean){
        boolean result = false;

        if(cardMessageBean != null){
            if(cardMessageBean.getObject() instanceof CardMessageBean){
                result = true;
            }else if(cardMessageBean.getObject() instanceof DataServiceBean){
                result = true;
            }else if(cardMessageBean.getObject() instanceof NiuyouDataBean){
                result = true;
            }
        }

        return result;
    }

    /**
     * 按列表顺序刷新消息卡片，移除多余的卡片并缓存，1分钟后清理缓存
     */
    public synchronized void refreshCards(final List<CardItemBean> list,final boolean isReverse){
        // The pending clear is cancelled so the cached views survive this refresh. It is posted
        // again at the end, so each refresh restarts the 60-second timer.
        removeCallbacks(this);

        // msgSize counts every item, while cardSize counts only supported ones and sets how many
        // children should remain.
        final int msgSize = list.size();
        int cardSize = 0;
        for (CardItemBean item : list) {
            if (isSupportedCard(item)) {
                cardSize++;
            }
        }
        int childCount = getChildCount();

        Log.i(TAG, "refreshMessageCard, msgSize = " + msgSize + " , childCount = " + childCount);

        //删除多余卡片
        if (childCount > cardSize) {
            // Each pass removes the current last child, so the loop drops exactly childCount -
            // cardSize views from the end.
            for (int i = cardSize; i < childCount; i++) {
                int currentCount = getChildCount();
                if (currentCount > 0) {
                    View childView = getChildAt(currentCount - 1);
                    // removeViewInLayout skips the layout request for each change. The single
                    // requestLayout and invalidate at the end cover every add and remove.
                    removeViewInLayout(childView);
                    cachedViews.add(childView);
                    if(childView instanceof CardViewListener) {
                        ((CardViewListener) childView).onDismiss();
                    }
                }
            }
            // After trimming, childCount is no larger than cardSize.
            childCount = getChildCount();//刷新出正确的ChildCount
        }

        //添加新卡片，刷新卡片数据
        int childIndex = 0;
        for (int i = 0; i < msgSize; i++) {
            CardItemBean data = list.get(i);

            // Unsupported items are skipped without advancing the child index, so each supported
            // item is paired with the child at its own position.
            if(isSupportedCard(data)){//确认卡片类型在支持范围内
                Log.i(TAG, data.toString());

                // For example, with items [A, unsupported X, B] and children [A', C'], A is
                // matched against index 0 and B against index 1. If C' has a different tag, it is
                // cached and replaced by a view for B.
                if (childIndex < childCount) {
                    CardViewListener cardMsgView = (CardViewListener) getChildAt(childIndex);
                    Object tag = cardMsgView.getViewTag();
                    // The key is the string sn + msgNo, the same value createCardView stores with
                    // setTag.
                    if (tag.equals(data.getSn()+data.getMsgNo())) {
                        cardMsgView.onCardAction(data.getObject(), isReverse);
                    } else {
                        View removeView = getChildAt(childIndex);
                        if (removeView != null) {
                            removeViewInLayout(removeView);
                            cachedViews.add(removeView);
                            if (removeView instanceof CardViewListener) {
                                ((CardViewListener) removeView).onDismiss();
                            }
                        }
                        View newCardMessageView = createCardView(data, isReverse);
                        if (newCardMessageView != null) {
                            addViewInLayout(newCardMessageView, childIndex, createCardLayoutParams());
                        }
                    }
                } else {
                    View newCardMessageView = createCardView(data, isReverse);
                    if (newCardMessageView != null) {
                        // An index of -1 appends the new card at the end.
                        addViewInLayout(newCardMessageView, -1, createCardLayoutParams());
                    }
                }
                childIndex++;
            }
        }

        requestLayout();
        invalidate();
        // The cache is cleared one minute from now unless another refresh or a detach happens
        // first.
        postDelayed(this,60000L);
    }

    /**
     * 生成区分不同数据的消息卡片
     */
    private View createCardView(CardItemBean data, final boolean isReverse){
        // Chooses the view class from the type of the wrapped bean, takes a cached or new
        // instance, binds the data and tags it with sn + msgNo. It returns null for any other
        // type.
        View newCardMessageView = null;

        if(data.getObject() instanceof CardMessageBean){
            MessageCardView temp = (MessageCardView) obtainCardView(MessageCardView.class.getSimpleName());
            if (temp != null) {
                temp.onCardAction((CardMessageBean)data.getObject(), isReverse);
                temp.setTag(data.getSn()+data.getMsgNo());

                newCardMessageView = temp;
            }
        }else if( data.getObject() instanceof DataServiceBean){
            SmartServiceMsgCardView temp = (SmartServiceMsgCardView) obtainCardView(SmartServiceMsgCardView.class.getSimpleName());
            if (temp != null) {
                temp.onCardAction((DataServiceBean)data.getObject(), isReverse);
                temp.setTag(data.getSn()+data.getMsgNo());

                newCardMessageView = temp;
            }
        }else if( data.getObject() instanceof NiuyouDataBean){
            NiuYouMsgCardView temp = (NiuYouMsgCardView) obtainCardView(NiuYouMsgCardView.class.getSimpleName());
            if (temp != null) {
                temp.onCardAction((NiuyouDataBean)data.getObject(), isReverse);
                temp.setTag(data.getSn()+data.getMsgNo());

                newCardMessageView = temp;
            }
        }

        return newCardMessageView;
    }

    /**
     * Returns the first cached view whose simple class name matches and removes it from the queue.
     * ConcurrentLinkedQueue iterators tolerate that removal, and the loop breaks right after it.
     * If there is no match, a new view of the named class is created, or null is returned for an
     * unknown name.
     */
    private View obtainCardView(String simpleClassName) {
        View cardMessageView = null;

        Log.i(TAG, "generateMessageCardView cachedView.size=" + cachedViews.size());
        if (cachedViews.size() > 0) {
            Iterator<View> iterator = cachedViews.iterator();
            while (iterator.hasNext()) {
                View next = iterator.next();
                if (next.getClass().getSimpleName().equals(simpleClassName)) {
                    cardMessageView = next;
                    cachedViews.remove(next);

                    Log.i(TAG, "reuse view：" + simpleClassName);
                    break;
                }
            }
        }

        if(cardMessageView == null) {
            if (MessageCardView.class.getSimpleName().equals(simpleClassName)) {
                cardMessageView = new MessageCardView(getContext());
            }else if(SmartServiceMsgCardView.class.getSimpleName().equals(simpleClassName)){
                cardMessageView = new SmartServiceMsgCardView(getContext());
            }else if(NiuYouMsgCardView.class.getSimpleName().equals(simpleClassName)){
                cardMessageView = new NiuYouMsgCardView(getContext());
            }
        }

        return cardMessageView;
    }

    private static LinearLayout.LayoutParams createCardLayoutParams() {
        // Each card fills the width, takes its height from Configure.Dimens.mediumPadding and has
        // a tenDp bottom margin.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, Configure.Dimens.mediumPadding);
        layoutParams.bottomMargin = Configure.Dimens.tenDp;
        return layoutParams;
    }


    /**
     * Removes the first child whose hashCode equals hash and calls onDismiss on it. Unlike
     * refreshCards, it uses removeView, which lays out at once, and it does not put the view in
     * the reuse cache. If nothing matches, no child changes.
     */
    public synchronized void removeCardByHash(final int hash) {
        int childCount = getChildCount();
        if(childCount == 0){
            return;
        }

        for(int i = 0 ; i < childCount; i++){
            View child = getChildAt(i);
            final int value = child.hashCode();
            if(hash == value){
                removeView(child);

                if (child instanceof CardViewListener) {
                    ((CardViewListener) child).onDismiss();
                }
                break;
            }
        }
    }
}
